/*
 * A SeekBar that filters touches by where a gesture starts. A press whose x position lies more
 * than 20 pixels right of index is consumed before the bar sees it. touchAllowed, reset on every
 * press, keeps the rest of that gesture blocked as well.
 */
package com.eltalin.bdsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerificationSeekBar extends SeekBar {

    /**
     * Pixel x threshold in this view's coordinates. For example, a press at x=530 is 30 past 500
     * and is blocked, while a press at x=515 passes.
     */
    private int index = 500;
    private boolean touchAllowed = true;

    public VerificationSeekBar(Context context) {
        super(context);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Truncated x of the event relative to this view, compared against index only on
        // ACTION_DOWN.
        int curPros = (int) event.getX();
        // A touch that starts too far right of index is swallowed, along with the rest of its gesture
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchAllowed = true;
            if (curPros - index > 20) {
                touchAllowed = false;
                return true;
            }
        }
        if (!touchAllowed) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
