/*
 * Decodes the device's six-byte timestamp into a Date in the JVM's default time zone, reading
 * every byte as unsigned.
 */
package com.valdanix.das.common;

import java.util.Calendar;
import java.util.Date;

/** 日期工具 **/
public class DateUtil
{
	/** 6字节时间（年-2000、月、日、时、分、秒）转为本地时间 **/
	public static Date readDateBySix(byte[] bytes)
	{
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the milliseconds, so equal input bytes always give equal Dates.
		calendar.clear();
		// The month byte is 1-based, so byte 12 becomes Calendar month 11. A lenient Calendar
		// rolls out-of-range values over.
		calendar.set(2000 + (bytes[0] & 0xFF), (bytes[1] & 0xFF) - 1, bytes[2] & 0xFF, bytes[3] & 0xFF,
				bytes[4] & 0xFF, bytes[5] & 0xFF);
		return calendar.getTime();
	}
}
