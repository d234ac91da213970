/*
 * Exposes two HTTP endpoints that take a raw device frame as the request body. "status" passes it
 * to MsgResolver as type 0 and "rfid" as type 1. Each returns the packed reply bytes, or null when
 * the resolver gives none or an empty array. The device number is read here only for logging.
 */
package com.valdanix.trashcan.das.controller;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.trashcan.das.MsgResolver;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TrashCanController {

	private static final Logger	LOGGER	= LoggerFactory.getLogger(TrashCanController.class);

	@Autowired
	private MsgResolver			msgResolver;

	@RequestMapping(value = "status")
	public byte[] receiveStatusMsg(HttpServletResponse response, @RequestBody byte[] bytes) {
		LOGGER.info("data:" + ByteUtil.bytesToHexString(bytes));
		String devNo = getDevNo(bytes);
		LOGGER.info(devNo + " recieve data:" + ByteUtil.bytesToHexString(bytes));
		// A frame with a bad start marker or an unknown type yields null, so the response has no
		// reply bytes.
		byte[] data = msgResolver.resolve(bytes, 0);
		if (null != data && data.length > 0) {
			LOGGER.info(devNo + " data res:" + ByteUtil.bytesToHexString(data));
			return data;
		}
		return null;
	}

	@RequestMapping(value = "rfid")
	public byte[] receiveRfidMsg(HttpServletResponse response, @RequestBody byte[] bytes) {
		LOGGER.info("data:" + ByteUtil.bytesToHexString(bytes));
		String devNo = getDevNo(bytes);
		LOGGER.info(devNo + " recieve data:" + ByteUtil.bytesToHexString(bytes));
		byte[] data = msgResolver.resolve(bytes, 1);
		if (null != data && data.length > 0) {
			LOGGER.info(devNo + " data res:" + ByteUtil.bytesToHexString(data));
			return data;
		}
		return null;
	}

	/**
	 * Skips the 2 start bytes and 2 length bytes, then hex-encodes the 12 device-number bytes. A
	 * body shorter than 16 bytes makes Netty throw before the resolver runs.
	 */
	private String getDevNo(byte[] bytes) {
		ByteBuf buf = Unpooled.wrappedBuffer(bytes);
		buf.skipBytes(4);
		byte[] tempBytes = new byte[12];
		buf.readBytes(tempBytes);
		return ByteUtil.bytesToHexString(tempBytes);
	}
}
