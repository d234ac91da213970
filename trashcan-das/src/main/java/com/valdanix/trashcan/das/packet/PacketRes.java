package com.valdanix.trashcan.das.packet;

import com.valdanix.das.common.packet.AbstractPacket;
import com.valdanix.trashcan.das.util.CRCUtil;
import com.valdanix.trashcan.das.util.DateUtil;
import com.valdanix.trashcan.das.util.UnsignedTransUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

public class PacketRes extends AbstractPacket {

	// 回复分两路和四路（心跳时有这个配置）
	public static final int TOTAL_CAN = 2;

	public PacketRes() {
		super("res");
	}

	public byte[] pack() {
		int totalcan = 0;
		@SuppressWarnings("unchecked")
		List<String> config = (List<String>) get("config");
		// Only a config of exactly 2 or 4 entries is used. Any other size, or no config, falls
		// back to TOTAL_CAN.
		if (config == null || (config.size() != 2 && config.size() != 4)) {
			totalcan = TOTAL_CAN;
		} else {
			totalcan = config.size();
		}
		ByteBuf buf = Unpooled.buffer();
		// 报文 1 起始字节
		buf.writeByte('B');// 42
		buf.writeByte('A');// 41
		// 报文 2 数据包长度
		int length = 45 + 4 * totalcan;
		// The length is written low byte first.
		buf.writeByte(length & 0xff);
		buf.writeByte((length & 0xff00) >> 8);
		// 报文 4 API 数据包生成时间
		buf.writeBytes(DateUtil.millisecond2BytesSix(System.currentTimeMillis()));
		// 报文 6 状态
		if (super.get("crc") != null) {
			// A crc flag takes precedence over resloved. With neither set, the status is 0.
			buf.writeByte(0x03);
		} else if (super.get("resloved") != null) {
			buf.writeByte(0x04);
		} else {
			buf.writeByte(0x00);
		}
		// 报文7 包序号
		buf.writeByte(0);
		// 参数配置
		// 报文 8 环卫服务器 IP
		buf.writeBytes(new byte[] { 85, 85, 85, 0 });
		// 报文 9 环卫服务器端口号
		buf.writeBytes(new byte[] { 0, 0, 0, 0 });
		// 报文 10 进站肩关节角度 7
		buf.writeBytes(new byte[] { 0, 7 });
		// 报文 11 进站臂关节角度 22
		buf.writeBytes(new byte[] { 0, 22 });
		// 报文 12 进站肘关节角度 18
		buf.writeBytes(new byte[] { 0, 18 });
		// 报文 13 进站腕关节角度 6
		buf.writeBytes(new byte[] { 0, 6 });

		// 报文 14 出站肩关节角度 18
		buf.writeBytes(new byte[] { 0, 18 });
		// 报文 15 出站臂关节角度 6
		buf.writeBytes(new byte[] { 0, 6 });
		// 报文 16 出站腕关节角度 7
		buf.writeBytes(new byte[] { 0, 7 });
		// 报文 17 出站抓取关节角度 9
		buf.writeBytes(new byte[] { 0, 9 });

		// 报文 18 倾倒关节角度 7
		buf.writeBytes(new byte[] { 0, 7 });
		// 报文 19 回位关节角度 9
		buf.writeBytes(new byte[] { 0, 9 });
		// 报文 20 翻斗机器人速度
		buf.writeByte(10);
		// 报文 21 翻斗脉冲当量
		buf.writeByte(1);
		// 报文 22 翻斗轨道坐标1
		buf.writeByte(5);
		// 桶配置
		// 报文 23 翻斗轨道坐标2
		// 报文 24 翻斗进桶角度 95
		// 报文 25 垃圾桶容积
		// 报文 26 备用
		if (config == null || (config.size() != 2 && config.size() != 4)) {
			// The default blocks number the cans 1 to totalcan.
			for (int i = 0; i < totalcan; i++) {
				buf.writeByte(i + 1);
				buf.writeByte(95);
				buf.writeByte(0x0f);
				buf.writeByte(0);
			}
		} else {
			for (int i = 0; i < totalcan; i++) {
				int canNo = i + 1;
				try {
					// An entry that is not a number keeps the 1-based position as the can number.
					canNo = Integer.parseInt(config.get(i));
				} catch (Exception e) {
					e.toString();
				}
				// Only the low 8 bits are written, so values above 255 wrap.
				buf.writeByte(canNo);
				buf.writeByte(95);
				buf.writeByte(0x0f);
				buf.writeByte(0);
			}
		}

		// 报文 27 CRC 校验低字节
		// 报文 28 CRC 校验高字节
		byte[] crcByte = new byte[buf.readableBytes()];
		// The CRC covers every byte written so far, from the start marker through the last can
		// block.
		buf.getBytes(0, crcByte);
		int[] data = new int[crcByte.length];
		for (int i = 0; i < crcByte.length; i++) {
			data[i] = UnsignedTransUtil.getUnsignedByte(crcByte[i]);
		}
		int crc = CRCUtil.bulidCrc(data);
		// The CRC is appended low byte first.
		buf.writeByte(crc & 0x00ff);
		buf.writeByte(crc >> 8);
		byte[] bytes1 = new byte[buf.readableBytes()];
		buf.readBytes(bytes1);
		return bytes1;
	}
}
