/*
 * Static helpers that turn raw device bytes into a hex string, a little-endian short or an ASCII
 * string. Callers must pass non-null arrays, and getShort needs at least two bytes.
 */
package com.valdanix.das.common;

import java.nio.charset.StandardCharsets;

/** 字节数组转换工具 **/
public class ByteUtil
{
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/** 字节数组转为大写十六进制字符串，无分隔符 **/
	public static String bytesToHexString(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
		{
			// The shift keeps the byte's sign, so the mask is needed. For example, byte 0xAB gives
			// nibbles 0xA and 0xB, which become "AB".
			sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
		}
		return sb.toString();
	}

	/** 两个字节转为short，低字节在前 **/
	public static short getShort(byte[] bytes)
	{
		// Example: {0x34, 0x12} gives 0x1234. Values above 0x7FFF come out negative, and bytes
		// after index 1 are ignored.
		return (short) ((bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8));
	}

	/** 字节数组按ASCII转为字符串 **/
	public static String getAsciiString(byte[] bytes)
	{
		return new String(bytes, StandardCharsets.US_ASCII);
	}
}
