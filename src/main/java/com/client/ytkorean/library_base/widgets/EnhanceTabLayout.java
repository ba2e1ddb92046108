package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A material TabLayout whose tabs are text with a short bar under the selected one; the selected
 * title is bold and coloured.
 */
public class EnhanceTabLayout extends FrameLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#fd5681");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final TabLayout tabLayout;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        tabLayout.setSelectedTabIndicatorHeight(0);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                showSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Adds a tab with the given title at the end; the first tab added starts selected.
     */
    public void addTab(String title) {
        TabLayout.Tab tab = tabLayout.newTab().setText(title);
        tab.setCustomView(createTabView(title));
        tabLayout.addTab(tab);
        showSelected(tab, tab.isSelected());
    }

    /**
     * Selecting a tab shows the page of the same index. The pager's own page changes are passed
     * back with a TabLayout.TabLayoutOnPageChangeListener on the pager.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    private View createTabView(String title) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        view.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View indicator = new View(getContext());
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(SELECTED_COLOR);
        bar.setCornerRadius(dp(2));
        indicator.setBackground(bar);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(dp(16), dp(3));
        indicatorParams.topMargin = dp(4);
        view.addView(indicator, indicatorParams);
        return view;
    }

    private void showSelected(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout layout = (LinearLayout) view;
        TextView text = (TextView) layout.getChildAt(0);
        text.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        text.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        layout.getChildAt(1).setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
