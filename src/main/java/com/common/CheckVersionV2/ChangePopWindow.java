/*
 * Shows a confirm/cancel dialog that displays a given message. Each call to show builds a fresh
 * dialog from the pop_change layout. Confirm runs the optional listener and then dismisses the
 * dialog, while cancel only dismisses it.
 */
package com.common.CheckVersionV2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;

public class ChangePopWindow {
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private OnConfirmClickListener onConfirmClickListener;
    /**
     * Replaced on every show call, so it only refers to the most recently built dialog's views.
     */
    private ViewHolder holder;

    public void setOnPopConfirmListener(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public ChangePopWindow(Context context){
        this.context = context;
    }

    /**
     * The content view is set on the window after dialog.show(), which replaces the dialog's own
     * content with the inflated layout.
     */
    public void show(String mString){
        LayoutInflater inflater = LayoutInflater.from(context);
        builder=new AlertDialog.Builder(context, 4);
        View popView=inflater.inflate(R.layout.pop_change,null);
        holder=new ViewHolder();
        holder.tv_content = (TextView) popView.findViewById(R.id.tv_content);
        holder.btn_confirm = (Button) popView.findViewById(R.id.btn_confirm);
        holder.btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
        holder.tv_content.setText(mString);
        dialog=builder.create();
        dialog.show();
        // Clearing these two flags lets the dialog window take focus and interact with the input
        // method, and the soft keyboard is asked to be visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window=dialog.getWindow();
        window.setContentView(popView);
        // A ColorDrawable with no color set is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());

        holder.btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, so confirm still dismisses the dialog when none is
                // set.
                if(onConfirmClickListener != null){
                    onConfirmClickListener.onClick();
                }
                dialog.dismiss();
            }
        });
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }



    static class ViewHolder{
        private TextView tv_content;
        private Button btn_confirm,btn_cancel;
    }

    public interface OnConfirmClickListener{
        void onClick();
    }

}
