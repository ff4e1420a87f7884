/*
 * Binds the views of the OrderDetailActivityV2 layout to the activity's fields with Butter Knife's
 * Utils lookups, and sends clicks on six of those views to the activity's single onViewClicked
 * method. The constructor does every lookup in one pass, from either a given root view or the
 * window's decor view. It keeps the six clickable views in its own fields so that unbind can later
 * detach their listeners. unbind works once per binding: it nulls every bound field on the
 * activity, clears the six listeners and throws if it is called again.
 */
package com.eltalin.postman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.bdsh.views.MyExpandableListView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.widget.GoodsListView;

public class OrderDetailActivityV2_ViewBinding implements Unbinder {
    /**
     * The activity whose fields receive the views. unbind sets this to null, which is how it
     * detects a second call.
     */
    private OrderDetailActivityV2 target;
    /**
     * The clickable views are held here only so unbind can remove their listeners. The constructor
     * assigns each of them once and never reassigns it.
     */
    private View view690c;
    private View view691a;
    private View view681b;
    private View view681c;
    private View view681d;
    private View view691e;

    @UiThread
    public OrderDetailActivityV2_ViewBinding(OrderDetailActivityV2 target) {
        // Searching from the decor view means the activity's content view must already be set.
        // Otherwise the required lookups below cannot find their ids and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivityV2_ViewBinding(final OrderDetailActivityV2 target, View source) {
        this.target = target;

        View view;
        // One local variable is reused for each clickable view: the view is bound to its field,
        // stored for unbind, and then given a listener, in that order.
        view = Utils.findRequiredView(source, R.id.tv_address_user, "field 'tvAddressUser' and method 'onViewClicked'");
        target. tvAddressUser = Utils.castView(view, R.id.tv_address_user, "field 'tvAddressUser'", TextView.class);
        view690c = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable step posted after the previous click, so a fast double tap reaches
        // onViewClicked only once. All six listeners call the same method with the clicked view,
        // so the activity must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_user_phone, "field 'tvAddressUserPhone' and method 'onViewClicked'");
        target. tvAddressUserPhone = Utils.castView(view, R.id.tv_address_user_phone, "field 'tvAddressUserPhone'", TextView.class);
        view691e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_send, "field 'tvAddressSend' and method 'onViewClicked'");
        target. tvAddressSend = Utils.castView(view, R.id.tv_address_send, "field 'tvAddressSend'", TextView.class);
        view691a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_send_phone, "field 'tvAddressSendPhone' and method 'onViewClicked'");
        target. tvAddressSendPhone = Utils.castView(view, R.id.tv_address_send_phone, "field 'tvAddressSendPhone'", TextView.class);
        view681c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, each view is looked up and cast in one step and gets no listener, so none
        // of these views is stored for unbind.
        target. tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target. tvOrderType2 = Utils.findRequiredViewAsType(source, R.id.tv_order_type_2, "field 'tvOrderType2'", TextView.class);
        target. tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target. tvOrderTimeErrands = Utils.findRequiredViewAsType(source, R.id.tv_order_time_errands, "field 'tvOrderTimeErrands'", TextView.class);
        target. tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", TextView.class);
        target. tvPriceBasics = Utils.findRequiredViewAsType(source, R.id.tv_price_basics, "field 'tvPriceBasics'", TextView.class);
        target. tvGratuity = Utils.findRequiredViewAsType(source, R.id.tv_gratuity, "field 'tvGratuity'", TextView.class);
        target. tvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tvSpecialPrice'", TextView.class);
        target. tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target. linOrderDetailErrandsAll = Utils.findRequiredViewAsType(source, R.id.lin_order_detail_errands_all, "field 'linOrderDetailErrandsAll'", LinearLayout.class);
        target. linOrderDetailAll = Utils.findRequiredViewAsType(source, R.id.lin_order_detail_all, "field 'linOrderDetailAll'", LinearLayout.class);
        target. tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        target. tvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tvPushTime'", TextView.class);
        target. tvPushTime2 = Utils.findRequiredViewAsType(source, R.id.tv_push_time2, "field 'tvPushTime2'", TextView.class);
        target. tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
        target. tv_price_prepaid = Utils.findRequiredViewAsType(source, R.id.tv_price_prepaid, "field 'tv_price_prepaid'", TextView.class);
        // The RecyclerView, MyExpandableListView and GoodsListView fields are cast to those exact
        // classes. A layout that used another class for these ids would make the cast throw.
        target. recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'recyclerView'", RecyclerView.class);
        target. ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
        target. ll_shop_name = Utils.findRequiredViewAsType(source, R.id.ll_shop_name, "field 'll_shop_name'", LinearLayout.class);
        target. expandableListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'expandableListView'", MyExpandableListView.class);
        target. tv_api_time = Utils.findRequiredViewAsType(source, R.id.tv_api_time, "field 'tv_api_time'", TextView.class);
        target. llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
        target. tvTravelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'tvTravelTime'", TextView.class);
        target. tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target. tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
        target. tvTravelCount = Utils.findRequiredViewAsType(source, R.id.tv_travel_count, "field 'tvTravelCount'", TextView.class);
        target. llCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'llCustomerInfo'", LinearLayout.class);
        target. tvBasicMoney = Utils.findRequiredViewAsType(source, R.id.tv_basic_money, "field 'tvBasicMoney'", TextView.class);
        target. llLineMoney = Utils.findRequiredViewAsType(source, R.id.ll_line_money, "field 'llLineMoney'", LinearLayout.class);
        target. llAllMoney = Utils.findRequiredViewAsType(source, R.id.ll_all_money, "field 'llAllMoney'", LinearLayout.class);
        target. rl_goods_name = Utils.findRequiredViewAsType(source, R.id.rl_goods_name, "field 'rl_goods_name'", RelativeLayout.class);
        target. llOrderincome = Utils.findRequiredViewAsType(source, R.id.ll_orderincome, "field 'llOrderincome'", LinearLayout.class);
        target. ll_yanzheng = Utils.findRequiredViewAsType(source, R.id.ll_yanzheng, "field 'll_yanzheng'", LinearLayout.class);
        target. tv_verifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verifyCode, "field 'tv_verifyCode'", TextView.class);
        target. tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target. tvTimeleft = Utils.findRequiredViewAsType(source, R.id.tv_timeleft, "field 'tvTimeleft'", TextView.class);
        target. imgOrderplatformtype = Utils.findRequiredViewAsType(source, R.id.img_orderplatformtype, "field 'imgOrderplatformtype'", ImageView.class);
        target. tv_take_distance = Utils.findRequiredViewAsType(source, R.id.tv_take_distance, "field 'tv_take_distance'", TextView.class);
        target. llAddresstop = Utils.findRequiredViewAsType(source, R.id.ll_addresstop, "field 'llAddresstop'", LinearLayout.class);
        target. tv_shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopAddress, "field 'tv_shopAddress'", TextView.class);
        target. llDaiquhuo = Utils.findRequiredViewAsType(source, R.id.ll_daiquhuo, "field 'llDaiquhuo'", LinearLayout.class);
        target. llPeisongzhong = Utils.findRequiredViewAsType(source, R.id.ll_peisongzhong, "field 'llPeisongzhong'", LinearLayout.class);
        target. tvSongDistance = Utils.findRequiredViewAsType(source, R.id.tv_songDistance, "field 'tvSongDistance'", TextView.class);
        target. gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", GoodsListView.class);
        // These two containers are bound only for clicks. No activity field holds them, so the
        // activity sees them only as the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.lin_push_all, "method 'onViewClicked'");
        view681b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_send_all, "method 'onViewClicked'");
        view681d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivityV2 target = this.target;
        // The field is copied into a local and then nulled before any clearing, so a repeated call
        // fails at once with IllegalStateException instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that still reads these fields gets null instead of a view
        // from the old layout.
        target.tvAddressUser = null;
        target.tvAddressUserPhone = null;
        target.tvAddressSend = null;
        target.tvAddressSendPhone = null;
        target.tvOrderType = null;
        target.tvOrderType2 = null;
        target.tv_order_no = null;
        target.tvOrderTimeErrands = null;
        target.tvOrderRemarks = null;
        target.tvPriceBasics = null;
        target.tvGratuity = null;
        target.tvSpecialPrice = null;
        target.tvOrderPrice = null;
        target.linOrderDetailErrandsAll = null;
        target.linOrderDetailAll = null;
        target.tvAllMoney = null;
        target.tvPushTime = null;
        target.tvPushTime2 = null;
        target.tvSpecial = null;
        target.tv_price_prepaid = null;
        target.recyclerView = null;
        target.ll_shop = null;
        target.ll_shop_name = null;
        target.expandableListView = null;
        target.tv_api_time = null;
        target.llOrderInfo = null;
        target.tvTravelTime = null;
        target.tvContact = null;
        target.tv_order_name = null;
        target.tvTravelCount = null;
        target.llCustomerInfo = null;
        target.tvBasicMoney = null;
        target.llLineMoney = null;
        target.llAllMoney = null;
        target.rl_goods_name = null;
        target.llOrderincome = null;
        target.ll_yanzheng = null;
        target.tv_verifyCode = null;
        target.tv_distance = null;
        target.tvTimeleft = null;
        target.imgOrderplatformtype = null;
        target.tv_take_distance = null;
        target.llAddresstop = null;
        target.tv_shopAddress = null;
        target.llDaiquhuo = null;
        target.llPeisongzhong = null;
        target.tvSongDistance = null;
        target.gvGoods = null;

        // Each anonymous listener holds the activity through the captured target parameter.
        // Removing the listeners cuts that link from the views back to the activity.
        view690c.setOnClickListener(null);
        view690c = null;
        view691e.setOnClickListener(null);
        view691e = null;
        view691a.setOnClickListener(null);
        view691a = null;
        view681c.setOnClickListener(null);
        view681c = null;
        view681b.setOnClickListener(null);
        view681b = null;
        view681d.setOnClickListener(null);
        view681d = null;
    }
}
