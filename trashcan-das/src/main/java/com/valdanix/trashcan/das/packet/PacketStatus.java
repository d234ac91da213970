package com.valdanix.trashcan.das.packet;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

public class PacketStatus extends AbstractPacket {

	public PacketStatus() {
		super("status");
	}

	/**
	 * <pre>
	 * 		报文 7 心跳数据
	 * 			1、GPRS_ICCID；
	 * 			2、设备GPS经度
	 * 			3、设备GPS纬度
	 * 			4、GPRS信号强度
	 * 			5、软件版本号；
	 * 			6、煤机充电电压
	 * 			7、充电电流
	 * 			8、日充电量
	 * 			9、日耗电量
	 * 			10、电瓶电压
	 * 			11、煤机温度
	 * 			12、电瓶温度
	 * 			2字节，预留
	 * 			数据总数
	 *
	 * 			CAN子数据包{
	 * 			1、状态信息标志
	 * 			2、工作状态标志
	 * 			3、垃圾桶（金属桶）温度
	 * 			4、垃圾桶中所装重量
	 * 			5、传感器实时检测到的重量
	 *
	 * 			}
	 * </pre>
	 *
	 * @see com.valdanix.das.common.packet.AbstractPacket#unpack(byte[])
	 */
	@Override
	public void unpack(byte[] bytes) {
		// Fields must be read in wire order, because each offset follows from the ones before it.
		// Multi-byte fields are little-endian.
		ByteBuf buf = Unpooled.wrappedBuffer(bytes);
		byte[] tmpByte = null;

		// 读取GPRS_ICCID
		tmpByte = new byte[10];
		buf.readBytes(tmpByte);
		super.put("iccid", ByteUtil.bytesToHexString(tmpByte));

		// 读取设备GPS经度
		int lng = buf.readIntLE();
		// Signed millionths of a degree: 116397128 gives 116.397128.
		super.put("lng", (double) lng / 1000000);
		// 读取设备GPS纬度
		int lat = buf.readIntLE();
		super.put("lat", (double) lat / 1000000);

		// 读取GPRS信号强度
		byte signalStrength = buf.readByte();
		// This maps the modem's 0–31 scale to dBm; 99 means unknown and gives 0. Raw values 32–98
		// and 100 or more (the latter read as negative bytes) are kept as they are.
		if (signalStrength == 0) {
			signalStrength = -115;
		} else if (signalStrength == 1) {
			signalStrength = -111;
		} else if (signalStrength == 31) {
			signalStrength = -52;
		} else if (signalStrength == 99) {
			signalStrength = 0;
		} else if (signalStrength >= 2 && signalStrength <= 30) {
			// The result fits a byte: 2 gives -110 and 30 gives -54.
			signalStrength = (byte) (-110 + 2 * (signalStrength - 2));
		}
		super.put("signalStrength", signalStrength);

		// 读取软件版本号
		super.put("firewareVersion", buf.readUnsignedByte());

		// 读取煤机充电电压
		super.put("chargingVoltage", buf.readShortLE() * 10);
		// 读取充电电流
		super.put("chargingCurrent", buf.readShortLE());
		// 读取日充电量
		super.put("dailyCharge", buf.readShortLE());
		// 读取日耗电量
		super.put("dailyConsume", buf.readShortLE());
		// 读取电瓶电压
		super.put("batteryVoltage", buf.readShortLE() * 10);
		// 读取煤机温度
		super.put("boardTemperature", buf.readUnsignedByte());
		// 读取电瓶温度
		super.put("batteryTemperature", buf.readUnsignedByte());
		// 读取预留
		buf.readByte();
		// The two reserved bytes are skipped so that the count and the entries land at their
		// offsets.
		buf.readByte();

		// The count runs 0–255. If it exceeds the entries present, reads run past the end and
		// throw IndexOutOfBoundsException. If it is smaller, the extra bytes are ignored.
		int count = buf.readUnsignedByte();

		List<Map<String, Object>> canDatas = Lists.newArrayList();
		for (int i = 0; i < count; i++) {
			// Each entry becomes one map whose flags are stored as Integer 0 or 1.
			Map<String, Object> canData = Maps.newHashMap();
			// 1、状态信息标志
			byte faultStatus = buf.readByte();
			// bit5：电机短路：0 正常，1 短路
			// bit4：电机线断开：0 正常，1 断开
			// bit2：称重传感器损坏：0 正常，1 损坏
			// bit1：装载量传感器损坏：0 正常，1 损坏
			// bit0：温度传感器损坏：0 正常，1 损坏
			int faultTemperature = (faultStatus & 0x01) > 0 ? 1 : 0;// 温度传感器损坏：0 正常，1
			// 损坏
			canData.put("faultTemperature", faultTemperature);
			int faultCapacity = (faultStatus & 0x02) > 0 ? 1 : 0;// 装载量传感器损坏：0
			// 正常，1 损坏
			canData.put("faultCapacity", faultCapacity);
			int faultWeight = (faultStatus & 0x04) > 0 ? 1 : 0;// 称重传感器损坏：0 正常，1
			// 损坏
			canData.put("faultWeight", faultWeight);
			// Bit 3 of the fault byte is not read.
			int faultMotorDisConnect = (faultStatus & 0x10) > 0 ? 1 : 0;// 电机线断开：0
			// 正常，1
			// 断开
			canData.put("faultMotorDisConnect", faultMotorDisConnect);
			int faultMotorShortCircuit = (faultStatus & 0x20) > 0 ? 1 : 0;// 电机短路：0
			// 正常，1
			// 短路
			canData.put("faultMotorShortCircuit", faultMotorShortCircuit);

			// 2、工作状态标志
			byte workStatus = buf.readByte();
			// bit4：开盖条件满足：0 不满足，1 满足
			// bit3：垃圾桶内物品清空完成：0 没清完，1 清空
			// bit2：重量超限：0 未超限，1 超限
			// bit1：容量已满：0 未满，1 满
			// bit0：温度正常：0 正常，1 过高
			int workTemperatureLimit = (workStatus & 0x01) > 0 ? 1 : 0;// 温度正常：0 正常，1
			// 过高
			canData.put("workTemperatureLimit", workTemperatureLimit);
			int workCapacityFull = (workStatus & 0x02) > 0 ? 1 : 0;// 容量已满：0 未满，1 满
			canData.put("workCapacityFull", workCapacityFull);
			int workWeightLimit = (workStatus & 0x04) > 0 ? 1 : 0;// 重量超限：0 未超限，1 超限
			canData.put("workWeightLimit", workWeightLimit);
			int workTrashClean = (workStatus & 0x08) > 0 ? 1 : 0;// 垃圾桶内物品清空完成：0
			// 没清完，1 清空
			canData.put("workTrashClean", workTrashClean);
			int workCastOpen = (workStatus & 0x10) > 0 ? 1 : 0;// 开盖条件满足：0 不满足，1 满足
			canData.put("workCastOpen", workCastOpen);

			// 3、垃圾桶（金属桶）温度，0~250 默认250，代表无传感器
			canData.put("canTemperature", buf.readUnsignedByte());
			// 4、垃圾桶中所装重量
			short trashWeight = buf.readUnsignedByte();
			trashWeight = trashWeight < 0? 0 : trashWeight;
			canData.put("trashWeight", trashWeight);
			// 5、传感器实时检测到的重量
			int currentWeight = buf.readShortLE() * 10;//单位为10g，乘10换算为g
			// readShortLE is signed, so raw 0x8000 and above is negative and clamps to 0. The
			// largest weight is 32767 × 10 = 327670 g.
			currentWeight = currentWeight < 0 ? 0 : currentWeight;
			canData.put("currentWeight", currentWeight);
			canDatas.add(canData);
		}
		// The list is always present, and empty when the count is 0.
		super.put("canDatas", canDatas);
	}
}
