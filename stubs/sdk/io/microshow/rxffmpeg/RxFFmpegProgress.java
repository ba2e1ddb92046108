// Stand-in for the RxFFmpeg library (not served by any registry): one progress report of a command.
package io.microshow.rxffmpeg;

/**
 * A command's state: running with a percent and the media time reached, or finished.
 */
public class RxFFmpegProgress {
    public static final int STATE_RUNNING = 0;
    public static final int STATE_FINISH = 1;

    public final int state;
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
