/*
 * Mutable bean for one RFID swipe reading: device, swipe time, can number, card field and weight.
 * Its field names match the ones TrashDataService.initRfidData fills on RfidHistoryData, and it
 * holds no logic beyond getters and setters.
 */
package com.valdanix.trashcan.data.dto;

public class RfidDto {
    
    private String deviceId;
    
    /**
     * Swipe time as a primitive long, so an unset value reads as 0 rather than null.
     */
    private long rfidTime;
    
    private String canNo;
    
    private String carNo;
    
    /**
     * Primitive double, so a missing weight reads as 0.0.
     */
    private double weigh;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getRfidTime() {
        return rfidTime;
    }

    public void setRfidTime(long rfidTime) {
        this.rfidTime = rfidTime;
    }

    public String getCanNo() {
        return canNo;
    }

    public void setCanNo(String canNo) {
        this.canNo = canNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public double getWeigh() {
        return weigh;
    }

    public void setWeigh(double weigh) {
        this.weigh = weigh;
    }

}
