/*
 * Parses one raw device frame: a two-byte start marker, a two-byte length, a 12-byte device
 * number, then a body chosen by type (1 is card-swipe records, 0 is heartbeat status). A body of
 * the expected size is unpacked; the whole frame is CRC-checked; a passing frame is saved through
 * the trash can service. Failure markers go into paramMap as "resloved" or "crc", and PacketRes
 * turns them into the reply status. Any frame that gets past the start check and has type 0 or 1
 * gets a reply, even on failure.
 */
package com.valdanix.trashcan.das;

import com.google.common.collect.Maps;
import com.valdanix.common.service.ICentralCacheService;
import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.packet.AbstractPacket;
import com.valdanix.trashcan.das.packet.PacketRes;
import com.valdanix.trashcan.das.packet.PacketRfid;
import com.valdanix.trashcan.das.packet.PacketStatus;
import com.valdanix.trashcan.das.service.ITrashCanService;
import com.valdanix.trashcan.das.util.CRCUtil;
import com.valdanix.trashcan.das.util.UnsignedTransUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MsgResolver {

	private static final Logger				LOGGER	= LoggerFactory.getLogger(MsgResolver.class);

	@Autowired
	private ITrashCanService					trashCanService;
	@Autowired
	private ICentralCacheService			ccs;

	/**
	 * Inbound frames must start with these two bytes, or they are logged and get no reply.
	 */
	private static byte[]					START	= new byte[] { 'A', 'B' };

	/**
	 * 所有报文(除心跳包)须进行CRC校验，CRC 校验错误的，平台不处理
	 */
	public byte[] resolve(byte[] bytes, int type) {
		ByteBuf buf = Unpooled.wrappedBuffer(bytes);
		byte[] tmpBytes = null;
		Map<String, Object> paramMap = Maps.newHashMap();
		int flag = 0;// 1,rfid;2,status;3,解析失败
		boolean needResponse = false;
		// 报文 1 起始字节
		tmpBytes = new byte[2];
		buf.readBytes(tmpBytes);
		if (!Arrays.equals(START, tmpBytes)) {
			LOGGER.error("Start not match:" + ByteUtil.bytesToHexString(bytes));
			return null;
		}
		// 报文 2 长度
		tmpBytes = new byte[2];
		tmpBytes[0] = buf.readByte();
		tmpBytes[1] = buf.readByte();
		ByteUtil.getShort(tmpBytes);
		// 报文 3 设备编号
		tmpBytes = new byte[12];
		buf.readBytes(tmpBytes);
		String deviceNo = ByteUtil.bytesToHexString(tmpBytes);
		paramMap.put("devNo", deviceNo);
		buf.markReaderIndex();
		AbstractPacket packet = null;
		// 报文 8 人员刷卡记录
		if (type == 1) {
			// The body is a count byte, 26-byte records and a 2-byte CRC, so 2 records give 55
			// bytes and (55-3)%26 = 0; any other size gets status 0x04 without parsing.
			if ((buf.readableBytes() - 3) % 26 != 0) {
				// 心跳和刷卡中都可能包含回复，所以第一个读到为回复报文后，后续不处理直接回复
				paramMap.put("resloved", 0);
				flag = 3;
				needResponse = true;
			} else {
				packet = new PacketRfid();
				try {
					tmpBytes = new byte[buf.readableBytes() - 2];// 去掉后面校验部分
					buf.readBytes(tmpBytes);
					packet.unpack(tmpBytes);
					flag = 1;
					needResponse = true;
				} catch (Exception e) {
					LOGGER.info(deviceNo + ":" + e.toString(), e);
					paramMap.put("resloved", 0);
					flag = 3;
					needResponse = true;
				}
			}
		} else if (type == 0) {
			// 报文 7 心跳数据
			if ((buf.readableBytes() - 37) % 6 != 0) {
				// 心跳和刷卡中都可能包含回复，所以第一个读到为回复报文后，后续不处理直接回复
				needResponse = true;
				flag = 3;
				paramMap.put("resloved", 0);
			} else {
				// The 37 is PacketStatus's 34 fixed bytes, its count byte and the 2-byte CRC; each
				// CAN block it reads takes 6 bytes.
				packet = new PacketStatus();
				try {
					tmpBytes = new byte[buf.readableBytes() - 2];// 去掉后面校验部分
					buf.readBytes(tmpBytes);
					packet.unpack(tmpBytes);
					needResponse = true;
					flag = 2;
				} catch (Exception e) {
					LOGGER.error(deviceNo + ":" + e.toString(), e);
					needResponse = true;
					flag = 3;
					paramMap.put("resloved", 0);
				}
			}
		}

		// Flag 0 means type was neither 0 nor 1; needResponse then stays false and null is
		// returned.
		if (flag != 3 && flag != 0) {
			paramMap.putAll(packet.getParamMap());
			// 计算CRC
			int[] data = new int[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				data[i] = UnsignedTransUtil.getUnsignedByte(bytes[i]);
			}
			// The check covers the whole received frame, start bytes and trailing CRC included.
			boolean isCrcOk = CRCUtil.crcDeviceData(data);
			if (isCrcOk) {
				LOGGER.info(paramMap.toString());
				if (paramMap.get("resloved") == null) {
					try {
						if (flag == 2) {
							trashCanService.saveTrashCanData(deviceNo, paramMap);
						} else if(flag == 1){
							trashCanService.saveRfidData(deviceNo, paramMap);
						}
					} catch (Exception e) {
						// 错误不影响回复
						LOGGER.error(deviceNo + ":" + e.toString(), e);
					}
				}
			} else {
				LOGGER.error(deviceNo + ":crc wrong:" + ByteUtil.bytesToHexString(bytes));
				// PacketRes writes status 0x03 for this key, ahead of 0x04 for resloved.
				paramMap.put("crc", 0);
			}
		}

		if (needResponse) {
			@SuppressWarnings("unchecked")
			List<String> config = ccs.getMapField("jcss.trashcan.config", "TRASH" + deviceNo, List.class);
			paramMap.put("config", config);
			PacketRes packetRes = new PacketRes();
			packetRes.setParamMap(paramMap);
			return packetRes.pack();
		}
		return null;
	}
}
