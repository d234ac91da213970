package com.valdanix.das.msg;

import java.util.Map;

/**
 * Stand-in for the maker's device message: its tag, parameters and source device.
 */
public interface IMsg {

    String getTag();

    Map<String, Object> getParams();

    String getSourceDeviceType();

    String getSourceDeviceId();
}
