/*
 * Binds the activity's six view fields: the constructor looks up each id in the source view, by
 * default the window's decor view, and assigns it to the activity's package-private field. unbind
 * sets those fields and the stored target to null, so a second call throws.
 */
package com.eltalin.postman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.widget.FlowLayout;

public class MixInfoActivity_ViewBinding implements Unbinder {
  private MixInfoActivity target;

  public MixInfoActivity_ViewBinding(MixInfoActivity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MixInfoActivity_ViewBinding(MixInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or of another type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvMainRight = Utils.findRequiredViewAsType(source, R.id.tv_main_right, "field 'tvMainRight'", TextView.class);
    target.lvRider = Utils.findRequiredViewAsType(source, R.id.lv_rider, "field 'lvRider'", PullToRefreshListView.class);
    target.edErrorReason = Utils.findRequiredViewAsType(source, R.id.ed_errorReason, "field 'edErrorReason'", EditText.class);
    target.flReason = Utils.findRequiredViewAsType(source, R.id.fl_reason, "field 'flReason'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    MixInfoActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvMainTitle = null;
    target.tvMainRight = null;
    target.lvRider = null;
    target.edErrorReason = null;
    target.flReason = null;
  }
}
