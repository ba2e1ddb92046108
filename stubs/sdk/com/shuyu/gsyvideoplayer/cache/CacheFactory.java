// Stand-in for the GSY video player SDK (not served by any registry): records the chosen cache; nothing is cached.
package com.shuyu.gsyvideoplayer.cache;

/**
 * Holds the cache class that players should use.
 */
public class CacheFactory {
    private static Class<? extends ICacheManager> sICacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sICacheManager = cacheManager;
    }
}
