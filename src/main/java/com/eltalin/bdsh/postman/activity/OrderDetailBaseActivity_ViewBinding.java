package com.eltalin.bdsh.postman.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalin.bdsh.postman.R;

/**
 * Binds the address and order views of OrderDetailBaseActivity, and routes taps on the four
 * address fields to onViewClicked.
 */
public class OrderDetailBaseActivity_ViewBinding implements Unbinder {
    private OrderDetailBaseActivity target;
    private View view2131297331;
    private View view2131297332;
    private View view2131297329;
    private View view2131297330;

    public OrderDetailBaseActivity_ViewBinding(OrderDetailBaseActivity target) {
        // Binding against the window's decor view means the activity's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailBaseActivity_ViewBinding(final OrderDetailBaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, so each of these ids must exist in the
        // bound layout.
        view = Utils.findRequiredView(source, R.id.tv_address_user, "field 'tvAddressUser' and method 'onViewClicked'");
        target.tvAddressUser = Utils.castView(view, R.id.tv_address_user, "field 'tvAddressUser'", TextView.class);
        // The view is kept so unbind can remove its listener later. The numeric field names are
        // kept as they stand.
        view2131297331 = view;
        // A debouncing listener drops a second click that comes quickly after the first, which
        // stops double handling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_user_phone, "field 'tvAddressUserPhone' and method 'onViewClicked'");
        target.tvAddressUserPhone = Utils.castView(view, R.id.tv_address_user_phone, "field 'tvAddressUserPhone'", TextView.class);
        view2131297332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_send, "field 'tvAddressSend' and method 'onViewClicked'");
        target.tvAddressSend = Utils.castView(view, R.id.tv_address_send, "field 'tvAddressSend'", TextView.class);
        view2131297329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_send_phone, "field 'tvAddressSendPhone' and method 'onViewClicked'");
        target.tvAddressSendPhone = Utils.castView(view, R.id.tv_address_send_phone, "field 'tvAddressSendPhone'", TextView.class);
        view2131297330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound as fields only. They get no click handling.
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvOrderType2 = Utils.findRequiredViewAsType(source, R.id.tv_order_type_2, "field 'tvOrderType2'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderTimeErrands = Utils.findRequiredViewAsType(source, R.id.tv_order_time_errands, "field 'tvOrderTimeErrands'", TextView.class);
        target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", TextView.class);
        target.tvPriceBasics = Utils.findRequiredViewAsType(source, R.id.tv_price_basics, "field 'tvPriceBasics'", TextView.class);
        target.tvGratuity = Utils.findRequiredViewAsType(source, R.id.tv_gratuity, "field 'tvGratuity'", TextView.class);
        target.tvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tvSpecialPrice'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.linOrderDetailErrandsAll = Utils.findRequiredViewAsType(source, R.id.lin_order_detail_errands_all, "field 'linOrderDetailErrandsAll'", LinearLayout.class);
        target.linOrderDetailAll = Utils.findRequiredViewAsType(source, R.id.lin_order_detail_all, "field 'linOrderDetailAll'", LinearLayout.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tvPushTime'", TextView.class);
        target.tvPushTime2 = Utils.findRequiredViewAsType(source, R.id.tv_push_time2, "field 'tvPushTime2'", TextView.class);
        target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailBaseActivity target = this.target;
        // unbind may run only once. A second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated call fail before any field is touched.
        this.target = null;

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
        target.tvGratuity = null;
        target.tvSpecialPrice = null;
        target.tvOrderPrice = null;
        target.linOrderDetailErrandsAll = null;
        target.linOrderDetailAll = null;
        target.tvAllMoney = null;
        target.tvPushTime = null;
        target.tvPushTime2 = null;
        target.tvSpecial = null;

        // Listeners are removed so the views no longer hold callbacks into the released activity.
        view2131297331.setOnClickListener(null);
        view2131297331 = null;
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297329.setOnClickListener(null);
        view2131297329 = null;
        view2131297330.setOnClickListener(null);
        view2131297330 = null;
    }
}
