/*
 * A single-label item view. Each constructor chains to the three-argument one, which inflates the
 * reason layout into this FrameLayout. It then keeps the label found there so that setItemText can
 * write to it later.
 */
package com.eltalin.postman.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;

public class ReasonItemView extends FrameLayout implements FlowLayout.ItemViewImpl {
    private TextView tvReason;

    public ReasonItemView(@NonNull Context context) {
        this(context,null);
    }

    public ReasonItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ReasonItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_reason,this);
        // The label exists only after inflation has attached the layout as children, so this
        // lookup must follow it. setItemText relies on this field being set.
        tvReason = findViewById(R.id.tv_reason);
    }

    @Override
    public void setItemText(String text) {
        tvReason.setText(text);
    }

    @Override
    public void setSelect(boolean isSelect) {

    }
}
