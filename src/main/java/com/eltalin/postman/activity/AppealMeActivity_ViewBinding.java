/*
 * Fills AppealMeActivity's view fields from a view hierarchy and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one looks up
 * each id in source. Each lookup is cast to the field's type, and the quoted field name is used in
 * the error if a view is missing or of the wrong type. target is held until unbind, which clears
 * it before nulling every field, so a second unbind throws.
 */
package com.eltalin.postman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.bdsh.views.CircleImageView;
import com.eltalin.kaopusongps.R;

public class AppealMeActivity_ViewBinding implements Unbinder {
    private AppealMeActivity target;

    @UiThread
    public AppealMeActivity_ViewBinding(AppealMeActivity target) {
        // The decor view is the window's root, so the activity's content must already be set or
        // the lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppealMeActivity_ViewBinding(AppealMeActivity target, View source) {
        this.target = target;

        // Each required lookup fails at once with an error naming the field, rather than leaving a
        // null behind.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvMainLeft = Utils.findRequiredViewAsType(source, R.id.tv_main_left, "field 'tvMainLeft'", TextView.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.tvMainRight = Utils.findRequiredViewAsType(source, R.id.tv_main_right, "field 'tvMainRight'", TextView.class);
        target.ivMainRightRight = Utils.findRequiredViewAsType(source, R.id.iv_main_right_right, "field 'ivMainRightRight'", ImageView.class);
        target.ivMainRight = Utils.findRequiredViewAsType(source, R.id.iv_main_right, "field 'ivMainRight'", ImageView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
        target.rlTousu = Utils.findRequiredViewAsType(source, R.id.rl_tousu, "field 'rlTousu'", RelativeLayout.class);
        target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
        target.btCommDel = Utils.findRequiredViewAsType(source, R.id.bt_comm_del, "field 'btCommDel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealMeActivity target = this.target;
        // The first unbind sets target to null, so any repeat call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the holder first means this binding no longer references the activity, even
        // while the fields below are being reset.
        this.target = null;

        // Dropping the activity's references to the views lets the hierarchy be released
        // independently of the activity.
        target.tvBack = null;
        target.tvMainLeft = null;
        target.tvMainTitle = null;
        target.tvMainRight = null;
        target.ivMainRightRight = null;
        target.ivMainRight = null;
        target.layoutHead = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvPinglun = null;
        target.rlTousu = null;
        target.etPost = null;
        target.btCommDel = null;
    }
}
