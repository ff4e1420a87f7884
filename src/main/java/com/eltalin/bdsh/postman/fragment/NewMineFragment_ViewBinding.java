/*
 * Binds a NewMineFragment's views and clicks: the constructor looks up each view in source,
 * assigns four of them to the target's fields and attaches debounced click listeners to seven
 * views, all routed to target.onViewClicked. The clickable views are also kept in this object so
 * that unbind can detach their listeners later. unbind clears the target's fields and every
 * listener, and it may run only once for each binding.
 */
package com.eltalin.bdsh.postman.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.views.CircleImageView;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared so that a second unbind call
   * fails.
   */
  private NewMineFragment target;

  /**
   * These view references exist only so that unbind can remove listeners; tvName and tvPhone have
   * none because no click is bound to them.
   */
  private View viewIvHead;

  private View viewBtnExit;

  private View viewTvMessage;

  private View viewTvEvaluate;

  private View viewTvCustomer;

  private View viewTvFeedback;

  private View viewTvAboutUs;

  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and the quoted description goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // castView checks that the view really is a CircleImageView before it is stored in the
    // fragment's field.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The message, evaluate, customer, feedback and about-us views are only click targets; the
    // fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'onViewClicked'");
    viewTvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    viewTvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the check above instead of nulling
    // fields again.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.btnExit = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer keep it reachable.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvEvaluate.setOnClickListener(null);
    viewTvEvaluate = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvAboutUs.setOnClickListener(null);
    viewTvAboutUs = null;
  }
}
