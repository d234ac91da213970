/*
 * Turns JSON device messages into stored RFID weight records. handleMessage parses the text into a
 * CacheMsgWrap and takes out its IMsg. processMsg sends it on by tag, and only
 * TRASHCAN_RFID_STATUS_DATA is handled. processRfidData builds one history record for each weight
 * sensor present, saves them all, then copies the last one into a real-time record whose id is the
 * device guid.
 */
package com.valdanix.trashcan.data.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.valdanix.common.service.AbstractMessageListener;
import com.valdanix.das.common.BusinessDataEnum;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.pojo.CacheMsgWrap;
import com.valdanix.dms.DmsTopics;
import com.valdanix.trashcan.dao.RfidHistoryDao;
import com.valdanix.trashcan.dao.RfidRealTimeDao;
import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.trashcan.model.RfidRealTimeData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrashDataService extends AbstractMessageListener {

    private static Logger LOGGER = LoggerFactory.getLogger(TrashDataService.class);


    private static final List<String> topics = Collections.singletonList(DmsTopics.getTopicByDeviceType("YSDTC"));

    @Autowired
    private RfidHistoryDao rfidHistoryDao;

    @Autowired
    private RfidRealTimeDao rfidRealTimeDao;

    /**
     * A null wrapper or a null inner message is logged and dropped, and no exception is thrown.
     */
    protected void handleMessage(String topic, String jsonMsg) {
        LOGGER.info("received published msg.  topic:{}\n{}", topic, jsonMsg);
        CacheMsgWrap wrap = JSON.parseObject(jsonMsg, CacheMsgWrap.class);
        if (wrap == null) {
            LOGGER.error("received msg is not CacheMsgWrap type");
            return;
        }
        IMsg msg = wrap.getMsg();
        if (msg == null) {
            LOGGER.error("received DeviceMessage is null");
            return;
        }
        processMsg(msg);

    }

    private void processMsg(IMsg iMsg) {
        Object tag = iMsg.getTag();
        // Messages without a tag are ignored silently.
        if (tag == null) {
            return;
        }
        Map<String, Object> paramMap = iMsg.getParams();
        String deviceType = iMsg.getSourceDeviceType();
        String deviceCode = iMsg.getSourceDeviceId();

        // Enum.valueOf throws IllegalArgumentException when the tag text is not a constant name,
        // so unknown tags stop processing here instead of reaching the default branch.
        BusinessDataEnum e = BusinessDataEnum.valueOf(tag.toString());
        switch (e) {
            case TRASHCAN_RFID_STATUS_DATA:
                processRfidData(deviceType, deviceCode, paramMap);
                break;
            default:
                break;
        }

    }

    private void processRfidData(String deviceType, String deviceCode, Map<String, Object> paramMap) {
        // Device type and device id are joined with no separator, for example "YSDTC" and "001"
        // give "YSDTC001".
        String guid = deviceType + deviceCode;// 设备guid
        // sensorMap, rfidCardNo and timestamp must all be present, because a missing key causes a
        // NullPointerException on toString. The timestamp text must also parse as a long.
        Map<String, Object> sensorMap = (Map<String, Object>) paramMap.get("sensorMap");
        String cardNo = paramMap.get("rfidCardNo").toString();// 卡编号
        long rfidTime = Long.parseLong(paramMap.get("timestamp").toString());// 刷卡时间
        List<RfidHistoryData> rfidDatas = Lists.newArrayList();
        double rfidWeight = 0d;
        // 传感器 32~35 依次对应桶号 0~3
        if(sensorMap.get("32") != null){
            rfidWeight = Double.parseDouble(sensorMap.get("32").toString());// 刷卡重量
            rfidDatas.add(initRfidData(guid, cardNo, rfidTime, 0, rfidWeight));
        }
        if(sensorMap.get("33") != null){
            rfidWeight = Double.parseDouble(sensorMap.get("33").toString());
            rfidDatas.add(initRfidData(guid, cardNo, rfidTime, 1, rfidWeight));
        }
        if(sensorMap.get("34") != null){
            rfidWeight = Double.parseDouble(sensorMap.get("34").toString());
            rfidDatas.add(initRfidData(guid, cardNo, rfidTime, 2, rfidWeight));
        }
        if(sensorMap.get("35") != null){
            rfidWeight = Double.parseDouble(sensorMap.get("35").toString());
            rfidDatas.add(initRfidData(guid, cardNo, rfidTime, 3, rfidWeight));
        }
        // 保存垃圾桶的历史数据
        rfidHistoryDao.save(rfidDatas);
        // 保存垃圾桶实时数据
        if(rfidDatas.size() > 0){
            // The real-time record is written only when at least one sensor was present. It copies
            // the last record added, which is the one with the highest can number; in the example
            // that is can "2".
            RfidRealTimeData rfidRealTimeData = new RfidRealTimeData();
            // Spring BeanUtils copies properties whose names and types match, so fields missing
            // from RfidRealTimeData are not carried over.
            BeanUtils.copyProperties(rfidDatas.get(rfidDatas.size() - 1), rfidRealTimeData);
            // The id is set to the device guid, so every real-time save for a device uses the same
            // id.
            rfidRealTimeData.setId(rfidRealTimeData.getDeviceId());
            rfidRealTimeDao.save(rfidRealTimeData);
        }

    }

    /**
     * The can index becomes a string, and the card number is stored through setCarNo.
     */
    private RfidHistoryData initRfidData(String guid, String cardNo, long rfidTime, int canNo, double rfidWeight) {
        RfidHistoryData rfidHistoryData = new RfidHistoryData();
        rfidHistoryData.setDeviceId(guid);
        rfidHistoryData.setCanNo(String.valueOf(canNo));
        rfidHistoryData.setRfidTime(rfidTime);
        rfidHistoryData.setWeigh(rfidWeight);
        rfidHistoryData.setCarNo(cardNo);
        return rfidHistoryData;
    }
}
