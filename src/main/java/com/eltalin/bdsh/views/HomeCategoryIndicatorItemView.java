/*
 * Tab title view for a MagicIndicator navigator that always draws white text and shows the
 * selected tab in fake bold.
 */
package com.eltalin.bdsh.views;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeCategoryIndicatorItemView extends SimplePagerTitleView {
    public HomeCategoryIndicatorItemView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // postInvalidate redraws the text after the paint flag changes, and it may be called from
        // any thread.
        getPaint().setFakeBoldText(true);
        postInvalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        getPaint().setFakeBoldText(false);
        postInvalidate();
    }
}
