package com.valdanix.dms;

/**
 * Stand-in for the maker's topic names of device data.
 */
public class DmsTopics {

    /** The topic that the data of a device type is published to. */
    public static String getTopicByDeviceType(String deviceType) {
        return "dms." + deviceType;
    }
}
