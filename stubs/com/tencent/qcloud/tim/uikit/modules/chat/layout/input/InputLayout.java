// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by any registry: the text field under a chat.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {

    private EditText textInput;
    private boolean sendFileDisabled;

    public InputLayout(Context context) {
        super(context);
        init(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        textInput = new EditText(context);
        addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    public boolean isSendFileDisabled() {
        return sendFileDisabled;
    }
}
