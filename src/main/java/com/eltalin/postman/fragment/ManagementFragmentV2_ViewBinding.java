/*
 * Binds the widgets of ManagementFragmentV2 from a root view into the fragment's fields and routes
 * their clicks back to it. The constructor looks up each id under source and casts it to the
 * field's type. For clickable widgets it installs a debouncing listener that calls onViewClicked
 * with the clicked view, or switchOnlineOffline for the online button. References to every
 * clickable view are kept here so unbind can detach the listeners and null the fragment's fields.
 * unbind is meant to run once, when the fragment's views are released.
 */
package com.eltalin.postman.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.kaopusongps.R;

public class ManagementFragmentV2_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call detects the repeat and throws.
   */
  private ManagementFragmentV2 target;

  /**
   * One field per widget that received a listener, kept only so unbind can clear that listener
   * later.
   */
  private View tvMainRightView;
  private View ivManagementView;
  private View tvSwitchView;
  private View tvBusyView;
  private View btnOnlineOfflineView;
  private View llStateView;
  private View tvPostmanRankingView;
  private View tvWorkView;
  private View llPaibanView;
  private View llPeixunView;
  private View tvManagementStatisticsView;
  private View tvManagementMusicView;

  public ManagementFragmentV2_ViewBinding(final ManagementFragmentV2 target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException, naming the quoted field or method, when
    // the id is absent under source. The layout must therefore contain every id used here.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // The view with id tv_main_right is stored in the field tvMessage. The quoted text is used
    // only in the lookup's error message.
    view = Utils.findRequiredView(source, R.id.tv_main_right, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_main_right, "field 'tvMessage'", TextView.class);
    tvMainRightView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on a later
    // main-thread pass, so a fast double tap reaches onViewClicked once. The handler receives the
    // view itself and must tell the widgets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_management, "field 'ivManagement' and method 'onViewClicked'");
    target.ivManagement = Utils.castView(view, R.id.iv_management, "field 'ivManagement'", ImageView.class);
    ivManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are found and cast but get no listener.
    target.tvManagementState = Utils.findRequiredViewAsType(source, R.id.tv_management_state, "field 'tvManagementState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onViewClicked'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_postman_company = Utils.findRequiredViewAsType(source, R.id.tv_postman_company, "field 'tv_postman_company'", TextView.class);
    target.tv_postman_type = Utils.findRequiredViewAsType(source, R.id.tv_postman_type, "field 'tv_postman_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_busy, "field 'tv_busy' and method 'onViewClicked'");
    target.tv_busy = Utils.castView(view, R.id.tv_busy, "field 'tv_busy'", TextView.class);
    tvBusyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_state_name = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tv_state_name'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_status_name = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tv_status_name'", TextView.class);
    // This widget calls switchOnlineOffline with no argument instead of the shared onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_online_offline, "field 'btnOnlineOffline' and method 'switchOnlineOffline'");
    target.btnOnlineOffline = Utils.castView(view, R.id.btn_online_offline, "field 'btnOnlineOffline'", LinearLayout.class);
    btnOnlineOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOnlineOffline();
      }
    });
    target.ll_switch_type = Utils.findRequiredViewAsType(source, R.id.ll_switch_type, "field 'll_switch_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'll_state' and method 'onViewClicked'");
    target.ll_state = Utils.castView(view, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_postman_ranking, "field 'tv_postman_ranking' and method 'onViewClicked'");
    target.tv_postman_ranking = Utils.castView(view, R.id.tv_postman_ranking, "field 'tv_postman_ranking'", TextView.class);
    tvPostmanRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onViewClicked'");
    target.tvWork = Utils.castView(view, R.id.tv_work, "field 'tvWork'", TextView.class);
    tvWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paiban, "field 'llPaiban' and method 'onViewClicked'");
    target.llPaiban = Utils.castView(view, R.id.ll_paiban, "field 'llPaiban'", LinearLayout.class);
    llPaibanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peixun, "field 'llPeixun' and method 'onViewClicked'");
    target.llPeixun = Utils.castView(view, R.id.ll_peixun, "field 'llPeixun'", LinearLayout.class);
    llPeixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, so no cast is made.
    target.msgTrip = Utils.findRequiredView(source, R.id.v_msgtrip, "field 'msgTrip'");
    target.msgTitleTrip = Utils.findRequiredViewAsType(source, R.id.tv_titleMsgTrip, "field 'msgTitleTrip'", TextView.class);
    // The statistics and music entries get a click handler but no field in the fragment; only this
    // binding holds their references.
    view = Utils.findRequiredView(source, R.id.tv_management_statistics, "method 'onViewClicked'");
    tvManagementStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_management_music, "method 'onViewClicked'");
    tvManagementMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a repeated call throws instead of nulling
    // the fields twice.
    ManagementFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment stops referencing widgets of a
    // released layout.
    target.tvMainTitle = null;
    target.tvMessage = null;
    target.ivManagement = null;
    target.tvManagementState = null;
    target.tv_switch = null;
    target.tv_postman_company = null;
    target.tv_postman_type = null;
    target.tv_busy = null;
    target.tv_status = null;
    target.tv_state = null;
    target.tv_state_name = null;
    target.iv_state = null;
    target.tv_status_name = null;
    target.btnOnlineOffline = null;
    target.ll_switch_type = null;
    target.ll_state = null;
    target.tv_postman_ranking = null;
    target.tvWork = null;
    target.llPaiban = null;
    target.llPeixun = null;
    target.msgTrip = null;
    target.msgTitleTrip = null;

    // Removing each listener drops that anonymous listener's reference to target. The fragment can
    // then be collected even if one of these views lives on.
    tvMainRightView.setOnClickListener(null);
    tvMainRightView = null;
    ivManagementView.setOnClickListener(null);
    ivManagementView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvBusyView.setOnClickListener(null);
    tvBusyView = null;
    btnOnlineOfflineView.setOnClickListener(null);
    btnOnlineOfflineView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    tvPostmanRankingView.setOnClickListener(null);
    tvPostmanRankingView = null;
    tvWorkView.setOnClickListener(null);
    tvWorkView = null;
    llPaibanView.setOnClickListener(null);
    llPaibanView = null;
    llPeixunView.setOnClickListener(null);
    llPeixunView = null;
    tvManagementStatisticsView.setOnClickListener(null);
    tvManagementStatisticsView = null;
    tvManagementMusicView.setOnClickListener(null);
    tvManagementMusicView = null;
  }
}
