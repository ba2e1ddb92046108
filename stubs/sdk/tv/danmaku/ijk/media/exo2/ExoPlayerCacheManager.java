// Stand-in for the GSY video player SDK's ExoPlayer cache (not served by any registry): the cache type; nothing is cached.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

/**
 * ExoPlayer's cache, chosen with {@code CacheFactory.setCacheManager(ExoPlayerCacheManager.class)}.
 */
public class ExoPlayerCacheManager implements ICacheManager {
}
