package com.velridex.client.base.activity;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.velridex.client.utils.MyMediaPlayerUtil;

/**
 * Base of the screens that play audio or record the user's voice: it notes when the screen has
 * been paused (so it can reload on return) and stops the shared player when it leaves.
 */
public abstract class BaseAudioActivity<P extends MvpPresenter> extends BaseActivity<P> {
    /** True once the screen has left the foreground; the screen clears it when it has reloaded. */
    public boolean paused;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        MyMediaPlayerUtil.stopPlayAudio();
    }
}
