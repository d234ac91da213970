/*
 * Manages can-to-device configuration and each device's cache entry. Add and edit declare a
 * checked Exception for validation failures, which the controllers return to the client as failure
 * messages.
 */
package com.valdanix.trashcan.data.service;

import com.valdanix.trashcan.data.dto.CanConfigDto;

import java.util.List;

public interface ITrashCanConfigService {

    void addConfig(List<CanConfigDto> configList) throws Exception;

    void deleteDevice(List<String> deviceIds);

    void deleteConfig(String deviceId, List<String> canIds);

    void editConfig(List<CanConfigDto> configList) throws Exception;

    void updateCache(String deviceId);
}
