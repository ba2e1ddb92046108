/*
 * Arranges a leading child, a run of text TextViews and two trailing children as a wrapping
 * header. addTextLine splits a string into TextViews that each fit the width left on their row and
 * inserts them after child 0. count records how many pieces there are, and onMeasure uses it to
 * size the height. onLayout places children left to right, wraps rows, tries to keep the last two
 * children together, right-aligns the last one and centres the first and last rows vertically.
 * setText defers the split with post.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DubHeadLayout extends ViewGroup {

    /**
     * Scratch lists rebuilt on every onLayout: views collects the current row, and lines holds
     * finished rows with copies of their views.
     */
    public List<LineInfo> lines = new ArrayList<>();
    public List<View> views = new ArrayList<>();
    /**
     * text holds the piece most recently put in a TextView, and pan holds the remainder still to
     * be split.
     */
    public String text, pan;
    /**
     * Number of text pieces; starts at 1 and rises by one per split, so onMeasure can count the
     * extra rows of text.
     */
    public int count = 1;
    /**
     * Child index of the last inserted TextView; it is pre-incremented, so the first piece lands
     * at index 1, right after child 0.
     */
    public int point = 0;

    public DubHeadLayout(Context context) {
        this(context, null);
    }

    public DubHeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void addTextLine(String text) {
        TextView tv_text = new TextView(getContext());
        tv_text.setTextSize(14);
        tv_text.setTextColor(Color.parseColor("#1a1a1a"));
        // Only the first piece shares its row with child 0, so child 0's width is subtracted only
        // while count is 1; child 0 must exist by then.
        int width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft() - (count == 1 ? getChildAt(0).getMeasuredWidth() : 0);
        boolean isend = false;
        // Text is split only when its full measured width exceeds the row width less a 6dp margin;
        // otherwise it goes into one TextView whole.
        if (tv_text.getPaint().measureText(text) > width - DensityUtil.dip2px(getContext(), 6)) {
            // 逐字截取，直到超出可用宽度
            for (int i = 0; i < text.length(); i++) {
                this.text = text.substring(0, i + 1);
                if (tv_text.getPaint().measureText(this.text) > width - DensityUtil.dip2px(getContext(), 6)) {
                    isend = true;
                    // Drops the character that overflowed but keeps at least one, so a first
                    // character wider than the row still makes progress and the recursion ends.
                    this.text = text.substring(0, Math.max(i, 1));
                    pan = text.substring(Math.max(i, 1));
                    count += 1;
                    break;
                }
            }
        } else {
            this.text = text;
        }
        tv_text.setText(this.text);
        // Each piece is inserted right after the previous one, so the pieces stay in reading order
        // ahead of the trailing children.
        addView(tv_text, ++point);
        // 剩余文字另起一行
        if (isend)
            addTextLine(pan);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        views.clear();
        lines.clear();
        int cCount = getChildCount();
        // With fewer than three children nothing is placed, because the loop treats the last two
        // children specially.
        if (cCount < 3)
            return;
        int lineWidth = 0;
        int lintHeight = 0;
        int cL = getPaddingLeft();
        int cT = getPaddingTop();
        int cR = 0;
        int cB = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            // Free space on the row for this child; for the second-to-last child the last child's
            // width is also reserved, so the pair wraps together when both do not fit.
            int cR5 = getWidth() - getPaddingLeft() - getPaddingRight() - cWidth;
            if (i == cCount - 2)
                cR5 -= getChildAt(i + 1).getMeasuredWidth();
            // The child fits when the current x is below that free space; otherwise the current
            // row is stored and a new row starts below it at the left padding.
            if (cL < cR5) {
                cR = cL + cWidth;
                cB = cT + cHeight;
                views.add(child);
            } else {
                LineInfo lineInfo = new LineInfo();
                lineInfo.setViews(views);
                lineInfo.setHeight(lintHeight);
                lines.add(lineInfo);
                // setViews copied the list, so clearing it here leaves the stored row intact.
                views.clear();
                cL = getPaddingLeft();
                cT = cT + lintHeight;
                cR = cL + cWidth;
                cB = cT + cHeight;
                views.add(child);
                lintHeight = 0;
            }
            int left = cL;
            // 最后一个子View靠右对齐
            if (i == cCount - 1) {
                // The right edge is the full measured width, so right padding is not applied to
                // the last child.
                left = getMeasuredWidth() - cWidth;
                cR = getMeasuredWidth();
            }
            // The second-to-last child starts 10dp right of the running x and the gap is carried
            // into lineWidth; e.g. with cL 100, width 40 and a 20px gap it spans 120 to 160.
            if (i == cCount - 2) {
                left = left + DensityUtil.dip2px(getContext(), 10);
                cR = left + cWidth;
                lineWidth = DensityUtil.dip2px(getContext(), 10) + cWidth + cL;
            } else {
                lineWidth = cL + cWidth;
            }
            if (cHeight > lintHeight) {
                lintHeight = cHeight;
            }
            child.layout(left, cT, cR, cB);
            cL = lineWidth;
        }
        if (!views.isEmpty()) {
            LineInfo lineInfo = new LineInfo();
            lineInfo.setViews(views);
            lineInfo.setHeight(lintHeight);
            lines.add(lineInfo);
            views.clear();
        }
        // First-row children are centred within that row's tallest height, measured from the top
        // padding.
        if (lines.size() > 0) {
            for (View child : lines.get(0).getViews()) {
                int top = (lines.get(0).getHeight() - child.getMeasuredHeight()) / 2 + getPaddingTop();
                child.layout(child.getLeft(), top, child.getRight(), top + child.getMeasuredHeight());
            }
            // When the last row is not the first, each of its children moves down by half its
            // shortfall from the row height; middle rows stay top-aligned.
            if (lines.size() > 1)
                for (View child : lines.get(lines.size() - 1).getViews()) {
                    int top = child.getTop() + (lines.get(lines.size() - 1).getHeight() - child.getMeasuredHeight()) / 2;
                    child.layout(child.getLeft(), top, child.getRight(), top + child.getMeasuredHeight());
                }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // With an AT_MOST width the spec sizes are used as given, whatever the height mode.
        if (wMode == MeasureSpec.AT_MOST&&hMode==MeasureSpec.AT_MOST){
            setMeasuredDimension(wSize, hSize);
        }else if (wMode==MeasureSpec.AT_MOST){
            setMeasuredDimension(wSize, hSize);
        }else if (hMode==MeasureSpec.AT_MOST||hMode==MeasureSpec.UNSPECIFIED){
            int height = 0;
            int childCount = getChildCount();
            int lineHeight = 0;
            if (childCount > 3) {
                View child00 = getChildAt(1);
                int childHeight00 = child00.getMeasuredHeight();
                int childHeight01 = getChildAt(0).getMeasuredHeight();
                lineHeight = Math.max(childHeight01, childHeight00);
                height = lineHeight + height;
                // The first row is the taller of child 0 and child 1, and each extra piece adds
                // child 1's height; e.g. heights 40 and 30 with count 3 give 40 + 2 × 30 = 100.
                int childHeightSum = childHeight00 * (count - 1) + height;
                View child010 = getChildAt(getChildCount() - 3);
                // Width left beside the third child from the end for the two trailing children.
                int maxWidth = getMeasuredWidth() - child010.getMeasuredWidth();
                View child011 = getChildAt(getChildCount() - 2);
                int childFlagHeight00 = child011.getMeasuredHeight();
                int childFlagWidth00 = child011.getMeasuredWidth();
                View child012 = getChildAt(getChildCount() - 1);
                int childFlagWidth01 = child012.getMeasuredWidth();
                // 末尾两个子View放不下时另起一行
                if (maxWidth < childFlagWidth00 + childFlagWidth01) {
                    // Wrapped: a second-to-last height of 36 turns 100 into 136.
                    height = childFlagHeight00 + childHeightSum;
                } else {
                    // Same row: only the amount by which that child is taller than child 1 is
                    // added, e.g. 100 + 36 − 30 = 106.
                    height = childHeightSum + Math.max(childFlagHeight00, childHeight00) - childHeight00;
                }
                height = height + getPaddingBottom() + getPaddingTop();
            }
            setMeasuredDimension(wSize, height);
        }
    }

    public void setText(String text){
        this.text = text;
        // post runs the split on a later turn of the UI thread instead of immediately. Earlier
        // pieces are not removed and count and point are not reset, so another call appends more
        // pieces.
        post(()->addTextLine(text));
    }

    /**
     * Row record for onLayout's centring pass: the row's views and its tallest child's height.
     */
    public class LineInfo {

        public List<View> views;
        public int height;

        public void setViews(List<View> views) {
            // Copies the list because the caller clears and reuses its own list for the next row.
            this.views = new ArrayList<>(views);
        }

        public List<View> getViews() {
            return views;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
