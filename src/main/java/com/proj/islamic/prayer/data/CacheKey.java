package com.proj.islamic.prayer.data;

/**
 * Defines cache keys.
 */
public enum CacheKey {
    /**
     * A cache for storing the sura list.
     */
    SURA_LIST,
    /**
     * A cache for storing the db update version No
     */
    SURA_LIST_VERSION,
}
