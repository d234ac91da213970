/*
 * Defines the short string codes that identify each supported device type, as constants on an
 * interface that any class can refer to or implement. Each field is implicitly public static
 * final, and every code is distinct, so a lookup by code matches at most one constant.
 */
package com.valdanix.das.common;

/** 设备类型名称常量接口 **/
public interface DeviceTypes
{
	public static final String DEVICE_TYPE_ET100 = "ET100";
	/**
	 * This code is lowercase, unlike every other code here, and String.equals is case-sensitive,
	 * so "VEHIC" would not match it.
	 */
	public static final String DEVICE_TYPE_VEHICLE = "vehic";//车辆定位仪
	public static final String DEVICE_TYPE_WEIGH = "WEIGH";//汽车地磅
	public static final String DEVICE_TYPE_XM = "XMZZZ";//U型槽(厦门)
	public static final String DEVICE_TYPE_PEIQI = "PEIQI";//配汽站
	public static final String DEVICE_TYPE_FHZL9 = "FHZL9";//福惠直流电源
	public static final String DEVICE_TYPE_VEDHK = "VEDHK";//车载555596
	public static final String DEVICE_TYPE_VTXGC = "VTXGC";//扫地车电瓶扩容
	/**
	 * TRCAN and TRASH are separate codes for bin devices, so a device sending one is not matched
	 * by the other.
	 */
	public static final String DEVICE_TYPE_DUSTBIN = "TRCAN";//垃圾桶
	
	public static final String DEVICE_TYPE_BB808 = "BB808";//一体机定位
	public static final String DEVICE_TYPE_STAFF808 = "ST808";//定位手表
	public static final String DEVICE_TYPE_OPCSER = "OPCSE";//串口OPC
	
	/**
	 * The sub-link transmit and receive codes differ only in their fourth character, T versus R.
	 */
	public static final String DEVICE_TYPE_BB809SUB_TX = "B9STX";//链路809
	public static final String DEVICE_TYPE_BB809SUB_RX = "B9SRX";//链路809
	public static final String DEVICE_TYPE_BB809 = "BB809";//一体机定位
	public static final String DEVICE_TYPE_BB809_RX = "BB9RX";//一体机定位
	
	/** 农灌网关型号 **/
	public static final String DEVICE_TYPE_AGWGW = "AGWGW";
	/** 托利多标敲型号 **/
	public static final String DEVICE_TYPE_TOLEDO = "TOLED";
	/** 易福瑞卡甲烷检测仪型号 **/
	public static final String DEVICE_TYPE_GAS = "MBGAS";
	
	public static final String DEVICE_TYPE_SJTC = "SJTCW";//水家潭污水
	public static final String DEVICE_TYPE_CULVT = "CULVT";//涵洞
	
	public static final String DEVICE_TYPE_DTU = "SCDTU";
	public static final String DEVICE_TYPE_RTU = "RTUSE";
	public static final String DEVICE_TYPE_HJT212 = "HJ212";
	public static final String DEVICE_TYPE_KELONG = "KLONG";
	
	public static final String DEVICE_TYPE_DTUSLY = "LYDTU";
	public static final String DEVICE_TYPE_DTUSLY2 = "DTSLY";
	public static final String DEVICE_TYPE_FUCONG_LIQUD = "FCONG";
	
	public static final String DEVICE_TYPE_NANCE_LIQUD = "NANCE"; //南策隔膜式液位计
	public static final String DEVICE_TYPE_HXT = "HXTTH"; //华星通环境监测一体化仪表
	public static final String DEVICE_TYPE_TRASHCAN = "TRASH"; //垃圾箱设备
	public static final String DEVICE_TYPE_BGESR = "BGESR"; //垃圾站称重设备
    
	/**
	 * This code is four characters long, while every other code here has five.
	 */
	public static final String DEVICE_TYPE_JHWD = "JHWD";//井盖温度传感器
	public static final String DEVICE_TYPE_MBRTU = "MBRTU";//modbus传感器通用类型

	/**
	 * YSDTC and TYDJJ carry the same comment but are distinct codes, so they are told apart only
	 * by the string itself.
	 */
	public static final String DEVICE_TYPE_YSDTC = "YSDTC";//控制器 
	public static final String DEVICE_TYPE_TYDJJ = "TYDJJ";//控制器 
	
	public static final String DEVICE_TYPE_SYJ = "SYJJJ";
	public static final String DEVICE_TYPE_DTUMB = "DTUMB";
	public static final String DEVICE_TYPE_JK = "JKWAT";//金坤(水质传感器)
	public static final String DEVICE_TYPE_Y11 = "Y11SB";//摄制氏有水导波雷达
}
