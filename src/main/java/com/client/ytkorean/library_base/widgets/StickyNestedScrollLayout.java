package com.client.ytkorean.library_base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A vertical layout of three children: a header (child 0), a bar that sticks to the top (child 1)
 * and the content (child 2, usually a pager of lists), which fills the height below the bar.
 * Scrolling the content up first scrolls the header away until the bar reaches the top ("sticky");
 * scrolling down pulls the header back once the content is at its own top. The header can also be
 * dragged directly. A listener hears each change of the sticky state.
 */
public class StickyNestedScrollLayout extends LinearLayout implements NestedScrollingParent3 {
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY, lastY;
    private boolean draggingHeader;
    private boolean sticky;
    private View lastTarget;
    private Function1<Boolean, Unit> onStickyChangeListener;

    public StickyNestedScrollLayout(Context context) {
        this(context, null);
    }

    public StickyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Called with true when the bar reaches the top and with false when it leaves it.
     */
    public void setOnStickyChangeListener(Function1<Boolean, Unit> listener) {
        this.onStickyChangeListener = listener;
    }

    /**
     * True while the header is fully shown, so a pull-to-refresh above may start.
     */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * Scrolls the last scrolled list back to its start and shows the header again.
     */
    public void scrollToTop() {
        if (lastTarget instanceof RecyclerView) {
            ((RecyclerView) lastTarget).scrollToPosition(0);
        } else if (lastTarget != null) {
            lastTarget.scrollTo(0, 0);
        }
        scroller.forceFinished(true);
        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 300);
        ViewCompat.postInvalidateOnAnimation(this);
        // The bar leaves the top now; the animation's frames may come later, or not at all.
        setSticky(false);
    }

    /**
     * How far the layout scrolls: the header's height with its margins.
     */
    private int maxScroll() {
        View header = getChildAt(0);
        if (header == null || getChildCount() < 2) {
            return 0;
        }
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        return header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) {
            return;
        }
        View header = getChildAt(0);
        View bar = getChildAt(1);
        View content = getChildAt(2);
        // The header and the bar take their full height; the content fills what is left below the
        // bar, so it exactly fills the layout once the header is scrolled away.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildWithMargins(header, widthMeasureSpec, 0, unspecified, 0);
        measureChildWithMargins(bar, widthMeasureSpec, 0, unspecified, 0);
        LayoutParams barLp = (LayoutParams) bar.getLayoutParams();
        LayoutParams contentLp = (LayoutParams) content.getLayoutParams();
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bar.getMeasuredHeight()
                - barLp.topMargin - barLp.bottomMargin - contentLp.topMargin - contentLp.bottomMargin;
        int contentWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + contentLp.leftMargin + contentLp.rightMargin, contentLp.width);
        content.measure(contentWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight), MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(maxScroll(), y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int max = maxScroll();
        setSticky(max > 0 && t >= max);
    }

    /**
     * Keeps the sticky state and tells the listener when it changes.
     */
    private void setSticky(boolean nowSticky) {
        if (nowSticky != sticky) {
            sticky = nowSticky;
            if (onStickyChangeListener != null) {
                onStickyChangeListener.invoke(sticky);
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getHeight() + maxScroll();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void fling(int velocityY) {
        scroller.forceFinished(true);
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScroll());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    // ------------------------------------------------------------ nested scrolling of the content

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        lastTarget = target;
        scroller.forceFinished(true);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int scrollY = getScrollY();
        // Up: the header goes first. Down: the header comes back only once the list is at its top.
        boolean hideHeader = dy > 0 && scrollY < maxScroll();
        boolean showHeader = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            scrollBy(0, dy);
            consumed[1] = getScrollY() - scrollY;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        if (dyUnconsumed < 0) {
            int scrollY = getScrollY();
            scrollBy(0, dyUnconsumed);
            consumed[1] += getScrollY() - scrollY;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        boolean hideHeader = velocityY > 0 && getScrollY() < maxScroll();
        boolean showHeader = velocityY < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    // ------------------------------------------------------------ dragging the header itself

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                draggingHeader = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only drags that start on the header, above the bar, move the layout directly.
                boolean onHeader = downY + getScrollY() < maxScroll();
                if (onHeader && Math.abs(ev.getY() - downY) > touchSlop) {
                    draggingHeader = true;
                    lastY = ev.getY();
                    scroller.forceFinished(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!draggingHeader && Math.abs(event.getY() - downY) > touchSlop) {
                    draggingHeader = true;
                }
                if (draggingHeader) {
                    scrollBy(0, (int) (lastY - event.getY()));
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (draggingHeader) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(velocityY);
                    }
                }
                recycleVelocityTracker();
                draggingHeader = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                draggingHeader = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
