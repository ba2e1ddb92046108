/*
 * Click listener that puts the stored work-list video player into window fullscreen within the
 * stored activity, passing true for both flags.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velridex.client.widgets.CustomDubWorkListGSYVideoPlayer;

public final class VideoFullscreenWorkListListener implements View.OnClickListener {
    private final Activity activity;
    private final CustomDubWorkListGSYVideoPlayer player;

    @Override
    public final void onClick(View view) {
        this.player.startWindowFullscreen(this.activity, true, true);
    }

    /**
     * Both references are fixed here; the player comes first and the activity second, the reverse
     * of the startWindowFullscreen call.
     */
    public VideoFullscreenWorkListListener(CustomDubWorkListGSYVideoPlayer customDubWorkListGSYVideoPlayer, Activity activity) {
        this.player = customDubWorkListGSYVideoPlayer;
        this.activity = activity;
    }
}
