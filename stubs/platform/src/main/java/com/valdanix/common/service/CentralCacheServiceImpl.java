package com.valdanix.common.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the maker's central cache service, on Redis hashes, values as JSON.
 */
@Service
public class CentralCacheServiceImpl implements ICentralCacheService {

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public <T> T getMapField(String key, String field, Class<T> type) {
        Object value = redisTemplate.opsForHash().get(key, field);
        return value == null ? null : JSON.parseObject(value.toString(), type);
    }

    @Override
    public void putMapValue(String key, String field, Object value) {
        redisTemplate.opsForHash().put(key, field, JSON.toJSONString(value));
    }

    @Override
    public void removeMapField(String key, String field) {
        redisTemplate.opsForHash().delete(key, field);
    }
}
