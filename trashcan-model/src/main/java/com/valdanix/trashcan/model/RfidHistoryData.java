/*
 * Maps one RFID reading to a document in the MongoDB collection rfid_history_data through Spring
 * Data. It holds the reading's device id, a long time value, can number, car number and weight.
 * Unlike RfidRealTimeData, it declares no @Indexed field, so it carries no index declarations.
 */
package com.valdanix.trashcan.model;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection="rfid_history_data")
public class RfidHistoryData {
	@Id
	private String id;
	private String deviceId;
	private long rfidTime;
	private String canNo;
	private String carNo;
	private double weigh;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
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
