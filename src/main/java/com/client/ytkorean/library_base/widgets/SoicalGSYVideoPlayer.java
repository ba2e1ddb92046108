package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The community's video player: a standard player that tells a listener when the start button
 * is tapped, fits itself to a portrait or landscape video, and can save where it stands so a
 * screen opened from it (the short-video pager) can be left and the feed's video resumed.
 */
public class SoicalGSYVideoPlayer extends StandardGSYVideoPlayer {

    /** The state saved by the last {@link #saveState()}; null when none is waiting to resume. */
    public static PlayState savedState;

    private OnClickStartIconListener onClickStartIconListener;
    private boolean showSocial;

    public SoicalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SoicalGSYVideoPlayer(Context context) {
        super(context);
    }

    public SoicalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickStartIconListener(OnClickStartIconListener listener) {
        this.onClickStartIconListener = listener;
    }

    @Override
    protected void clickStartIcon() {
        if (onClickStartIconListener != null) {
            onClickStartIconListener.onClickStartIcon();
        }
        super.clickStartIcon();
    }

    /** The video's URL and the position reached, in ms. */
    public PlayState saveState() {
        return new PlayState(mUrl, getCurrentPositionWhenPlaying());
    }

    /** In a feed: the social controls (like, share) stay beside the player. */
    public void setShowSocial(boolean showSocial) {
        this.showSocial = showSocial;
    }

    public boolean isShowSocial() {
        return showSocial;
    }

    /** Portrait video: a 3:4 box, 2/3 of the screen width wide. */
    public void initVericalLayout(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        setSize(width, width * 4 / 3);
    }

    /** Landscape video: the screen width, 16:9. */
    public void initHorizontalLayout(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        setSize(width, width * 9 / 16);
    }

    /** Fills its parent, as in the short-video pager. */
    public void initFullLayout(Context context) {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public interface OnClickStartIconListener {
        void onClickStartIcon();
    }

    /** Where a video stood when it was saved. */
    public static class PlayState {
        public final String url;
        public final long position;

        public PlayState(String url, long position) {
            this.url = url;
            this.position = position;
        }
    }
}
