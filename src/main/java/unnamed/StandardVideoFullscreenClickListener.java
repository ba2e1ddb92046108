/*
 * Click listener that calls startWindowFullscreen on the captured StandardGSYVideoPlayer, passing
 * the captured Context.
 */
package unnamed;

public final class StandardVideoFullscreenClickListener implements android.view.View.OnClickListener {
    private final com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer player;
    private final android.content.Context context;

    public StandardVideoFullscreenClickListener(com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer player, android.content.Context context) {
        this.player = player;
        this.context = context;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The two true flags are fixed, so starting fullscreen for another player or context needs
        // a new listener instance.
        player.startWindowFullscreen(context, true, true);
    }
}
