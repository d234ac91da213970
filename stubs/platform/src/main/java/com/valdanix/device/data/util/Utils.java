package com.valdanix.device.data.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

/**
 * Stand-in for the maker's device-data utilities: bean copying and the checks of query parameters.
 * A refused parameter throws IllegalArgumentException with a plain message.
 */
public class Utils {

    /** A new target per source element with the same-named properties copied; null elements give no entry. */
    public static <T> List<T> copy(List<?> sources, Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (Object source : sources) {
            if (source != null) {
                T target = BeanUtils.instantiate(type);
                BeanUtils.copyProperties(source, target);
                list.add(target);
            }
        }
        return list;
    }

    public static void checkDeviceId(String deviceId) {
        if (StringUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is empty");
        }
    }

    /** The time itself, or now when it is later than now. */
    public static Long adjustTimeLessThanNow(Long timestamp) {
        if (timestamp == null) {
            throw new IllegalArgumentException("timestamp is empty");
        }
        return Math.min(timestamp, System.currentTimeMillis());
    }

    public static void checkDateSpanParams(Long beginTimestamp, Long endTimestamp) {
        if (beginTimestamp > endTimestamp) {
            throw new IllegalArgumentException("beginTimestamp is later than endTimestamp");
        }
    }

    public static void checkPageParam(Integer start, Integer limit) {
        if (start < 0 || limit < 1) {
            throw new IllegalArgumentException("start must not be negative and limit must be at least 1");
        }
    }
}
