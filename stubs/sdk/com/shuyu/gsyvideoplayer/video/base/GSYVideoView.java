// Stand-in for the GSY video player SDK (not served by any registry): the player view's play state; no decoding.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The state machine of a player view. {@code setUp} keeps the source, {@code startPlayLogic}
 * prepares it through the view's manager, which makes this view its listener; the manager's
 * clock then reports prepared (the view starts playing, at the seek-on-start position if one was
 * set), completion, or an error. Pause, resume, seek and release act on that manager. The
 * layout is inflated from {@link #getLayoutId()}; views are found by their GSY id names
 * (surface_container, thumb, start, back, title, layout_top, layout_bottom, current, progress,
 * total, fullscreen, loading, bottom_progressbar, lock_screen).
 */
public abstract class GSYVideoView extends GSYTextureRenderView implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mPlayPosition = -22;
    protected long mSeekOnStart = -1;
    protected long mCurrentPosition;
    protected float mSpeed = 1;
    protected boolean mSoundTouch;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mHadPlay;
    protected boolean mHadPrepared;
    protected boolean mPauseBeforePrepared;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mShowPauseCover;
    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle;
    protected String mPlayTag = "";
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected Context mContext;
    protected VideoAllCallBack mVideoAllCallBack;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = findViewById(idOf(this, "surface_container"));
    }

    /** The id of the given name in the app's resources, 0 if there is none. */
    static int idOf(View view, String name) {
        return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
    }

    public abstract int getLayoutId();

    public abstract void startPlayLogic();

    protected abstract GSYVideoViewBridge getGSYVideoManager();

    protected abstract boolean backFromFull(Context context);

    protected abstract void releaseVideos();

    protected abstract void setStateAndUi(int state);

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, (File) null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, title, true);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (mapHeadData != null) mMapHeadData = mapHeadData;
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        if (changeState) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Ends whatever the manager was playing and prepares this view's source through it.
     */
    protected void prepareVideo() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (manager.listener() != null) manager.listener().onCompletion();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /**
     * The start button: plays, pauses or resumes by the current state.
     */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********* no url *********");
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
            prepareVideo();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        mHadPrepared = true;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        startAfterPrepared();
    }

    /**
     * Starts the prepared source, at the seek-on-start position if one was set, and pauses again
     * if a pause came while preparing.
     */
    public void startAfterPrepared() {
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        mHadPlay = false;
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().setLastListener(null);
        }
        mHadPlay = false;
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
            return;
        }
        if (isCurrentMediaListener() && getGSYVideoManager().isPlaying()) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            if (seek && mCurrentPosition > 0) getGSYVideoManager().seekTo(mCurrentPosition);
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            mCurrentPosition = 0;
        }
    }

    /**
     * Ends this view's playback if it is the one playing.
     */
    public void release() {
        if (isCurrentMediaListener()) releaseVideos();
    }

    public void seekTo(long position) {
        if (position > 0) getGSYVideoManager().seekTo(position);
    }

    /**
     * The play position in ms while playing or paused, otherwise the last kept position.
     */
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            position = (int) getGSYVideoManager().getCurrentPosition();
        }
        if (position == 0 && mCurrentPosition > 0) return (int) mCurrentPosition;
        return position;
    }

    /**
     * The duration in ms, 0 while it is unknown.
     */
    public int getDuration() {
        return (int) getGSYVideoManager().getDuration();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() != null && getGSYVideoManager().listener() == this;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setSpeed(float speed, boolean soundTouch) {
        mSpeed = speed;
        mSoundTouch = soundTouch;
        if (isCurrentMediaListener()) getGSYVideoManager().setSpeed(speed, soundTouch);
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setMapHeadData(Map<String, String> headData) {
        if (headData != null) mMapHeadData = headData;
    }

    /**
     * Whether a paused picture should cover the view; the stand-in has no picture to keep.
     */
    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }
}
