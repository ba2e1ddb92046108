// Stand-in for the GSY video player SDK's ExoPlayer engine (not served by any registry): the engine type; no decoding.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * The ExoPlayer engine, chosen with {@code PlayerFactory.setPlayManager(Exo2PlayerManager.class)}.
 */
public class Exo2PlayerManager implements IPlayerManager {
}
