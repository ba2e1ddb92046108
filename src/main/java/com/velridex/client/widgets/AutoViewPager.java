package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The home banner pager: it turns to the next page every few seconds once it has an adapter of
 * more than one page, waits while a finger is down, and stops for good after stopAutoScroll()
 * (the user voted on a banner).
 */
public class AutoViewPager extends ViewPager {

    private static final long INTERVAL_MS = 4000L;

    private boolean autoScroll;
    private int scrollState = SCROLL_STATE_IDLE;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (autoScroll && adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        autoScroll = adapter != null && adapter.getCount() > 1;
        removeCallbacks(next);
        if (autoScroll) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    /** Stops turning the pages. */
    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    /** True while the banner is moving from one page to another. */
    public boolean isAutoScrolling() {
        return scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (autoScroll && (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
