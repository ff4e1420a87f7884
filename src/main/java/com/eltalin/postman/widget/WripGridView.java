/*
 * A GridView that, when its layout height is wrap_content, measures against a very large height
 * limit so that all rows are laid out at full height.
 */
package com.eltalin.postman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class WripGridView extends GridView {
    public WripGridView(Context context) {
        super(context);
    }

    public WripGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WripGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度为 wrap_content 时按内容展开全部行
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        // The limit Integer.MAX_VALUE >> 2 equals 536870911, which fits the size bits because
        // MeasureSpec keeps the mode in the top two bits. Any other height keeps the parent's
        // spec.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = mHeightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
