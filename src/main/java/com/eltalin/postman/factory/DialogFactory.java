/*
 * Builds bottom-sheet dialogs. The share and call dialogs are made alike: inflate a layout, wire
 * each row's click to a listener that receives the dialog, then pin the window to the bottom at
 * full width. Those two are returned unshown, so the caller must call show().
 * createIdCardTripDialog shows its dialog at once and returns nothing.
 */
package com.eltalin.postman.factory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.eltalin.kaopusongps.R;

public class DialogFactory {

    /**
     * Each of the four platform rows maps to one ShareType: weixin to WX, pengyouquan to PYQ, qq
     * to QQ and lianjie to LJ.
     */
    public static Dialog createShareDialog(Context context, ShareDialogCallBack shareDialogCallBack) {

        View viewRoot = View.inflate(context, R.layout.dialog_share, null);
        LinearLayout llWeiXin = viewRoot.findViewById(R.id.ll_weixin);
        LinearLayout llPengYouQuan = viewRoot.findViewById(R.id.ll_pengyouquan);
        LinearLayout llQQ = viewRoot.findViewById(R.id.ll_qq);
        LinearLayout llLianJie = viewRoot.findViewById(R.id.ll_lianjie);
        TextView tvCancle = viewRoot.findViewById(R.id.tv_cancle);
        // Created before the listeners so each anonymous listener can capture it and hand it to
        // the callback.
        final Dialog bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback every row click does nothing, and the sheet closes only on
                // back or an outside touch.
                if (shareDialogCallBack != null) {
                    // Cancel does not dismiss here; the callback must dismiss the dialog it
                    // receives, or the sheet stays open.
                    shareDialogCallBack.onCancle(bottomDialog);
                }
            }
        });
        llWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialogCallBack != null) {
                    shareDialogCallBack.onSharePlatformChoice(bottomDialog, ShareType.WX);
                }
            }
        });
        llPengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialogCallBack != null) {
                    shareDialogCallBack.onSharePlatformChoice(bottomDialog, ShareType.PYQ);
                }
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialogCallBack != null) {
                    shareDialogCallBack.onSharePlatformChoice(bottomDialog, ShareType.QQ);
                }
            }
        });
        llLianJie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialogCallBack != null) {
                    shareDialogCallBack.onSharePlatformChoice(bottomDialog, ShareType.LJ);
                }
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        // The window is set up directly; its content view replaces the dialog's, and setLayout
        // must follow setContentView.
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        window.setContentView(viewRoot);
        // Gives the sheet full screen width, with height taken from its content.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        return bottomDialog;
    }

    /**
     * Both methods get the dialog so the implementation can dismiss it after acting.
     */
    public interface ShareDialogCallBack {
        void onCancle(DialogInterface dialog);

        void onSharePlatformChoice(DialogInterface dialog, ShareType shareType);
    }

    public enum ShareType {
        QQ, WX, PYQ, LJ
    }

    /**
     * Same bottom-sheet setup as createShareDialog, with shop and user call rows.
     */
    public static Dialog createCallPhoenDialog(Context context, CallPhoneListener callPhoneListener) {
        View view = View.inflate(context, R.layout.dialog_call, null);
        LinearLayout llCallShop = view.findViewById(R.id.ll_callshop);
        LinearLayout llCallUser = view.findViewById(R.id.ll_calluser);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        final Dialog bottomDialog = new Dialog(context, R.style.dialog_bottom_full);

        llCallShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callPhoneListener != null) {
                    callPhoneListener.onCallShop(bottomDialog);
                }
            }
        });
        llCallUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callPhoneListener != null) {
                    callPhoneListener.onCallUser(bottomDialog);
                }
            }
        });
        // Unlike in the share dialog, cancel dismisses the sheet itself without telling the
        // listener.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        window.setContentView(view);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return bottomDialog;
    }

    public interface CallPhoneListener {
        void onCallShop(DialogInterface dialog);

        void onCallUser(DialogInterface dialog);
    }


    /**
     * Shows the dialog immediately; a tap anywhere on its content closes it.
     */
    public static void createIdCardTripDialog(Context context) {
        View view = View.inflate(context, R.layout.kp_dialog_idcardtrip, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Runs after show(), so this size is the one that stays in effect. The width is computed
        // as (screen width / 4) * 3 with integer division: 1080 gives 270 * 3 = 810, and 1081 also
        // gives 810.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
