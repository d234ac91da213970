/*
 * Carries one can binding exactly as the config endpoints receive it: the device id, the can's own
 * id, its slot number (canNo) and its type, all as strings. The service later parses canNo and
 * canType as integers and checks that canType lies between 0 and 5.
 */
package com.valdanix.trashcan.data.dto;

/**
 * 功能:绑定设备的DTO类
*/
public class CanConfigDto {
    private String deviceId;
    private String canId;
    private String canNo;
    private String canType;

    public String getCanId() {
        return canId;
    }

    public void setCanId(String canId) {
        this.canId = canId;
    }

    public String getCanNo() {
        return canNo;
    }

    public void setCanNo(String canNo) {
        this.canNo = canNo;
    }

    public String getCanType() {
        return canType;
    }

    public void setCanType(String canType) {
        this.canType = canType;
    }



    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
