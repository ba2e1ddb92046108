// Stand-in for the GSY video player SDK (not served by any registry): display and render type settings; no decoding.
package com.shuyu.gsyvideoplayer.utils;

/**
 * The global picture scaling type and render view type of the players.
 */
public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int TEXTURE = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
    private static int sRenderType = TEXTURE;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getRenderType() {
        return sRenderType;
    }
}
