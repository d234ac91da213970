package com.valdanix.common.service;

/**
 * Stand-in for the maker's central cache service: hash maps in the shared cache, values as JSON.
 */
public interface ICentralCacheService {

    /** The value of a field of the map under key, or null when there is none. */
    <T> T getMapField(String key, String field, Class<T> type);

    void putMapValue(String key, String field, Object value);

    void removeMapField(String key, String field);
}
