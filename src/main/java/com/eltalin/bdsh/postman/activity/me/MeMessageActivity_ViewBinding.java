/*
 * Connects MeMessageActivity's six text fields to their layout views and routes clicks on three
 * views to onViewClicked(View) with ButterKnife. Because the clicked view is passed along, one
 * method serves the back, system-message and order-message rows. Each lookup is of a required
 * view, and DebouncingOnClickListener drops rapid repeated clicks. unbind clears the fields and
 * detaches all three listeners, and it may run only once.
 */
package com.eltalin.bdsh.postman.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.bdsh.postman.R;

public class MeMessageActivity_ViewBinding implements Unbinder {
  private MeMessageActivity target;

  private View view2131297340;

  private View view2131297142;

  private View view2131297141;

  /**
   * Searches the window's decor view, so it is usable only after the content view is set.
   */
  public MeMessageActivity_ViewBinding(MeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeMessageActivity_ViewBinding(final MeMessageActivity target, View source) {
    this.target = target;

    View view;
    // tv_back is both a bound field and a click source, so one lookup feeds the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets onViewClicked tell the three sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvMessageSys = Utils.findRequiredViewAsType(source, R.id.tv_message_sys, "field 'tvMessageSys'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.tvMessageOrder = Utils.findRequiredViewAsType(source, R.id.tv_message_order, "field 'tvMessageOrder'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // rl_message_sys gets only a click listener and no field, so the view is kept just in
    // view2131297142 for unbind.
    view = Utils.findRequiredView(source, R.id.rl_message_sys, "method 'onViewClicked'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for rl_message_order, kept in view2131297141.
    view = Utils.findRequiredView(source, R.id.rl_message_order, "method 'onViewClicked'");
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeMessageActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvMainTitle = null;
    target.tvMessageSys = null;
    target.tvMessageNum = null;
    target.tvMessageOrder = null;
    target.tvOrderNum = null;

    // Each stored view has its listener removed before the reference is dropped.
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
  }
}
