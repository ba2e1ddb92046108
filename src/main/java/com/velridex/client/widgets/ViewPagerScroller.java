package com.velridex.client.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    public int duration;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        // 2000 ms is used for every scroll until setDuration changes it.
        duration = 2000;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        //这里无视外部提供的duration 使用我们新提供的duration
        super.startScroll(startX, startY, dx, dy, this.duration);
    }


    public void attachToViewPager(ViewPager viewPager) {
        try {
            // Writes this scroller into the pager's mScroller field. If that fails, the error is
            // only logged and the pager keeps its own scroller.
            Field touchSlopFiled = ViewPager.class.getDeclaredField("mScroller");
            touchSlopFiled.setAccessible(true);
            touchSlopFiled.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
