/*
 * Returns a TextView's current text as a plain String.
 */
package com.eltalin.postman.utils;

import android.widget.TextView;

public class GetTextUtil {
    public static String getTextViewText(TextView textView){
        return textView.getText().toString();
    }
}
