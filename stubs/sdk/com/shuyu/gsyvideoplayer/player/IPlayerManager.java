// Stand-in for the GSY video player SDK (not served by any registry): the playback-engine type; no decoding.
package com.shuyu.gsyvideoplayer.player;

/**
 * A playback engine that {@link PlayerFactory} can be told to use. Every engine of the stand-in
 * plays on the same clock ({@code IjkMediaPlayer}), so the choice is only recorded.
 */
public interface IPlayerManager {
}
