// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry:
// a line along the bottom under the selected title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line as wide as the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** Line of a set width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private List<Integer> colors;
    private List<PositionData> positionDataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    /** Color per title, used in turn; one color colors every title. */
    public void setColors(Integer... colors) {
        this.colors = colors == null ? null : Arrays.asList(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(lineRect, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        int currentIndex = Math.min(Math.max(position, 0), last);
        int nextIndex = Math.min(Math.max(position + 1, 0), last);
        PositionData current = positionDataList.get(currentIndex);
        PositionData next = positionDataList.get(nextIndex);

        if (colors != null && !colors.isEmpty()) {
            int c1 = colors.get(currentIndex % colors.size());
            int c2 = colors.get(nextIndex % colors.size());
            paint.setColor(blend(c1, c2, positionOffset));
        }

        float left1;
        float right1;
        float left2;
        float right2;
        if (mode == MODE_MATCH_EDGE) {
            left1 = current.mLeft;
            right1 = current.mRight;
            left2 = next.mLeft;
            right2 = next.mRight;
        } else if (mode == MODE_WRAP_CONTENT) {
            left1 = current.mContentLeft;
            right1 = current.mContentRight;
            left2 = next.mContentLeft;
            right2 = next.mContentRight;
        } else {
            left1 = current.horizontalCenter() - lineWidth / 2;
            right1 = current.horizontalCenter() + lineWidth / 2;
            left2 = next.horizontalCenter() - lineWidth / 2;
            right2 = next.horizontalCenter() + lineWidth / 2;
        }
        lineRect.left = left1 + (left2 - left1) * positionOffset;
        lineRect.right = right1 + (right2 - right1) * positionOffset;
        lineRect.bottom = getHeight();
        lineRect.top = getHeight() - lineHeight;
        invalidate();
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * fraction));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }
}
