/*
 * Binds and releases the five text views of a shop row holder. The constructor looks each view up
 * by id in the row view and stores it in the matching holder field, and unbind clears those fields
 * again. A view missing from the layout makes the lookup throw, and a second unbind throws rather
 * than passing silently.
 */
package com.eltalin.postman.adapter.orderDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalin.kaopusongps.R;

public class OrderDetailListAdapter$LeleShopHolder_ViewBinding implements Unbinder {
  private OrderDetailListAdapter.LeleShopHolder target;

  public OrderDetailListAdapter$LeleShopHolder_ViewBinding(
      OrderDetailListAdapter.LeleShopHolder target, View source) {
    this.target = target;

    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.tv_shop_phone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tv_shop_phone'", TextView.class);
    target.tv_hx_chart_shop = Utils.findRequiredViewAsType(source, R.id.tv_hx_chart_shop, "field 'tv_hx_chart_shop'", TextView.class);
    target.tv_pull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tv_pull'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailListAdapter.LeleShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the null check above.
    this.target = null;

    target.tv_shop_name = null;
    target.tv_shop_address = null;
    target.tv_shop_phone = null;
    target.tv_hx_chart_shop = null;
    target.tv_pull = null;
  }
}
