/*
 * Persists a device's RFID reports and trash can status reports, each received as a map.
 */
package com.valdanix.trashcan.das.service;

import java.util.Map;

public interface ITrashCanService {
    void saveRfidData(String deviceId, Map<String, Object> map);

    void saveTrashCanData(String deviceId, Map<String, Object> map);
}
