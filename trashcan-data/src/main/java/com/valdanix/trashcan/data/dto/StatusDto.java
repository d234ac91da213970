/*
 * Mutable bean for one device status report: position, SIM and signal details, firmware, charging
 * and battery readings, board temperature and a list of per-can entries. Every reading except the
 * creation time is kept as a String, so nothing here parses values, checks ranges or fixes units.
 * Callers must convert the strings themselves and handle null or non-numeric text. The bean has
 * only getters and setters, so any rule about which fields must be present lies with the code that
 * fills or reads it.
 */
package com.valdanix.trashcan.data.dto;

import com.valdanix.trashcan.model.CanData;

import java.util.List;

public class StatusDto {
    
    private String deviceId;
    
    /**
     * Creation time as a primitive long, so an unset value reads as 0 and cannot be told apart
     * from a real zero.
     */
    private long createTime;
    
    /**
     * Longitude and latitude are text, not numbers, so formatting and precision stay whatever the
     * producer sent.
     */
    private String lng;
    
    private String lat;
    
    private String iccid;
    
    private String signalStrength;
    
    /**
     * The field name is spelled firewareVersion, and the getter and setter follow that spelling,
     * so any JSON or bean mapping must use the same key.
     */
    private String firewareVersion;
    
    private String chargingVoltage;
    
    private String chargingCurrent;
    
    /**
     * Daily charge and consumption are plain strings with no unit attached here.
     */
    private String dailyCharge;
    
    private String dailyConsume;
    
    private String batteryVoltage;
    
    private String boardTemperature;
    
    private String batteryTemperature;
    
    /**
     * Per-can data for the device; this may be null when never set.
     */
    private List<CanData> canDataList;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getFirewareVersion() {
        return firewareVersion;
    }

    public void setFirewareVersion(String firewareVersion) {
        this.firewareVersion = firewareVersion;
    }

    public String getChargingVoltage() {
        return chargingVoltage;
    }

    public void setChargingVoltage(String chargingVoltage) {
        this.chargingVoltage = chargingVoltage;
    }

    public String getChargingCurrent() {
        return chargingCurrent;
    }

    public void setChargingCurrent(String chargingCurrent) {
        this.chargingCurrent = chargingCurrent;
    }

    public String getDailyCharge() {
        return dailyCharge;
    }

    public void setDailyCharge(String dailyCharge) {
        this.dailyCharge = dailyCharge;
    }

    public String getDailyConsume() {
        return dailyConsume;
    }

    public void setDailyConsume(String dailyConsume) {
        this.dailyConsume = dailyConsume;
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public String getBoardTemperature() {
        return boardTemperature;
    }

    public void setBoardTemperature(String boardTemperature) {
        this.boardTemperature = boardTemperature;
    }

    public String getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(String batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public List<CanData> getCanDataList() {
        return canDataList;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getCanDataList.
     */
    public void setCanDataList(List<CanData> canDataList) {
        this.canDataList = canDataList;
    }

}
