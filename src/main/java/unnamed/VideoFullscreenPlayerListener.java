/*
 * Click listener that switches the stored video player into window fullscreen within the stored
 * activity, passing true for both flags of startWindowFullscreen.
 */
package unnamed;

import android.view.View;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;

public final class VideoFullscreenPlayerListener implements View.OnClickListener {
    private final BaseActivity activity;
    private final CustomDubGSYVideoPlayer player;

    @Override
    public final void onClick(View view) {
        this.player.startWindowFullscreen(this.activity, true, true);
    }

    /**
     * Both references are fixed here; note the parameter order is player first, then activity,
     * unlike the call they feed.
     */
    public VideoFullscreenPlayerListener(CustomDubGSYVideoPlayer customDubGSYVideoPlayer, BaseActivity baseActivity) {
        this.player = customDubGSYVideoPlayer;
        this.activity = baseActivity;
    }
}
