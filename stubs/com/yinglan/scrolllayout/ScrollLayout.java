// Stand-in for ScrollLayout (com.yinglan.scrolllayout), not served by any registry: a drawer frame
// whose content can be dragged up and down between three stops. CLOSED: content top at minOffset
// (fully up); OPENED: maxOffset of content visible at the bottom; EXIT: exitOffset visible (only
// when exit is supported). Touches above the content fall through to the views beneath.
package com.yinglan.scrolllayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /** 0 at OPENED, 1 at CLOSED, below 0 towards EXIT. */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        /** Content top, in this layout's coordinates, while it moves. */
        void onChildScroll(int top);
    }

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit;
    private boolean allowHorizontalScroll = true;
    private Status status = Status.CLOSED;
    private OnScrollChangedListener listener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean touchOnContent;
    private ValueAnimator animator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return status;
    }

    /** Jumps to the EXIT stop without animation. */
    public void setToExit() {
        cancelAnimation();
        status = Status.EXIT;
        moveTo(topFor(Status.EXIT));
        notifyFinished();
    }

    /** Slides to the OPENED stop. */
    public void scrollToOpen() {
        animateTo(Status.OPENED);
    }

    private int topFor(Status s) {
        int height = getHeight();
        switch (s) {
            case CLOSED:
                return minOffset;
            case OPENED:
                return Math.max(minOffset, height - maxOffset);
            case EXIT:
            default:
                return Math.max(minOffset, height - exitOffset);
        }
    }

    private int lowestTop() {
        return topFor(isSupportExit ? Status.EXIT : Status.OPENED);
    }

    private int contentTop() {
        return -getScrollY();
    }

    private void moveTo(int top) {
        scrollTo(0, -top);
        if (listener != null) {
            int openTop = topFor(Status.OPENED);
            int closedTop = topFor(Status.CLOSED);
            float range = openTop - closedTop;
            float progress = range == 0 ? 0f : (openTop - top) / range;
            listener.onScrollProgressChanged(progress);
            listener.onChildScroll(top);
        }
    }

    private void notifyFinished() {
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(final Status target) {
        cancelAnimation();
        status = target;
        int from = contentTop();
        int to = topFor(target);
        if (from == to) {
            moveTo(to);
            notifyFinished();
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() >= 1f && animator == animation) {
                    animator = null;
                    notifyFinished();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keep the stop in place when the size changes.
        if (changed && !dragging && animator == null) {
            moveTo(topFor(status));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnContent = ev.getY() >= contentTop();
            if (!touchOnContent) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                if (animator != null) {
                    cancelAnimation();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop) {
                    break;
                }
                if (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy)) {
                    break;
                }
                if (dy < 0 && contentTop() > topFor(Status.CLOSED)) {
                    dragging = true;
                } else if (dy > 0 && contentTop() < lowestTop()
                        && !canScrollUpAt(this, (int) ev.getX(), (int) ev.getY() + getScrollY())) {
                    dragging = true;
                }
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    // True if a view under the point (in parent's content coordinates) can still scroll up.
    private static boolean canScrollUpAt(ViewGroup parent, int x, int y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup) {
                int cx = x - child.getLeft() + child.getScrollX();
                int cy = y - child.getTop() + child.getScrollY();
                if (canScrollUpAt((ViewGroup) child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int top = contentTop() + (int) (event.getY() - lastY);
                    top = Math.max(topFor(Status.CLOSED), Math.min(lowestTop(), top));
                    moveTo(top);
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animateTo(nearestStop());
                }
                return true;
            default:
                return true;
        }
    }

    private Status nearestStop() {
        int top = contentTop();
        Status best = Status.CLOSED;
        int bestDistance = Math.abs(top - topFor(Status.CLOSED));
        int openDistance = Math.abs(top - topFor(Status.OPENED));
        if (openDistance < bestDistance) {
            best = Status.OPENED;
            bestDistance = openDistance;
        }
        if (isSupportExit && Math.abs(top - topFor(Status.EXIT)) < bestDistance) {
            best = Status.EXIT;
        }
        return best;
    }
}
