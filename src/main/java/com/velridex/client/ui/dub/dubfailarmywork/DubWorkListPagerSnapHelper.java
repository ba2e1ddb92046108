/*
 * Snaps a vertical list so that one row lines up with the RecyclerView's top edge after a fling or
 * drag. It picks that row by comparing the middle of the list with a midpoint worked out for each
 * child. findSnapView chooses the row, and calculateDistanceToFinalSnap turns it into a scroll
 * offset; both use one cached vertical OrientationHelper held in a public field. Layouts that
 * cannot scroll vertically never snap, and findCenterView requires a LinearLayoutManager once it
 * has to look past the current child.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.StringHelper;

/**
 * PagerSnapHelper 是SnapHelper的默认实现。
 * <p>PagerSnapHelper提供的滚动行为类似于ViewPager。
 * <p>启用PagerSnapHelper类似于启用pagingEnabled ViewPager。
 */
public class DubWorkListPagerSnapHelper extends PagerSnapHelper {

    /**
     * Created on first use from whichever layout manager is passed first, then reused for every
     * later call, so clear it if the helper is attached to a different layout manager.
     */
    @Nullable
    public OrientationHelper orientationHelper;

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The horizontal distance is always 0, and the vertical distance is the target's decorated
        // start, so a target whose top is at 120 is scrolled by 120 and one at -40 by -40,
        // bringing either to 0 rather than to the padded start.
        int[] out = new int[2];
        if (layoutManager.canScrollVertically()) {
            out[1] = getChildStartOffset(targetView, getOrientationHelper(layoutManager));
        }
        return out;
    }

    public final int getChildStartOffset(@NonNull View child, OrientationHelper helper) {
        return helper.getDecoratedStart(child);
    }

    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return orientationHelper;
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getOrientationHelper(layoutManager));
        }
        // Returning null means no snap happens when the layout cannot scroll vertically.
        return null;
    }

    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        int center;
        // With clip-to-padding the middle of the padded area is used, so top padding 40 and total
        // space 1000 give 540; otherwise the middle is half of the end position.
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            int childCenter;
            // Each branch estimates a midpoint for the child; a child straddling 0 from -200 to
            // 800 gets (800-200)/2 = 300.
            if (childStart <= 0 && childEnd >= 0) {
                childCenter = (Math.abs(childEnd) - Math.abs(childStart)) / 2;
            } else if (childStart > 0 && childEnd > 0) {
                // Children that lie wholly below the top edge get their value from
                // StringHelper.spanCenter, called with end, start, 2 and start.
                childCenter = StringHelper.spanCenter(childEnd, childStart, 2, childStart);
            } else if (childStart < 0) {
                // Reached only when both edges are negative; start -300 and end -100 give -100 -
                // (100-300)/2 = 0.
                childCenter = childEnd - (Math.abs(childEnd) - Math.abs(childStart)) / 2;
            } else {
                childCenter = 0;
            }
            // The loop never breaks, so a later matching child overwrites an earlier one and the
            // last match in layout order wins; if nothing matches, null is returned.
            if (center >= childStart && center <= childCenter) {
                closestChild = child;
            }
            // When the middle falls past the child's value, as with middle 500 against the
            // -200..800 child whose value is 300, the next child is chosen instead; if the last
            // adapter item is already fully visible, the current child is kept.
            if (center > childCenter && center < childEnd) {
                int next = i + 1;
                if (next < layoutManager.getChildCount()) {
                    closestChild = layoutManager.getChildAt(next);
                    // Throws ClassCastException if the layout manager is not a
                    // LinearLayoutManager.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        closestChild = layoutManager.getChildAt(i);
                    }
                }
            }
        }
        return closestChild;
    }

}
