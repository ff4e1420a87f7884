/*
 * Connects MeEvaluateActivity's three view fields to their layout views with ButterKnife and
 * routes clicks on the back view to onViewClicked. Each lookup is of a required view, and
 * DebouncingOnClickListener drops rapid repeated clicks. unbind reverses everything: it clears the
 * fields and removes the click listener, and it may run only once.
 */
package com.eltalin.bdsh.postman.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.postman.R;

public class MeEvaluateActivity_ViewBinding implements Unbinder {
  private MeEvaluateActivity target;

  private View view2131297340;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view.
   */
  public MeEvaluateActivity_ViewBinding(MeEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeEvaluateActivity_ViewBinding(final MeEvaluateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The clicked view is kept only so unbind can detach its listener later.
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.lvEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_evaluate, "field 'lvEvaluate'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MeEvaluateActivity target = this.target;
    // A second unbind fails fast, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvMainTitle = null;
    target.lvEvaluate = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // anonymous class.
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
  }
}
