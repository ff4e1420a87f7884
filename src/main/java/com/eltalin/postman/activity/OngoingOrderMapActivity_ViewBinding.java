/*
 * Generated ButterKnife binding that assigns the activity's mapView field from the view with id
 * R.id.map, and clears it again on unbind.
 */
package com.eltalin.postman.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eltalin.kaopusongps.R;

public class OngoingOrderMapActivity_ViewBinding implements Unbinder {
  private OngoingOrderMapActivity target;

  public OngoingOrderMapActivity_ViewBinding(OngoingOrderMapActivity target) {
    // ButterKnife.bind(activity) uses this constructor, which takes the window's decor view as the
    // root to search.
    this(target, target.getWindow().getDecorView());
  }

  public OngoingOrderMapActivity_ViewBinding(OngoingOrderMapActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a MapView, so a layout change that breaks
    // the binding fails at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    OngoingOrderMapActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
