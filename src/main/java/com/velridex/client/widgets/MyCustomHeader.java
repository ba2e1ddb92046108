/*
 * Pull-to-refresh header for the in.srain PtrFrameLayout. It inflates header_layout into itself
 * and drives a frame animation and a tip text from the PtrUIHandler callbacks. The tip reads "pull
 * down to refresh" on reset and prepare, and "refreshing data..." once refresh begins, which also
 * starts the animation. While dragged it toggles to "release to refresh now". The animation stops
 * only in onUIReset.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyCustomHeader extends FrameLayout implements PtrUIHandler {
    public ImageView loadingImage;
    public AnimationDrawable loadingAnimation;
    public TextView tipText;

    public MyCustomHeader(@NonNull Context context) {
        this(context, null);
    }

    public MyCustomHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCustomHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.header_layout, this);
        loadingImage = (ImageView) findViewById(R.id.iv_load);
        tipText = (TextView) findViewById(R.id.tv_load);
        // The cast below needs anim_load_head to be an animation-list drawable, and the layout
        // must contain iv_load and tv_load, or construction fails.
        loadingImage.setImageResource(R.drawable.anim_load_head);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }

    public void setTextColor(int color) {
        tipText.setTextColor(color);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tipText.setText("下拉可以刷新");
        loadingAnimation.stop();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tipText.setText("下拉可以刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tipText.setText("正在刷新数据...");
        loadingAnimation.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToLoadMore = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Compares the last and current offsets with the frame's refresh offset to catch the one
        // move that crosses it: downward here, upward in the second branch. This happens only
        // while touched and with status 2. Frames reporting isPullToRefresh keep their text.
        if (currentPos > mOffsetToLoadMore && lastPos <= mOffsetToLoadMore
                && isUnderTouch && status == 2) {
            if (!frame.isPullToRefresh()) {
                tipText.setText("松开立即刷新");
            }
        } else if (currentPos < mOffsetToLoadMore && lastPos >= mOffsetToLoadMore
                && isUnderTouch && status == 2) {
            if (!frame.isPullToRefresh()) {
                tipText.setText("下拉可以刷新");
            }
        }
    }


}
