package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's standard video player (layout layout_normal_video_player): the GSY controls plus a
 * small ad over the video; tapping the ad opens its link in the in-app web page.
 */
public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {
    private View adLayout;
    private String adUrl;
    private SoicalGSYVideoPlayer.OnClickStartIconListener onClickStartIconListener;
    private boolean coverScreenFull;

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_normal_video_player;
    }

    /** With true, the cover picture is cropped to fill the whole player instead of fitting inside it. */
    public void setCoverScreenFull(boolean full) {
        coverScreenFull = full;
        applyCoverScale(getThumbImageView());
    }

    @Override
    public void setThumbImageView(View view) {
        super.setThumbImageView(view);
        applyCoverScale(view);
    }

    private void applyCoverScale(View cover) {
        if (cover instanceof ImageView) {
            ((ImageView) cover).setScaleType(coverScreenFull ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        }
    }

    /** Told each time the start/pause icon is tapped, before the player acts on it. */
    public void setOnClickStartIconListener(SoicalGSYVideoPlayer.OnClickStartIconListener listener) {
        this.onClickStartIconListener = listener;
    }

    @Override
    protected void clickStartIcon() {
        if (onClickStartIconListener != null) {
            onClickStartIconListener.onClickStartIcon();
        }
        super.clickStartIcon();
    }

    /**
     * Shows the ad (image and text) over the video, or hides it when both are empty. A tap opens
     * the url, when there is one.
     */
    public void showAd(String img, String text, String url) {
        adLayout = findViewById(R.id.ll_video_ad);
        if (adLayout == null) {
            return;
        }
        adUrl = url;
        if (TextUtils.isEmpty(img) && TextUtils.isEmpty(text)) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        adLayout.setVisibility(View.VISIBLE);
        ImageView ivAd = findViewById(R.id.iv_video_ad);
        ivAd.setVisibility(TextUtils.isEmpty(img) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.getInstance().loadImage(ivAd, img);
        }
        ((TextView) findViewById(R.id.tv_video_ad)).setText(text);
        adLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(adUrl)) {
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(getContext(), "com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity");
            intent.putExtra("webUrl", adUrl);
            intent.putExtra("webTitle", text);
            if (!(getContext() instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        });
    }
}
