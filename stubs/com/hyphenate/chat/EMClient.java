// Stand-in for the Easemob/Hyphenate chat SDK (com.hyphenate.chat), not served by any registry: entry point to the in-memory chat manager.
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
