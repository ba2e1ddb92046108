// Stand-in for the GSY video player SDK (not served by any registry): the cache type; nothing is cached.
package com.shuyu.gsyvideoplayer.cache;

/**
 * A play-while-caching strategy that {@link CacheFactory} can be told to use.
 */
public interface ICacheManager {
}
