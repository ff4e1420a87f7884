/*
 * Connects NewManagementFragment's three views by ID and sends clicks on the icon, statistics and
 * voice-settings views to onViewClicked through debouncing listeners. The constructor keeps the
 * clickable views so that unbind can clear their listeners and null the fragment's fields. unbind
 * can run only once.
 */
package com.eltalin.bdsh.postman.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.bdsh.postman.R;

public class NewManagementFragment_ViewBinding implements Unbinder {
  private NewManagementFragment target;

  private View ivManagementClick;
  private View tvManagementStatisticsClick;
  private View tvManagementMusicClick;

  public NewManagementFragment_ViewBinding(final NewManagementFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is not in the layout, so the layout and these fields must
    // stay in step.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_management, "field 'ivManagement' and method 'onViewClicked'");
    target.ivManagement = Utils.castView(view, R.id.iv_management, "field 'ivManagement'", ImageView.class);
    ivManagementClick = view;
    // DebouncingOnClickListener ignores a rapid second click, so one tap sends one switch request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvManagementState = Utils.findRequiredViewAsType(source, R.id.tv_management_state, "field 'tvManagementState'", TextView.class);
    // The statistics and music views are only held for click handling, with no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_management_statistics, "method 'onViewClicked'");
    tvManagementStatisticsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_management_music, "method 'onViewClicked'");
    tvManagementMusicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewManagementFragment target = this.target;
    // A null target doubles as the already-unbound flag, so a second unbind throws instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.ivManagement = null;
    target.tvManagementState = null;

    // Clearing the listeners drops the views' references to the fragment through the anonymous
    // click classes.
    ivManagementClick.setOnClickListener(null);
    ivManagementClick = null;
    tvManagementStatisticsClick.setOnClickListener(null);
    tvManagementStatisticsClick = null;
    tvManagementMusicClick.setOnClickListener(null);
    tvManagementMusicClick = null;
  }
}
