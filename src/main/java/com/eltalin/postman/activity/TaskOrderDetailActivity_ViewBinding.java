/*
 * Binds the view fields of TaskOrderDetailActivity to views found by resource id under a root
 * view, and sends clicks on the four address and phone text views to the activity's onViewClicked.
 * The constructor looks up each view through Butter Knife's Utils, which throws with a message
 * naming the field if a view is missing or has the wrong class. The four clickable views are also
 * kept in fields of this object, so unbind can detach their listeners after it has nulled the
 * activity's fields. Call unbind at most once after construction; a second call throws.
 */
package com.eltalin.postman.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eltalin.bdsh.views.MyExpandableListView;
import com.eltalin.bdsh.views.MyListView;
import com.eltalin.kaopusongps.R;

public class TaskOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private TaskOrderDetailActivity target;

  /**
   * Own copies of the four clickable views, held only so unbind can remove their click listeners
   * once the activity's matching fields have been cleared.
   */
  private View viewTvAddressUser;

  private View viewTvAddressUserPhone;

  private View viewTvAddressSend;

  private View viewTvAddressSendPhone;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below throw.
   */
  public TaskOrderDetailActivity_ViewBinding(TaskOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds every id used below; the four clickable views are
   * bound first, then the display-only ones.
   */
  public TaskOrderDetailActivity_ViewBinding(final TaskOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message, naming both the field and the click
    // method that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_address_user, "field 'tvAddressUser' and method 'onViewClicked'");
    target.tvAddressUser = Utils.castView(view, R.id.tv_address_user, "field 'tvAddressUser'", TextView.class);
    viewTvAddressUser = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share this one handler, so onViewClicked has to tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_user_phone, "field 'tvAddressUserPhone' and method 'onViewClicked'");
    target.tvAddressUserPhone = Utils.castView(view, R.id.tv_address_user_phone, "field 'tvAddressUserPhone'", TextView.class);
    viewTvAddressUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_send, "field 'tvAddressSend' and method 'onViewClicked'");
    target.tvAddressSend = Utils.castView(view, R.id.tv_address_send, "field 'tvAddressSend'", TextView.class);
    viewTvAddressSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_send_phone, "field 'tvAddressSendPhone' and method 'onViewClicked'");
    target.tvAddressSendPhone = Utils.castView(view, R.id.tv_address_send_phone, "field 'tvAddressSendPhone'", TextView.class);
    viewTvAddressSendPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views get no listener; findRequiredViewAsType does the lookup and the class
    // cast in one step and throws if either fails.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderType2 = Utils.findRequiredViewAsType(source, R.id.tv_order_type_2, "field 'tvOrderType2'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTimeErrands = Utils.findRequiredViewAsType(source, R.id.tv_order_time_errands, "field 'tvOrderTimeErrands'", TextView.class);
    target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", TextView.class);
    target.tvPriceBasics = Utils.findRequiredViewAsType(source, R.id.tv_price_basics, "field 'tvPriceBasics'", TextView.class);
    target.tv_otherNote = Utils.findRequiredViewAsType(source, R.id.tv_otherNote, "field 'tv_otherNote'", TextView.class);
    target.tvGratuity = Utils.findRequiredViewAsType(source, R.id.tv_gratuity, "field 'tvGratuity'", TextView.class);
    target.tvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tvSpecialPrice'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tvPushTime'", TextView.class);
    target.tvPushTime2 = Utils.findRequiredViewAsType(source, R.id.tv_push_time2, "field 'tvPushTime2'", TextView.class);
    target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
    target.ll_rob_order = Utils.findRequiredViewAsType(source, R.id.ll_rob_order, "field 'll_rob_order'", LinearLayout.class);
    target.sv_scrollView = Utils.findRequiredViewAsType(source, R.id.sv_scrollView, "field 'sv_scrollView'", ScrollView.class);
    // The field name differs from the layout id here (map to mapView), as it does for exListView
    // to expandableListView below.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.listView_shop = Utils.findRequiredViewAsType(source, R.id.listView_shop, "field 'listView_shop'", MyListView.class);
    target.lin_push_all = Utils.findRequiredViewAsType(source, R.id.lin_push_all, "field 'lin_push_all'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'expandableListView'", MyExpandableListView.class);
    target.tv_price_prepaid = Utils.findRequiredViewAsType(source, R.id.tv_price_prepaid, "field 'tv_price_prepaid'", TextView.class);
    target.rl_price_prepaid = Utils.findRequiredViewAsType(source, R.id.rl_price_prepaid, "field 'rl_price_prepaid'", RelativeLayout.class);
    target.tv_order_time_service = Utils.findRequiredViewAsType(source, R.id.tv_order_time_service, "field 'tv_order_time_service'", TextView.class);
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    target.tvTravelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'tvTravelTime'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tv_travel_count = Utils.findRequiredViewAsType(source, R.id.tv_travel_count, "field 'tv_travel_count'", TextView.class);
    target.llCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'llCustomerInfo'", LinearLayout.class);
    target.tvBasicMoney = Utils.findRequiredViewAsType(source, R.id.tv_basic_money, "field 'tvBasicMoney'", TextView.class);
    target.llLineMoney = Utils.findRequiredViewAsType(source, R.id.ll_line_money, "field 'llLineMoney'", LinearLayout.class);
    target.llAllMoney = Utils.findRequiredViewAsType(source, R.id.ll_all_money, "field 'llAllMoney'", LinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before any other work, so a repeated call
    // fails on the null check instead of clearing twice.
    TaskOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that still touches these fields gets a
    // NullPointerException rather than a stale view.
    target.tvAddressUser = null;
    target.tvAddressUserPhone = null;
    target.tvAddressSend = null;
    target.tvAddressSendPhone = null;
    target.tvOrderType = null;
    target.tvOrderType2 = null;
    target.tvOrderNumber = null;
    target.tvOrderTimeErrands = null;
    target.tvOrderRemarks = null;
    target.tvPriceBasics = null;
    target.tv_otherNote = null;
    target.tvGratuity = null;
    target.tvSpecialPrice = null;
    target.tvAllMoney = null;
    target.tvPushTime = null;
    target.tvPushTime2 = null;
    target.tvSpecial = null;
    target.ll_rob_order = null;
    target.sv_scrollView = null;
    target.mapView = null;
    target.listView_shop = null;
    target.lin_push_all = null;
    target.expandableListView = null;
    target.tv_price_prepaid = null;
    target.rl_price_prepaid = null;
    target.tv_order_time_service = null;
    target.tvGoodsList = null;
    target.tvTravelTime = null;
    target.tvContact = null;
    target.tv_travel_count = null;
    target.llCustomerInfo = null;
    target.tvBasicMoney = null;
    target.llLineMoney = null;
    target.llAllMoney = null;
    target.tvDeliveryTime = null;

    // The anonymous listeners capture target, so leaving them attached would let a later click
    // call onViewClicked on the unbound activity.
    viewTvAddressUser.setOnClickListener(null);
    viewTvAddressUser = null;
    viewTvAddressUserPhone.setOnClickListener(null);
    viewTvAddressUserPhone = null;
    viewTvAddressSend.setOnClickListener(null);
    viewTvAddressSend = null;
    viewTvAddressSendPhone.setOnClickListener(null);
    viewTvAddressSendPhone = null;
  }
}
