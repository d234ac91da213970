/*
 * Collects the string keys that name the fields of a parsed trash-can message. They cover RFID
 * readings, location and SIM identity, charging and battery values, board and battery temperature,
 * the per-can fault and work alarm flags, and framing items such as the message code, CRC and
 * flag. CAN_DATAS names the group of several cans' data, and DEV_NO names which can an entry
 * refers to. Every constant lives on an interface, so each is implicitly public static final.
 */
package com.valdanix.trashcan.protocol;

/**
 * Code matches these keys by their string value, not the constant name. FIRMWARE_VERSION is
 * "firewareVersion", RESLOVED is "resloved" and TRASH_WEIGHT is "trashWeight", so changing a value
 * changes the key that every reader and writer must use. CONFIG here is "config", while
 * RedisKey.CONFIG is a different string. A class implementing both interfaces must qualify CONFIG,
 * because a simple-name reference would be ambiguous and fail to compile.
 */
public interface TrashCanMsgParams {
	/**
	 * rfid时间
	 */
	public static final String RFID_TIME = "rfidTime";
	/**
	 * rfid的can桶号
	 */
	public static final String RFID_CAN_NO = "rfidCanNo";
	/**
	 * rfid称重(千克)
	 */
	public static final String RFID_WEIGHT = "rfidWeight";
	/**
	 * rfid卡号
	 */
	public static final String RFID_CARD_NO = "rfidCardNo";
	/**
	 * rfid缓存的所有记录
	 */
	public static final String RFID_RECORDS = "rfidRecords";

	/**
	 * 经度
	 */
	public static final String LNG = "lng";

	/**
	 * 纬度
	 */
	public static final String LAT = "lat";
	/**
	 * SIMICCID号
	 */
	public static final String ICCID = "iccid";
	/**
	 * 信号强度
	 */
	public static final String SIGNAL_STRENGTH = "signalStrength";
	/**
	 * 固件版本
	 */
	public static final String FIRMWARE_VERSION = "firewareVersion";

	/**
	 * 充电电压
	 */
	public static final String CHARGING_VOLTAGE = "chargingVoltage";

	/**
	 * 充电电流
	 */
	public static final String CHARGING_CURRENT = "chargingCurrent";
	/**
	 * 每日发电量
	 */
	public static final String DAILY_CHARGE = "dailyCharge";
	/**
	 * 每日耗电量
	 */
	public static final String DAILY_CONSUME = "dailyConsume";
	/**
	 * 电池电量
	 */
	public static final String BATTERY_VOLTAGE = "batteryVoltage";

	/**
	 * 板载温度
	 */
	public static final String BOARD_TEMPERATURE = "boardTemperature";

	/**
	 * 电池温度
	 */
	public static final String BATTERY_TEMPERATURE = "batteryTemperature";
	/**
	 * 故障：环境温度异常
	 */
	public static final String FAULT_TEMPERATURE = "faultTemperature";
	/**
	 * 故障：桶满
	 */
	public static final String FAULT_CAPACITY = "faultCapacity";
	/**
	 * 故障：允许的最大重量异常
	 */
	public static final String FAULT_WEIGHT = "faultWeight";
	/**
	 * 故障：电机断路
	 */
	public static final String FAULT_MOTOR_DISCONNECT = "faultMotorDisConnect";
	/**
	 * 故障：电机短路
	 */
	public static final String FAULT_MOTOR_SHORT_CIRCUIT = "faultMotorShortCircuit";

	/**
	 * 工作：温度过高报警
	 */
	public static final String WORK_TEMPERATURE_LIMIT = "workTemperatureLimit";

	/**
	 * 工作：桶满报警
	 */
	public static final String WORK_CAPACITY_FULL = "workCapacityFull";
	/**
	 * 工作：超重报警
	 */
	public static final String WORK_WEIGHT_LIMIT = "workWeightLimit";
	/**
	 * 工作：垃圾清空报警,表示是否有撞门或挪动桶身的事件
	 */
	public static final String WORK_TRASH_CLEAN = "workTrashClean";
	/**
	 * 工作：撞门、开盖报警,表示是否有撞门或挪动桶身的事件
	 */
	public static final String WORK_CAST_OPEN = "workCastOpen";

	/**
	 * 垃圾桶温度
	 */
	public static final String CAN_TEMPERATURE = "canTemperature";
	/**
	 * 投放垃圾次数
	 */
	public static final String TRASH_WEIGHT = "trashWeight";
	/**
	 * 当前桶重量
	 */
	public static final String CURRENT_WEIGHT = "currentWeight";

	/**
	 * 多个桶的数据(垃圾桶协议中后部分数据)
	 */
	public static final String CAN_DATAS = "canDatas";

	/**
	 * 第几个桶
	 */
	public static final String DEV_NO = "devNo";

	/**
	 * 消息编码（终端与监控中心采用该字段对应关系，就是DI1DI0）
	 */
	public static final String MSG_CODE = "msgCode";
	/**
	 * 校验和CRC
	 */
	public static final String CRC = "crc";
	/**
	 * 标志
	 */
	public static final String FLAG = "flag";
	
	
	/**
	 * 是否解析(某些设备是否已经解析过)
	 */
	public static final String RESLOVED = "resloved";
	
	/**
	 * 配置
	 */
	public static final String CONFIG = "config";
}
