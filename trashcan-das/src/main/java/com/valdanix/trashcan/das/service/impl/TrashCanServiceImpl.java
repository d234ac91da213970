/*
 * Turns decoded device reports, given as string-keyed maps, into history and real-time records and
 * saves them through four DAOs. Both save methods prefix the device id with "TRASH", save the
 * accepted report data to a history store, then copy the last saved history record into a
 * real-time record whose id is that prefixed device id. This gives each device one real-time id
 * beside its history. RFID records are filtered by card number before saving, while a trash can
 * report is saved whole, with one CanData per entry of its "canDatas" list.
 */
package com.valdanix.trashcan.das.service.impl;

import com.google.common.collect.Lists;
import com.valdanix.trashcan.dao.RfidHistoryDao;
import com.valdanix.trashcan.dao.RfidRealTimeDao;
import com.valdanix.trashcan.dao.TrashCanHistoryDao;
import com.valdanix.trashcan.dao.TrashCanRealTimeDao;
import com.valdanix.trashcan.das.service.ITrashCanService;
import com.valdanix.trashcan.model.CanData;
import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.trashcan.model.RfidRealTimeData;
import com.valdanix.trashcan.model.TrashCanHistoryData;
import com.valdanix.trashcan.model.TrashCanRealTimeData;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrashCanServiceImpl implements ITrashCanService {
    private static final Logger LOGGER = LoggerFactory.getLogger(TrashCanServiceImpl.class);
    @Autowired
    private RfidHistoryDao rfidHistoryDao;
    @Autowired
    private RfidRealTimeDao rfidRealTimeDao;
    @Autowired
    private TrashCanHistoryDao trashCanHistoryDao;
    @Autowired
    private TrashCanRealTimeDao trashCanRealTimeDao;

    @Override
    public void saveRfidData(String deviceId, Map<String, Object> map) {
        // saveTrashCanData builds the same prefix, so both record kinds of a device share one id;
        // for example, device "001" becomes "TRASH001".
        String id = "TRASH" + deviceId;
        // A missing "rfidRecords" key gives null, and the loop then throws NullPointerException.
        // An empty list saves an empty batch and no real-time record.
        List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("rfidRecords");
        List<RfidHistoryData> rfidHistoryDatas = Lists.newArrayList();
        for (Map<String, Object> record : data) {
            RfidHistoryData rfidHistoryData = new RfidHistoryData();
            rfidHistoryData.setDeviceId(id);
            // The cast needs the parsed value to be a Long; an Integer here throws
            // ClassCastException.
            long rfidTime = (long) record.get("rfidTime");
            // timestamps before 2017-01-01 are treated as invalid device clocks
            if(rfidTime<1483200000000L){
                // The record is then stored with the server's current time instead of the device's
                // value.
                rfidTime= System.currentTimeMillis();
            }
            rfidHistoryData.setRfidTime(rfidTime);
            // The weight must be an Integer and is scaled by 0.001; for example, 2500 becomes 2.5.
            rfidHistoryData.setWeigh((int) record.get("rfidWeight") * 0.001);
            rfidHistoryData.setCanNo(record.get("rfidCanNo").toString());
            String cardNo = record.get("rfidCardNo").toString();
            // An empty card number is logged and the record is skipped.
            if(cardNo.length()<1){
                LOGGER.error("cardNo wrong" + cardNo);
                continue;
            }
            // Only card numbers starting with "UU" are kept: "UU12" is saved, while "AB12" is
            // logged and dropped.
            if(cardNo.startsWith("UU")){
                rfidHistoryData.setCarNo(cardNo);
                rfidHistoryDatas.add(rfidHistoryData);
            }else{
                LOGGER.error("cardNo wrong" + cardNo);
            }
        }
        // The batch is saved even when empty. The real-time update follows only if at least one
        // record passed the filter.
        rfidHistoryDao.save(rfidHistoryDatas);
        if (rfidHistoryDatas.size() > 0) {
            RfidRealTimeData rfidRealTimeData = new RfidRealTimeData();
            // The last kept record in report order becomes the real-time state, and its id is set
            // to the prefixed device id.
            BeanUtils.copyProperties(rfidHistoryDatas.get(rfidHistoryDatas.size() - 1), rfidRealTimeData);
            rfidRealTimeData.setId(rfidRealTimeData.getDeviceId());
            rfidRealTimeDao.save(rfidRealTimeData);
        }
    }

    @Override
    public void saveTrashCanData(String deviceId, Map<String, Object> map) {
        String id = "TRASH" + deviceId;
        TrashCanHistoryData trashCanHistoryData = new TrashCanHistoryData();
        trashCanHistoryData.setDeviceId(id);
        // The creation time is the server clock at receipt; no device timestamp is read from the
        // map.
        trashCanHistoryData.setCreateTime(System.currentTimeMillis());

        // Every top-level key is required. A missing one gives null, and toString then throws
        // before anything is saved.
        trashCanHistoryData.setLng(map.get("lng").toString());
        trashCanHistoryData.setLat(map.get("lat").toString());
        trashCanHistoryData.setIccid(map.get("iccid").toString());
        trashCanHistoryData.setSignalStrength(map.get("signalStrength").toString());
        trashCanHistoryData.setFirewareVersion(map.get("firewareVersion").toString());
        trashCanHistoryData.setChargingVoltage(map.get("chargingVoltage").toString());
        trashCanHistoryData.setChargingCurrent(map.get("chargingCurrent").toString());
        trashCanHistoryData.setBatteryVoltage(map.get("batteryVoltage").toString());
        trashCanHistoryData.setDailyCharge(map.get("dailyCharge").toString());
        trashCanHistoryData.setDailyConsume(map.get("dailyConsume").toString());
        trashCanHistoryData.setBoardTemperature(map.get("boardTemperature").toString());
        trashCanHistoryData.setBatteryTemperature(map.get("batteryTemperature").toString());
        // A missing "canDatas" key makes the loop throw, and an empty list stores an empty can
        // list.
        List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("canDatas");

        List<CanData> canDatas = Lists.newArrayList();
        for (Map<String, Object> record : data) {
            CanData canData = new CanData();
            canData.setFaultCapacity(record.get("faultCapacity").toString());
            canData.setFaultMotorDisConnect(record.get("faultMotorDisConnect").toString());
            canData.setFaultMotorShortCircuit(record.get("faultMotorShortCircuit").toString());
            canData.setFaultTemperature(record.get("faultTemperature").toString());
            canData.setFaultWeight(record.get("faultWeight").toString());
            canData.setWorkCapacityFull(record.get("workCapacityFull").toString());
            canData.setWorkCastOpen(record.get("workCastOpen").toString());
            canData.setWorkTemperatureLimit(record.get("workTemperatureLimit").toString());
            canData.setWorkTrashClean(record.get("workTrashClean").toString());
            canData.setWorkWeightLimit(record.get("workWeightLimit").toString());
            canData.setCanTemperature(record.get("canTemperature").toString());
            // trashWeight is parsed from its string form, so any numeric type is accepted.
            canData.setTrash(Integer.valueOf(record.get("trashWeight").toString()));
            // currentWeight, unlike trashWeight, must be an Integer and is scaled by 0.001; for
            // example, 1200 becomes 1.2.
            canData.setCurrentWeight((int) record.get("currentWeight") * 0.001);
            canDatas.add(canData);
        }
        trashCanHistoryData.setCanDataList(canDatas);
        trashCanHistoryDao.save(trashCanHistoryData);
        // The real-time record is filled by copying matching properties from the saved history
        // record, then keyed by the prefixed device id.
        TrashCanRealTimeData trashCanRealTimeData = new TrashCanRealTimeData();
        BeanUtils.copyProperties(trashCanHistoryData, trashCanRealTimeData);
        trashCanRealTimeData.setId(trashCanRealTimeData.getDeviceId());
        trashCanRealTimeDao.save(trashCanRealTimeData);

    }
}
