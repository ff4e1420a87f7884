package com.eltalin.bdsh.postman.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.bdsh.postman.R;

/**
 * Binds step two's views (new phone, code, code label, back image) and routes their clicks and the
 * next button's to onViewClicked, as ChangePhone1Activity_ViewBinding does for step one.
 */
public class ChangePhone2Activity_ViewBinding implements Unbinder {
    private ChangePhone2Activity target;

    private View viewChangePhoneTvCode;
    private View viewImgBack;
    private View viewChangePhoneBtnNext;

    public ChangePhone2Activity_ViewBinding(ChangePhone2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhone2Activity_ViewBinding(final ChangePhone2Activity target, View source) {
        this.target = target;

        target.changePhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_et_phone, "field 'changePhoneEtPhone'", EditText.class);
        target.changePhoneEtCode = Utils.findRequiredViewAsType(source, R.id.change_phone_et_code, "field 'changePhoneEtCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.change_phone_tv_code, "field 'changePhoneTvCode' and method 'onViewClicked'");
        target.changePhoneTvCode = Utils.castView(view, R.id.change_phone_tv_code, "field 'changePhoneTvCode'", TextView.class);
        viewChangePhoneTvCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_phone_btn_next, "method 'onViewClicked'");
        viewChangePhoneBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhone2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changePhoneEtPhone = null;
        target.changePhoneEtCode = null;
        target.changePhoneTvCode = null;
        target.imgBack = null;

        viewChangePhoneTvCode.setOnClickListener(null);
        viewChangePhoneTvCode = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewChangePhoneBtnNext.setOnClickListener(null);
        viewChangePhoneBtnNext = null;
    }
}
