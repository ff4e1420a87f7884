/*
 * Connects ChangePhone1Activity to its layout. It looks up each view by id, assigns it to the
 * activity's package-private fields, and attaches click listeners that forward to onViewClicked.
 * ButterKnife.bind in the activity finds this class by its name and runs the constructor; unbind
 * reverses every assignment.
 */
package com.eltalin.bdsh.postman.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.bdsh.postman.R;

public class ChangePhone1Activity_ViewBinding implements Unbinder {
    private ChangePhone1Activity target;

    private View viewChangePhoneTvCode;
    private View viewImgBack;
    private View viewChangePhoneBtnNext;

    public ChangePhone1Activity_ViewBinding(ChangePhone1Activity target) {
        // Uses the window's decor view as the root, so lookups cover everything set by
        // setContentView, which must therefore run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhone1Activity_ViewBinding(final ChangePhone1Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so the layout and the field types must match.
        target.changePhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_et_phone, "field 'changePhoneEtPhone'", EditText.class);
        target.changePhoneEtCode = Utils.findRequiredViewAsType(source, R.id.change_phone_et_code, "field 'changePhoneEtCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.change_phone_tv_code, "field 'changePhoneTvCode' and method 'onViewClicked'");
        target.changePhoneTvCode = Utils.castView(view, R.id.change_phone_tv_code, "field 'changePhoneTvCode'", TextView.class);
        viewChangePhoneTvCode = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one is
        // handled, so a fast double tap reaches onViewClicked once.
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
        // The next button has no field in the activity; its view is kept here only so unbind can
        // detach its listener.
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
        ChangePhone1Activity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changePhoneEtPhone = null;
        target.changePhoneEtCode = null;
        target.changePhoneTvCode = null;
        target.imgBack = null;

        // Listeners are removed so the views no longer hold the listeners that reference the
        // activity.
        viewChangePhoneTvCode.setOnClickListener(null);
        viewChangePhoneTvCode = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewChangePhoneBtnNext.setOnClickListener(null);
        viewChangePhoneBtnNext = null;
    }
}
