/*
 * Lists the kinds of business data used as message tags; it has one constant.
 */
package com.valdanix.das.common;

/** 业务数据类型（消息tag） **/
public enum BusinessDataEnum
{
	TRASHCAN_RFID_STATUS_DATA
}
