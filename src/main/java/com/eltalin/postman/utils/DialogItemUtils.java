package com.eltalin.postman.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;

import com.eltalin.kaopusongps.R;

/**
 * Confirm dialogs with a title, a message and OK / Cancel buttons.
 */
public class DialogItemUtils {

    /**
     * Shows the dialog. The buttons are drawn in colorRes; a null listener just closes the
     * dialog.
     */
    public static AlertDialog showDialog(Context context, int colorRes, String title, String message,
                                         DialogInterface.OnClickListener onOk,
                                         DialogInterface.OnClickListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, onOk)
                .setNegativeButton(R.string.cancel, onCancel)
                .create();
        dialog.show();
        int color = ContextCompat.getColor(context, colorRes);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        return dialog;
    }
}
