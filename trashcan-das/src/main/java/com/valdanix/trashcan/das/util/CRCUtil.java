/*
 * Computes and checks the 16-bit CRC of device frames: reflected polynomial 0xA001, start value
 * 0xFFFF, no final XOR.
 */
package com.valdanix.trashcan.das.util;

/**
 * CRC-16/MODBUS 校验
 */
public class CRCUtil {

    /**
     * 计算CRC（初值0xFFFF，多项式0xA001）
     *
     * @param data 无符号字节数据
     * @return CRC值
     */
    public static int bulidCrc(int[] data) {
        int crc = 0xFFFF;
        for (int b : data) {
            // The mask keeps only the low eight bits, so values above 255 fold into one byte.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // Eight shift steps per input byte. The result always stays within 16 bits.
                crc = (crc & 0x01) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    /**
     * 校验设备数据：最后两个字节为CRC，低字节在前
     *
     * @param data 无符号字节数据（含CRC）
     * @return 校验是否通过
     */
    public static boolean crcDeviceData(int[] data) {
        // Needs at least two elements; a shorter array makes this length negative and throws.
        int[] content = new int[data.length - 2];
        System.arraycopy(data, 0, content, 0, content.length);
        int crc = bulidCrc(content);
        // The data values are compared unmasked, so they must already lie in 0 to 255. CRC 0x4B37
        // must end the array as 0x37, 0x4B.
        return (crc & 0xFF) == data[data.length - 2] && (crc >> 8) == data[data.length - 1];
    }
}
