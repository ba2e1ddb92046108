/*
 * On click, calls startWindowFullscreen on the captured NormalGSYVideoPlayer, using the captured
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;

public final class NormalVideoFullscreenClickListener implements View.OnClickListener {
    private final NormalGSYVideoPlayer player;
    private final Activity activity;

    public NormalVideoFullscreenClickListener(NormalGSYVideoPlayer player, Activity activity) {
        this.player = player;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both true flags are passed unchanged on every click, and the clicked view is not used.
        player.startWindowFullscreen(activity, true, true);
    }
}
