package com.eltalin.bdsh.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * The app's dialog factory (share and call dialogs come from the postman one it extends), plus the
 * text-input dialog the wallet screen asks for its pay password with.
 */
public class DialogFactory extends com.eltalin.postman.factory.DialogFactory {

    public interface EditTextDialogCallBack {
        void onCancleClick(Dialog dialog);

        void onOkClick(Dialog dialog, String text);
    }

    /**
     * Shows a dialog with one masked input field. The callback gets the dialog and decides when to
     * dismiss it; OK passes the entered text.
     */
    public static void showEditTextDialog(Context context, String title, String hint, String cancelText,
                                          String okText, final EditTextDialogCallBack callBack) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(editText);
        final AlertDialog[] holder = new AlertDialog[1];
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onCancleClick(holder[0]);
                }
            }
        });
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onOkClick(holder[0], editText.getText().toString().trim());
                }
            }
        });
        holder[0] = builder.create();
        holder[0].show();
    }
}
