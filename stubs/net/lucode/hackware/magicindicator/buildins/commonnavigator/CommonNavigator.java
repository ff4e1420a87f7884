// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry:
// a row of titles from the adapter with an indicator drawn over them. In adjust mode the titles
// share the width equally; otherwise they keep their own width and the row scrolls sideways.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positionDataList = new ArrayList<>();

    private int selectedIndex = -1;
    private int scrollPosition;
    private float scrollOffset;
    private int scrollOffsetPixels;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (getParent() != null) {
            init(Math.max(selectedIndex, 0));
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private void init(int startIndex) {
        removeAllViews();
        scrollView = null;
        indicator = null;
        selectedIndex = -1;
        positionDataList.clear();
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(content, new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));

        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (!(title instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (adjustMode) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            titleContainer.addView((View) title, lp);
        }

        if (adapter != null) {
            indicator = adapter.getIndicator(context);
            if (indicator instanceof View) {
                // Added after the titles so it is drawn over them.
                content.addView((View) indicator, new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        int total = titleContainer.getChildCount();
        for (int i = 0; i < total; i++) {
            ((IPagerTitleView) titleContainer.getChildAt(i)).onDeselected(i, total);
        }
        if (total > 0) {
            int start = Math.min(Math.max(startIndex, 0), total - 1);
            scrollPosition = start;
            scrollOffset = 0f;
            scrollOffsetPixels = 0;
            onPageSelected(start);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        collectPositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(scrollPosition, scrollOffset, scrollOffsetPixels);
        }
        scrollToSelected();
    }

    private void collectPositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentTop = m.getContentTop();
                data.mContentRight = m.getContentRight();
                data.mContentBottom = m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positionDataList.add(data);
        }
    }

    /** Keeps the selected title centred when the row scrolls. */
    private void scrollToSelected() {
        if (scrollView == null || selectedIndex < 0 || selectedIndex >= positionDataList.size()) {
            return;
        }
        PositionData data = positionDataList.get(selectedIndex);
        int x = data.horizontalCenter() - scrollView.getWidth() / 2;
        scrollView.smoothScrollTo(Math.max(0, x), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        scrollOffsetPixels = positionOffsetPixels;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null) {
            return;
        }
        int total = titleContainer.getChildCount();
        if (position < 0 || position >= total) {
            return;
        }
        if (position != selectedIndex) {
            if (selectedIndex >= 0 && selectedIndex < total) {
                ((IPagerTitleView) titleContainer.getChildAt(selectedIndex)).onDeselected(selectedIndex, total);
            }
            selectedIndex = position;
            ((IPagerTitleView) titleContainer.getChildAt(position)).onSelected(position, total);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                // Selected without a scroll (e.g. on binding): move the indicator at once.
                onPageScrolled(position, 0f, 0);
            }
        }
        scrollToSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator(int selectedIndex) {
        init(selectedIndex);
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
