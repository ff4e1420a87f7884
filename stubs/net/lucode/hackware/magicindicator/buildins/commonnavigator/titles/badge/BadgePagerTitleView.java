// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry:
// wraps a title and shows a badge view over it, placed by the X and Y rules (the badge's left
// and top edges go to anchor + offset). With auto cancel on, selecting the title removes the badge.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
        // The badge may stick out past the title.
        setClipChildren(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(innerPagerTitleView instanceof View) || badgeView == null
                || badgeView.getVisibility() == View.GONE) {
            return;
        }
        View inner = (View) innerPagerTitleView;
        int w = badgeView.getMeasuredWidth();
        int h = badgeView.getMeasuredHeight();
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null) {
            x = anchorPosition(inner, xBadgeRule.getAnchor()) + xBadgeRule.getOffset();
        }
        if (yBadgeRule != null) {
            y = anchorPosition(inner, yBadgeRule.getAnchor()) + yBadgeRule.getOffset();
        }
        badgeView.layout(x, y, x + w, y + h);
    }

    private int anchorPosition(View inner, BadgeAnchor anchor) {
        IMeasurablePagerTitleView measurable = inner instanceof IMeasurablePagerTitleView
                ? (IMeasurablePagerTitleView) inner : null;
        switch (anchor) {
            case LEFT:
                return inner.getLeft();
            case TOP:
                return inner.getTop();
            case RIGHT:
                return inner.getRight();
            case BOTTOM:
                return inner.getBottom();
            case CONTENT_LEFT:
                return measurable != null ? measurable.getContentLeft() : inner.getLeft();
            case CONTENT_TOP:
                return measurable != null ? measurable.getContentTop() : inner.getTop();
            case CONTENT_RIGHT:
                return measurable != null ? measurable.getContentRight() : inner.getRight();
            case CONTENT_BOTTOM:
                return measurable != null ? measurable.getContentBottom() : inner.getBottom();
            case CENTER_X:
                return (inner.getLeft() + inner.getRight()) / 2;
            case CENTER_Y:
            default:
                return (inner.getTop() + inner.getBottom()) / 2;
        }
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (this.innerPagerTitleView instanceof View) {
            removeView((View) this.innerPagerTitleView);
        }
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        if (badgeView != null) {
            ViewGroup parent = (ViewGroup) badgeView.getParent();
            if (parent != null) {
                parent.removeView(badgeView);
            }
            addView(badgeView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    public void setXBadgeRule(BadgeRule badgeRule) {
        xBadgeRule = checkRule(badgeRule, true);
        requestLayout();
    }

    public BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        yBadgeRule = checkRule(badgeRule, false);
        requestLayout();
    }

    private static BadgeRule checkRule(BadgeRule rule, boolean horizontal) {
        if (rule != null) {
            BadgeAnchor a = rule.getAnchor();
            boolean isHorizontal = a == BadgeAnchor.LEFT || a == BadgeAnchor.RIGHT
                    || a == BadgeAnchor.CONTENT_LEFT || a == BadgeAnchor.CONTENT_RIGHT
                    || a == BadgeAnchor.CENTER_X;
            if (isHorizontal != horizontal) {
                throw new IllegalArgumentException((horizontal ? "x" : "y") + " badge rule is wrong.");
            }
        }
        return rule;
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public int getContentLeft() {
        return getLeft() + innerContent(0);
    }

    @Override
    public int getContentTop() {
        return getTop() + innerContent(1);
    }

    @Override
    public int getContentRight() {
        return getLeft() + innerContent(2);
    }

    @Override
    public int getContentBottom() {
        return getTop() + innerContent(3);
    }

    // Inner title's content edge (0 left, 1 top, 2 right, 3 bottom) within this view.
    private int innerContent(int edge) {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) innerPagerTitleView;
            switch (edge) {
                case 0:
                    return m.getContentLeft();
                case 1:
                    return m.getContentTop();
                case 2:
                    return m.getContentRight();
                default:
                    return m.getContentBottom();
            }
        }
        switch (edge) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return getWidth();
            default:
                return getHeight();
        }
    }
}
