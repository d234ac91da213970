/*
 * Plain mutable holder for one can's status readings. The five fault flags, the five work alarms
 * and the can temperature are all kept as Strings, the drop count is an int and the current weight
 * is a double. Each getter returns its field, and each setter overwrites it without checks.
 * Several property names, such as faultTemperature, workCastOpen and currentWeight, equal the
 * string values of the matching TrashCanMsgParams constants.
 */
package com.valdanix.trashcan.model;

/**
 * A new instance has every String property null, trash 0 and currentWeight 0.0 until the setters
 * are called.
 */
public class CanData {
	/**
	 * 故障：环境温度异常
	 */
	private String faultTemperature;
	/**
	 * 故障：桶满
	 */
	private String faultCapacity;
	/**
	 * 故障：允许的最大重量异常
	 */
	private String faultWeight;
	/**
	 * 故障：电机断路
	 */
	private String faultMotorDisConnect;
	/**
	 * 故障：电机短路
	 */
	private String faultMotorShortCircuit;
	/**
	 * 工作：温度过高报警
	 */
	private String workTemperatureLimit;
	/**
	 * 工作：桶满报警
	 */
	private String workCapacityFull;
	/**
	 * 工作：超重报警
	 */
	private String workWeightLimit;
	/**
	 * 工作：垃圾清空报警,表示是否有撞门或挪动桶身的事件
	 */
	private String workTrashClean;
	/**
	 * 工作：撞门、开盖报警,表示是否有撞门或挪动桶身的事件
	 */
	private String workCastOpen;
	/**
	 * 垃圾桶温度
	 */
	private String canTemperature;
	/**
	 * 投放垃圾次数
	 */
	private int trash;
	/**
	 * 当前桶重量
	 */
	private double currentWeight;
	
	
	
	
	public String getFaultTemperature() {
		return faultTemperature;
	}
	/**
	 * Stores the argument as given, with null accepted. No format or allowed values are checked
	 * for any flag setter in this class.
	 */
	public void setFaultTemperature(String faultTemperature) {
		this.faultTemperature = faultTemperature;
	}
	public String getFaultCapacity() {
		return faultCapacity;
	}
	public void setFaultCapacity(String faultCapacity) {
		this.faultCapacity = faultCapacity;
	}
	public String getFaultWeight() {
		return faultWeight;
	}
	public void setFaultWeight(String faultWeight) {
		this.faultWeight = faultWeight;
	}
	public String getFaultMotorDisConnect() {
		return faultMotorDisConnect;
	}
	public void setFaultMotorDisConnect(String faultMotorDisConnect) {
		this.faultMotorDisConnect = faultMotorDisConnect;
	}
	public String getFaultMotorShortCircuit() {
		return faultMotorShortCircuit;
	}
	public void setFaultMotorShortCircuit(String faultMotorShortCircuit) {
		this.faultMotorShortCircuit = faultMotorShortCircuit;
	}
	public String getWorkTemperatureLimit() {
		return workTemperatureLimit;
	}
	public void setWorkTemperatureLimit(String workTemperatureLimit) {
		this.workTemperatureLimit = workTemperatureLimit;
	}
	public String getWorkCapacityFull() {
		return workCapacityFull;
	}
	public void setWorkCapacityFull(String workCapacityFull) {
		this.workCapacityFull = workCapacityFull;
	}
	public String getWorkWeightLimit() {
		return workWeightLimit;
	}
	public void setWorkWeightLimit(String workWeightLimit) {
		this.workWeightLimit = workWeightLimit;
	}
	public String getWorkTrashClean() {
		return workTrashClean;
	}
	public void setWorkTrashClean(String workTrashClean) {
		this.workTrashClean = workTrashClean;
	}
	public String getWorkCastOpen() {
		return workCastOpen;
	}
	public void setWorkCastOpen(String workCastOpen) {
		this.workCastOpen = workCastOpen;
	}
	public String getCanTemperature() {
		return canTemperature;
	}
	/**
	 * The temperature stays a String here, so nothing is parsed or range-checked. Callers must
	 * convert it themselves before comparing it.
	 */
	public void setCanTemperature(String canTemperature) {
		this.canTemperature = canTemperature;
	}
	/**
	 * Because the field is a primitive int, this returns 0, not null, when the count was never
	 * set.
	 */
	public int getTrash() {
		return trash;
	}
	public void setTrash(int trash) {
		this.trash = trash;
	}
	public double getCurrentWeight() {
		return currentWeight;
	}
	/**
	 * Any double is accepted, including negative values and NaN. This class does not fix the
	 * weight's unit.
	 */
	public void setCurrentWeight(double currentWeight) {
		this.currentWeight = currentWeight;
	}
	
	
	
	

}
