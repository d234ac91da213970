package com.valdanix.trashcan.das.util;

/**
 * 无符号数据转换
 */
public class UnsignedTransUtil {

    /**
     * 获取双字节无符号数据
     *
     * @param data
     * @return 无符号双字节数据int
     */
    public static int getUnsignedShort(short data) { // 将short转为无符号
        // The mask clears sign-extended bits, so (short)-1 gives 65535; results range 0 to 65535.
        return (data & 0xFFFF);
    }


    /**
     * 获取单字节无符号数据
     *
     * @param data
     * @return 无符号单字节数据int
     */
    public static int getUnsignedByte(byte data) { // 将byte转为无符号
        // (byte)-1 gives 255.
        return (data & 0xFF);
    }

}
