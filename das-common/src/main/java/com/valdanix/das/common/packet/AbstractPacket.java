/*
 * Base of decoded packets. It holds the packet id and a map of parameters, which subclasses fill
 * from the payload in unpack and callers read by key.
 */
package com.valdanix.das.common.packet;

import java.util.HashMap;
import java.util.Map;

/** 报文基类：报文编号及解析出的参数 **/
public abstract class AbstractPacket
{
	private final String packetId;

	/**
	 * Starts empty. setParamMap replaces the map itself, so later put calls write into the map the
	 * caller handed in.
	 */
	private Map<String, Object> paramMap = new HashMap<String, Object>();

	public AbstractPacket(String packetId)
	{
		this.packetId = packetId;
	}

	/** 解析报文内容到参数中，无内容的报文不解析 **/
	public void unpack(byte[] bytes)
	{
	}

	public void put(String key, Object value)
	{
		paramMap.put(key, value);
	}

	public Object get(String key)
	{
		return paramMap.get(key);
	}

	public Map<String, Object> getParamMap()
	{
		// Returns the live map, so changes made through it are seen by get.
		return paramMap;
	}

	public void setParamMap(Map<String, Object> paramMap)
	{
		this.paramMap = paramMap;
	}
}
