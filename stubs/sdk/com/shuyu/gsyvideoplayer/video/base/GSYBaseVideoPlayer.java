// Stand-in for the GSY video player SDK (not served by any registry): window fullscreen of the player view; no decoding.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;

/**
 * Window fullscreen: a second player of the same class (made with its (Context, Boolean)
 * constructor) is laid over the activity's content with {@link #getFullId()}, takes over this
 * player's source, state and settings and becomes the manager's listener; this player is kept
 * as the manager's last listener and takes everything back in {@link #onBackFullscreen()}.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The id of the fullscreen player in the activity's content view. */
    protected abstract int getFullId();

    /** The id of the small-window player. */
    protected abstract int getSmallId();

    /**
     * Shows this player's video fullscreen over the activity, hiding the action bar and/or the
     * status bar as asked. Returns the fullscreen player, or null if it could not be made.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mActionBar = actionBar;
        mStatusBar = statusBar;
        ViewGroup content = CommonUtil.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(getFullId());
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), true);
        } catch (ReflectiveOperationException e) {
            Debuger.printfError(getClass().getName() + " needs a (Context, Boolean) constructor for fullscreen: " + e);
            return null;
        }
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        full.setId(getFullId());
        full.setBackgroundColor(Color.BLACK);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        View.OnClickListener back = v -> full.backFromFull(getContext());
        if (full.mBackButton != null) {
            full.mBackButton.setVisibility(VISIBLE);
            full.mBackButton.setOnClickListener(back);
        }
        if (full.mFullscreenButton != null) {
            full.mFullscreenButton.setOnClickListener(back);
            if (full.mShrinkImageRes != -1) full.mFullscreenButton.setImageResource(full.mShrinkImageRes);
        }
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(full);
        full.mCurrentState = mCurrentState;
        full.resolveUIState(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING) full.startProgressTimer();
        cancelProgressTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /**
     * Takes the state back from the fullscreen player, removes it and shows the bars again.
     */
    protected void clearFullscreenLayout() {
        ViewGroup content = CommonUtil.scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(getFullId());
        if (old instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) old;
            full.cancelProgressTimer();
            full.cancelDismissControlViewTimer();
            cloneParams(full, this);
            mCurrentState = full.mCurrentState;
            content.removeView(full);
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
        CommonUtil.showSupportActionBar(getContext(), mActionBar, mStatusBar);
        resolveUIState(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING) startProgressTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /**
     * Copies the source, play state and settings from one player to the other.
     */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mSoundTouch = from.mSoundTouch;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mActionBar = from.mActionBar;
        to.mStatusBar = from.mStatusBar;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        if (to.mTitleTextView != null && from.mTitle != null) to.mTitleTextView.setText(from.mTitle);
    }

    /**
     * Whether the player follows the device's rotation; the stand-in reads no sensor.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /**
     * Whether fullscreen is kept in landscape.
     */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /**
     * Whether fullscreen picks portrait or landscape from the video's size.
     */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /**
     * Whether fullscreen is entered with an animation; the stand-in switches at once.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }
}
