/*
 * Reads a count byte, then that many 26-byte swipe records, and stores them as a list of maps
 * under "rfidRecords". The input has the CRC already removed.
 */
package com.valdanix.trashcan.das.packet;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.DateUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PacketRfid extends AbstractPacket {

	public PacketRfid() {
		super("rfid");
	}

	/**
	 * <pre>
	 * 		报文 8 人员刷卡记录
	 * 		数据总数，之后为各条刷卡记录
	 * </pre>
	 *
	 * @see com.valdanix.das.common.packet.AbstractPacket#unpack(byte[])
	 */
	@Override
	public void unpack(byte[] bytes) {
		ByteBuf buf = Unpooled.wrappedBuffer(bytes);
		// Nothing checks the count here, so a count larger than the records present throws, which
		// MsgResolver catches.
		int count = buf.readUnsignedByte();
		byte[] tmpBytes = null;
		List<Map<String, Object>> canRfidDatas = Lists.newArrayList();
		for (int i = 0; i < count; i++) {
			// 读取刷卡时间
			tmpBytes = new byte[6];
			buf.readBytes(tmpBytes);
			Date date = DateUtil.readDateBySix(tmpBytes);
			Map<String, Object> canRfidData = Maps.newHashMap();
			canRfidData.put("rfidTime", date.getTime());
			// 读取垃圾桶号码
			canRfidData.put("rfidCanNo", buf.readUnsignedByte());
			// 读取桶内物品状态
			buf.readByte();
			// 读取桶内物品重量
			int weigh = buf.readShortLE();
			// The weight is little-endian and signed, so a negative reading becomes 0; bytes 0x2C
			// 0x01 give 300, which is stored as 3000.
			weigh = weigh < 0? 0 : weigh;
			canRfidData.put("rfidWeight", weigh * 10);
			// 读取刷卡人员卡号内容
			tmpBytes = new byte[16];
			buf.readBytes(tmpBytes);
			// The 16 card bytes are read as ASCII and trimmed of surrounding whitespace.
			canRfidData.put("rfidCardNo", ByteUtil.getAsciiString(tmpBytes).trim());

			canRfidDatas.add(canRfidData);
		}
		super.put("rfidRecords", canRfidDatas);
	}
}
