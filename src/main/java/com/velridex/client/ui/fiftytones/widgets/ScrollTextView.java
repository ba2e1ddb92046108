/*
 * Runs a vertical ticker that cycles prize descriptions through two stacked TextViews. setList
 * fills items, and startScroll shows the first item and, if there is more than one, posts
 * scrollTask after scrollInterval ms. Each run of the task swaps which banner is incoming, sets
 * both texts, slides both by scrollOffset over 300 ms and reposts itself. setList must be called
 * before startScroll, which reads items.get(0).
 */
package com.velridex.client.ui.fiftytones.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velridex.client.R;
import com.velridex.client.module.fifty.PrizeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ScrollTextView extends LinearLayout {

    public TextView banner1, banner2;
    /**
     * Toggled on each run; it decides which banner moves out and which moves in.
     */
    public boolean flipped = false;
    public List<PrizeInfoBean.DataBean> items = new ArrayList<>();
    public int currentIndex = 0;
    public Handler handler;
    public Runnable scrollTask;
    /**
     * scrollOffset is the translationY travel in pixels, and scrollInterval is the delay between
     * runs in milliseconds.
     */
    public int scrollOffset = 100, scrollInterval = 5000;
    public boolean scrolling = false;
    public int aStartY, aEndY, bStartY, bEndY;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout,this);
        banner1 = (TextView) view.findViewById(R.id.tv_banner1);
        banner2 = (TextView) view.findViewById(R.id.tv_banner2);
        try{
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/WeibeiSC-Bold.ttf");
            banner1.setTypeface(typeface);
            banner2.setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
        handler = new Handler();
        scrollTask = new Runnable() {
            @Override
            public void run() {
                flipped = !flipped;
                // With A,B,C plus the repeated A, runs show A→B, B→C and C→A; the index then
                // equals size-1, so it resets to 0 and the next run shows A→B.
                if (currentIndex ==items.size()-1){
                    currentIndex = 0;
                }
                // The outgoing banner gets the current item, and the index advances so the
                // incoming banner gets the next one.
                if (flipped) {
                    banner1.setText(items.get(currentIndex++).getDesc());
                    banner2.setText(items.get(currentIndex).getDesc());
                } else {
                    banner2.setText(items.get(currentIndex++).getDesc());
                    banner1.setText(items.get(currentIndex).getDesc());
                }

                // When flipped, banner1 slides from 0 up to -offset while banner2 rises from
                // +offset to 0; otherwise their roles are swapped.
                aStartY = flipped ? 0 : scrollOffset;
                aEndY = flipped ? -scrollOffset : 0;
                ObjectAnimator.ofFloat(banner1, "translationY", aStartY, aEndY)
                        .setDuration(300).start();
                bStartY = flipped ? scrollOffset : 0;
                bEndY = flipped ? 0 : -scrollOffset;
                ObjectAnimator.ofFloat(banner2, "translationY", bStartY, bEndY)
                        .setDuration(300).start();
                // The task reposts itself, so a single post starts a chain that continues until
                // removeCallbacks.
                handler.postDelayed(scrollTask, scrollInterval);
            }
        };
    }

    /**
     * Requires a non-empty list. The scrolling flag keeps repeated calls from starting a second
     * chain.
     */
    public void startScroll(){
        banner1.setText(items.get(0).getDesc());
        if (items.size() > 1) {
            if (!scrolling) {
                scrolling = true;
                handler.postDelayed(scrollTask, scrollInterval);
            }
        } else {
            scrolling = false;
        }
    }

    /**
     * After a run, the index points at the incoming item.
     */
    public PrizeInfoBean.DataBean getCurrent() {
        return items.get(currentIndex);
    }

    public List<PrizeInfoBean.DataBean> getList() {
        return items;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            // Removing the callback before reposting leaves only one pending run after
            // reattaching.
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, scrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * The entries are copied into items, so later changes to info are not seen here.
     */
    public void setList(List<PrizeInfoBean.DataBean> info) {
        this.items.clear();
        items.addAll(info);
        // Repeat the first item at the end so the ticker wraps around smoothly
        if (info.size()>1) {
            items.add(items.get(0));
        }
    }
}
