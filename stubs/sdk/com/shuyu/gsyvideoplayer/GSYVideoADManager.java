// Stand-in for the GSY video player SDK (not served by any registry): the manager of advert players; no decoding.
package com.shuyu.gsyvideoplayer;

/**
 * A second shared manager, kept apart from {@link GSYVideoManager}, for advert players.
 */
public class GSYVideoADManager extends GSYVideoBaseManager {
    private static GSYVideoADManager videoManager;

    public GSYVideoADManager() {
        init();
    }

    public static synchronized GSYVideoADManager instance() {
        if (videoManager == null) videoManager = new GSYVideoADManager();
        return videoManager;
    }
}
