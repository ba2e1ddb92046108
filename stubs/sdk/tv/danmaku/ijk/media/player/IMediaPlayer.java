// Stand-in for IjkPlayer's IMediaPlayer (not served by any registry): the player interface the GSY stand-in drives; no decoding.
package tv.danmaku.ijk.media.player;

import java.util.Map;

/**
 * A media player as the GSY managers see it: a data source, asynchronous preparation, a play
 * clock and the listeners that report preparation, completion and errors.
 */
public interface IMediaPlayer {

    void setDataSource(String path, Map<String, String> headers);

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setLooping(boolean looping);

    void release();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
