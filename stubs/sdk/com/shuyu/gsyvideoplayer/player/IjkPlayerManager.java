// Stand-in for the GSY video player SDK (not served by any registry): the IJK engine type and its log level; no decoding.
package com.shuyu.gsyvideoplayer.player;

/**
 * The IJK engine. Only its log level is kept; the stand-in writes no engine logs.
 */
public class IjkPlayerManager implements IPlayerManager {
    private static int logLevel = 1;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
