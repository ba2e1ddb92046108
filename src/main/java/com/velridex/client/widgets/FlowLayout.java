/*
 * Flow container that wraps child views into rows and can build its children as styled TextView
 * tags from a list of strings. onMeasure sorts children into Line objects, one per row, and stores
 * them in lines. onLayout then positions each Line's children, stacks rows with verticalSpacing
 * between them and collapses any child that no Line holds. With an AT_MOST width every child goes
 * on one Line; otherwise rows wrap at the width and no new rows are opened once maxLines is
 * reached, unless it is -1. Taps on tags go to the listener set with setOnTextClickListener.
 */
package com.velridex.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Filled by onMeasure and read by onLayout and isInLines, so layout depends on a measure pass
     * having run first.
     */
    public List<Line> lines = new ArrayList<>();

    public float horizontalSpacing = 10;   // 水平间距
    public float verticalSpacing = 10;     // 竖直间距

    public int textColor; //textView字体的颜色
    public float textSize; //字体的大小
    public float verticalPadding; //垂直填充
    public float horizontalPadding; //水平填充
    public int backgroundRes;//背景drawable
    public List<TextView> textViews = new ArrayList<>();
    /**
     * -1, the default, means the wrapping pass places no limit on rows.
     */
    public int maxLines;
    public Context context;
    public OnTextClickListener textClickListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by position in the FlowLayout styleable; the numeric defaults are
        // pixel values, e.g. 10 for paddings and spacings.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        //获取属性
        textSize = typedArray.getDimension(8, 12);
        textColor = typedArray.getColor(7, ContextCompat.getColor(context, R.color.tv_color_33));
        backgroundRes = typedArray.getResourceId(6, R.color.white);
        horizontalPadding = typedArray.getDimension(4, 10);
        verticalPadding = typedArray.getDimension(5, 10);
        verticalSpacing = typedArray.getDimension(9, 10);
        horizontalSpacing = typedArray.getDimension(0, 10);
        maxLines = typedArray.getInteger(3, -1);
        typedArray.recycle();
    }

    /**
     * 设置tag数据
     *
     * @param texts String类型的list，tag的名字集合
     */
    public void setTexts(List<String> texts) {
        // Replaces any existing children and the textViews list, so the list matches the new tags
        // in order.
        removeAllViews();
        textViews.clear();
        for (int i = 0; i < texts.size(); i++) {
            final String text = texts.get(i);
            TextView textView = new TextView(context);
            textViews.add(textView);
            textView.setText(text);
            textView.setTextColor(textColor);
            // textSize is held in pixels while TextView.setTextSize takes sp, hence the
            // conversion.
            textView.setTextSize(DensityUtil.px2sp(context, textSize));
            textView.setGravity(Gravity.CENTER); //居中显示
            textView.setBackgroundResource(backgroundRes); //背景
            textView.setClickable(false); //默认不可点击

            textView.setPadding((int) horizontalPadding, (int) verticalPadding, (int) horizontalPadding, (int) verticalPadding);
            // The listener field is read at click time, so setOnTextClickListener works whether it
            // is called before or after setTexts; View.setOnClickListener also makes the view
            // clickable.
            textView.setOnClickListener(v->{
                if (textClickListener != null) {
                    textClickListener.onTextClick(textView, textView.getText().toString());
                }
            });
            addView(textView);
        }
    }

    /**
     * Returns the field itself, which setTexts clears and refills.
     */
    public List<TextView> getTextViewList() {
        return textViews;
    }

    /**
     * 布局
     *
     * @param changed 是否改变
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int curL = 0; // 当前累加的L方向的宽度
        int curT = 0; // 当前累加的T方向的宽度
        curL += getPaddingLeft(); // 布局的起始从左内边距开始
        curT += getPaddingTop(); // 布局的起始从上内边距开始
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children left out of every Line, such as ones dropped past maxLines in the wrapping
            // pass, get an empty frame so they take no space.
            if (!isInLines(child)) {
                child.layout(0, 0, 0, 0);
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layoutViews(curL, curT);
            // Rows start at the left padding, and each next row begins after this row's height
            // plus verticalSpacing, truncated to int by the compound assignment.
            curT += line.height + verticalSpacing;
        }
    }

    /**
     * Linear scan of every row's views, so onLayout's check costs children times placed views.
     */
    private boolean isInLines(View child) {
        for (Line line : lines) {
            if (line.views.contains(child)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 空间的布局，显示大小
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec); // 按照高宽的最大约束去测量子View
        int w = 0;
        int h = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED: //不对View的大小进行限制，View想要多大就多大，一般见不到，同AT_MOST一样，大多自定义控件中用其进行相关计算，不作为最终的测量模式
                break;
            case MeasureSpec.EXACTLY: //父容器希望子View是一个具体的值，一般是match_parent或者精确值，例如100dp
                break;
            case MeasureSpec.AT_MOST: //父容器给定了一个最大值，子View的大小不能大于这个值，一般是wrap_content
                // AT_MOST puts every child, GONE ones included, on one Line with maxWidth 0. Width
                // adds horizontalSpacing between children, e.g. 50 + 60 with spacing 10 gives 120,
                // plus the layout's padding. h is the tallest child's height plus vertical padding.
                lines.clear(); //重置
                // This single Line gets maxWidth 0, so its first child's usedWidth is clamped to
                // 0; layoutViews does not use usedWidth for positions.
                Line line = new Line(w, (int) horizontalSpacing);
                int childCount1 = getChildCount();
                for (int j = 0; j < childCount1; j++) {
                    w = (int) (getChildAt(j).getMeasuredWidth() + (j == 0 ? 0 : horizontalSpacing) + w);
                    h = Math.max(h, getChildAt(j).getMeasuredHeight());
                    line.addView2(getChildAt(j));
                }
                lines.add(line);
                w += getPaddingLeft() + getPaddingRight();
                h += getPaddingTop() + getPaddingBottom();
                break;
        }
        // Other width modes wrap children into rows of the spec width less padding; a spec size of
        // 0 makes that width negative, so every child after the first on a row fails canAdd.
        if (widthMode != MeasureSpec.AT_MOST) {
            lines.clear(); //重置

            w = MeasureSpec.getSize(widthMeasureSpec);
            int lineWidthAvailable = w - getPaddingLeft() - getPaddingRight();

            // 分配子View到每一行
            Line line = null;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // The first visible child always opens a row, even when it is wider than the
                    // row.
                    if (line == null) {
                        line = new Line(lineWidthAvailable, (int) horizontalSpacing);
                        lines.add(line);
                        line.addView2(child);
                    } else if (line.canAdd(child)) {
                        line.addView2(child);
                    } else if (lines.size() < maxLines || maxLines == -1) {
                        line = new Line(lineWidthAvailable, (int) horizontalSpacing);
                        lines.add(line);
                        line.addView2(child);
                    }
                }
            }

            // 计算FlowLayout的高度，以测量为准
            float totalHeight = 0;
            // Height is the sum of row heights plus verticalSpacing between rows, rounded; e.g.
            // rows of 30 and 40 with spacing 10 and no padding give 80.
            for (int i = 0; i < lines.size(); i++) {
                Line lineItem = lines.get(i);
                totalHeight += lineItem.height;
                if (i != 0) { // 累加行间距
                    totalHeight += verticalSpacing;
                }
            }
            h = (int) (totalHeight + getPaddingTop() + getPaddingBottom() + 0.5f);
        }
        setMeasuredDimension(w, h);

    }

    /**
     * One row: its views in order, its tallest child's height, and the width used so far compared
     * against maxWidth.
     */
    public class Line {
        public List<View> views = new ArrayList<>();
        public float horizontalSpacing;    // 水平间距
        public float usedWidth;            // 已经使用的宽度
        public float height;               // 该行的视图中所占最高
        public float maxWidth;             // 该行可用的最大宽度

        Line(int lineWidthAvailable, int lineHorizontalSpacing) {
            this.maxWidth = lineWidthAvailable;
            this.horizontalSpacing = lineHorizontalSpacing;
        }

        boolean canAdd(View view) { // 能否添加一个view
            // An empty row accepts any view, so a view wider than the row still gets a row of its
            // own.
            if (views.size() == 0) { // 如果该行无view
                return true;
            } else {
                // view的宽度加上水平间距加上已使用宽度，如果大于最大可用宽度则无法添加
                int childWidth = view.getMeasuredWidth();
                // E.g. with usedWidth 150, spacing 10 and maxWidth 200, a 40px child totals
                // exactly 200 and fits, while a 50px child totals 210 and needs a new row.
                return !(usedWidth + horizontalSpacing + childWidth > maxWidth);
            }
        }

        /**
         * 添加一个view
         *
         * @param view
         */
        public void addView2(View view) {
            int childCount = views.size();
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            if (childCount == 0) {
                // 如果这一行没有view，则该view的宽度就是已使用宽度
                if (childWidth > maxWidth) {
                    this.usedWidth = maxWidth;
                } else {
                    this.usedWidth = childWidth;
                }
                this.height = childHeight;
            } else {
                // Later children add their width plus one spacing, and height keeps the tallest
                // child seen.
                this.usedWidth = childWidth + horizontalSpacing + this.usedWidth;
                this.height = this.height < childHeight ? childHeight : this.height;
            }
            views.add(view);
        }

        /**
         * 布局该行的子View，垂直居中
         *
         * @param curL
         * @param curT
         */
        public void layoutViews(int curL, int curT) {
            int childCount = views.size();
            boolean stretch = maxWidth > usedWidth; // 判断是否应该拉伸
            for (int i = 0; i < childCount; i++) {
                View child = views.get(i);
                int cl = curL;
                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();
                int cr = cl + cWidth;
                // Centres the child vertically in the row height, rounding to nearest; e.g. row
                // height 40, child height 30 and curT 10 give a top of 15.
                int ct = (int) ((height - cHeight) / 2.0f + curT + 0.5f);
                int cb = cHeight + ct;
                child.layout(cl, ct, cr, cb);
                // The next child starts after this child's width plus the spacing, truncated to
                // int.
                curL = (int) (cWidth + horizontalSpacing + curL);
            }
        }

    }

    /**
     * Replaces any earlier listener; null stops taps from being forwarded.
     */
    public void setOnTextClickListener(OnTextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    /**
     * Receives the tapped TextView and its text at the moment of the tap.
     */
    public interface OnTextClickListener {
        void onTextClick(TextView tv, String tags);
    }
}
