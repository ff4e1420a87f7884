// Stand-in for PromptLibrary (me.leefeng.promptlibrary), not served by any registry:
// an alert with up to three buttons; a click closes it and runs the button's listener.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class PromptDialog {

    private final Activity activity;
    private AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows text with the buttons. With two buttons the first is the cancel (left) one; with three
     * the middle one is neutral.
     */
    public void showWarnAlert(String text, PromptButton... buttons) {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text);
        int n = buttons == null ? 0 : buttons.length;
        if (n == 1) {
            builder.setPositiveButton(buttons[0].getText(), clickOf(buttons[0]));
        } else if (n == 2) {
            builder.setNegativeButton(buttons[0].getText(), clickOf(buttons[0]));
            builder.setPositiveButton(buttons[1].getText(), clickOf(buttons[1]));
        } else if (n >= 3) {
            builder.setNegativeButton(buttons[0].getText(), clickOf(buttons[0]));
            builder.setNeutralButton(buttons[1].getText(), clickOf(buttons[1]));
            builder.setPositiveButton(buttons[2].getText(), clickOf(buttons[2]));
        }
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private DialogInterface.OnClickListener clickOf(final PromptButton button) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dismiss();
                if (button.getListener() != null) {
                    button.getListener().onClick(button);
                }
            }
        };
    }
}
