// Stand-in for the GSY video player SDK (not served by any registry): records the chosen engine; no decoding.
package com.shuyu.gsyvideoplayer.player;

/**
 * Holds the engine class that players should use.
 */
public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }
}
