// Stand-in for the Easemob/Hyphenate chat SDK (com.hyphenate.chat), not served by any registry: text body.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
