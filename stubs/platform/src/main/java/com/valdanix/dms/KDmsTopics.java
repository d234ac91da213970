package com.valdanix.dms;

/**
 * Stand-in for the maker's Kafka topic names of device data: the same names as DmsTopics.
 */
public class KDmsTopics {

    public static String getTopicByDeviceType(String deviceType) {
        return DmsTopics.getTopicByDeviceType(deviceType);
    }
}
