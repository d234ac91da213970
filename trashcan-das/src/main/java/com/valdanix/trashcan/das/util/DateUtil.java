/*
 * Encodes a millisecond time as the six-byte device timestamp in the JVM's default zone, with the
 * same layout that the common module's readDateBySix decodes.
 */
package com.valdanix.trashcan.das.util;

import java.util.Calendar;

/**
 * 日期转换
 */
public class DateUtil {

    /**
     * 毫秒时间转为6字节时间（年-2000、月、日、时、分、秒，本地时间）
     *
     * @param millisecond 毫秒时间
     * @return 6字节时间
     */
    public static byte[] millisecond2BytesSix(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        // The year minus 2000 is cast to a byte, so only years 2000 to 2255 survive an unsigned
        // read. Calendar months are 0-based, hence the +1. Milliseconds are dropped.
        return new byte[] { (byte) (calendar.get(Calendar.YEAR) - 2000), (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) calendar.get(Calendar.DAY_OF_MONTH), (byte) calendar.get(Calendar.HOUR_OF_DAY),
                (byte) calendar.get(Calendar.MINUTE), (byte) calendar.get(Calendar.SECOND) };
    }
}
