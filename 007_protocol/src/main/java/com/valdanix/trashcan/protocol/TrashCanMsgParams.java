package com.valdanix.trashcan.protocol;

public interface TrashCanMsgParams {

	public static final String RFID_TIME = "rfidTime";

	public static final String RFID_CAN_NO = "rfidCanNo";

	public static final String RFID_WEIGHT = "rfidWeight";

	public static final String RFID_CARD_NO = "rfidCardNo";

	public static final String RFID_RECORDS = "rfidRecords";

	
	public static final String LNG = "lng";

	public static final String LAT = "lat";

	public static final String ICCID = "iccid";

	public static final String SIGNAL_STRENGTH = "signalStrength";

	public static final String FIRMWARE_VERSION = "firewareVersion";

	public static final String CHARGING_VOLTAGE = "chargingVoltage";

	public static final String CHARGING_CURRENT = "chargingCurrent";

	public static final String DAILY_CHARGE = "dailyCharge";

	public static final String DAILY_CONSUME = "dailyConsume";

	public static final String BATTERY_VOLTAGE = "batteryVoltage";

	public static final String BOARD_TEMPERATURE = "boardTemperature";

	public static final String BATTERY_TEMPERATURE = "batteryTemperature";

	
	public static final String FAULT_TEMPERATURE = "faultTemperature";
	
	public static final String FAULT_CAPACITY = "faultCapacity";
	
	public static final String FAULT_WEIGHT = "faultWeight";
	
	public static final String FAULT_MOTOR_DISCONNECT = "faultMotorDisConnect";
	
	public static final String FAULT_MOTOR_SHORT_CIRCUIT = "faultMotorShortCircuit";
	
	public static final String WORK_TEMPERATURE_LIMIT = "workTemperatureLimit";
	
	public static final String WORK_CAPACITY_FULL = "workCapacityFull";
	
	public static final String WORK_WEIGHT_LIMIT = "workWeightLimit";
	
	public static final String WORK_TRASH_CLEAN = "workTrashClean";
	
	public static final String WORK_CAST_OPEN = "workCastOpen";

	public static final String CAN_TEMPERATURE = "canTemperature";

	public static final String TRASH_WEIGHT = "trashWeight";
	
	public static final String CURRENT_WEIGHT = "currentWeight";
	
	public static final String CAN_DATAS = "canDatas";

	


	public static final String DEV_NO = "devNo";
	public static final String MSG_CODE = "msgCode";
	
	public static final String CRC = "crc";
	
	public static final String FLAG = "flag";
	
	public static final String RESLOVED = "resloved";

}
