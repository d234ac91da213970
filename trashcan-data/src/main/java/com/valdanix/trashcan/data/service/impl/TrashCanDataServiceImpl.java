/*
 * Reads trash-can status and RFID data from four DAOs, in two modes. The real-time methods fetch
 * one current record per device id. The history methods build a MongoDB query: they match the
 * device id, add a time window on a field specific to each record type, sort ascending by that
 * field, and return either every match or one page. Both history methods run their checks and time
 * adjustments through Utils before they query.
 */
package com.valdanix.trashcan.data.service.impl;

import com.google.common.collect.Lists;
import com.valdanix.device.data.util.Utils;
import com.valdanix.trashcan.dao.RfidHistoryDao;
import com.valdanix.trashcan.dao.RfidRealTimeDao;
import com.valdanix.trashcan.dao.TrashCanHistoryDao;
import com.valdanix.trashcan.dao.TrashCanRealTimeDao;
import com.valdanix.trashcan.data.service.ITrashCanDataService;
import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.trashcan.model.RfidRealTimeData;
import com.valdanix.trashcan.model.TrashCanHistoryData;
import com.valdanix.trashcan.model.TrashCanRealTimeData;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service(TrashCanDataServiceImpl.BEAN_NAME)
public class TrashCanDataServiceImpl implements ITrashCanDataService {

    public static final String BEAN_NAME = "trashCanDataService";

    @Autowired
    private RfidRealTimeDao rfidRealTimeDao;

    @Autowired
    private TrashCanRealTimeDao trashCanRealTimeDao;

    @Autowired
    private TrashCanHistoryDao trashCanHistoryDao;

    @Autowired
    private RfidHistoryDao rfidHistoryDao;


    @Override
    public List<RfidRealTimeData> getRealTimeRfidRecord(List<String> deviceIdList) {
        List<RfidRealTimeData> list = Lists.newArrayList();
        // Makes one DAO lookup per id, so the result has the same size and order as the input; an
        // empty list gives an empty result, and a null list throws NullPointerException.
        for (String deviceId : deviceIdList) {
            list.add(rfidRealTimeDao.findOne(deviceId));
        }
        return list;
    }


    @Override
    public List<TrashCanRealTimeData> getRealTimeTrashCanStatusRecord(List<String> deviceIdList) {
        List<TrashCanRealTimeData> list = Lists.newArrayList();
        // Makes one lookup per id, so position i of the result matches deviceIdList position i.
        for (String deviceId : deviceIdList) {
            list.add(trashCanRealTimeDao.findOne(deviceId));
        }
        return list;
    }


    @Override
    public Page<TrashCanHistoryData> getHistoryTrashCanStatus(String deviceId, Long beginTimestamp, Long endTimestamp,
                                                              Integer start, Integer limit) {
        // 参数校验
        Utils.checkDeviceId(deviceId);
        // 开始时间 不能晚于当前时间
        beginTimestamp = Utils.adjustTimeLessThanNow(beginTimestamp);
        // Starts from an equality match on deviceId, and the time criteria are added to it below.
        Query query = Query.query(Criteria.where("deviceId").is(deviceId));
        // Without an end time the window is open-ended: every record from beginTimestamp onward
        // matches.
        if (endTimestamp == null) {
            query = query.addCriteria(Criteria.where("createTime").gte(beginTimestamp));
        } else {
            // 查看日期 前后顺序
            Utils.checkDateSpanParams(beginTimestamp, endTimestamp);
            endTimestamp = Utils.adjustTimeLessThanNow(endTimestamp);
            // The range is half-open, so a record stamped exactly at endTimestamp is excluded.
            query = query.addCriteria(Criteria.where("createTime").gte(beginTimestamp).lt(endTimestamp));
        }
        // Ascending order puts the oldest records first and gives paging a fixed order.
        query.with(new Sort(Sort.Direction.ASC, "createTime"));
        Page<TrashCanHistoryData> page = null;

        // Paging needs both values; if either is null, every matching record is returned through
        // the one-argument find.
        if (start == null || limit == null) {
            page = trashCanHistoryDao.find(query);
        } else {
            // 分页参数合法性校验
            Utils.checkPageParam(start, limit);
            // 计算页码
            start = start / limit;
            // start is a record offset, and integer division turns it into a zero-based page
            // number: start 45 with limit 20 gives page 2, which holds records 40 to 59, so an
            // offset that is not a multiple of limit is rounded down.
            page = trashCanHistoryDao.find(query, new PageRequest(start, limit));
        }

        return page;
    }


    @Override
    public Page<RfidHistoryData> getHistoryRfidData(String deviceId, Long beginTimestamp, Long endTimestamp, Integer start, Integer limit) {
        // 参数校验
        Utils.checkDeviceId(deviceId);
        // 开始时间 不能晚于当前时间
        beginTimestamp = Utils.adjustTimeLessThanNow(beginTimestamp);
        // Builds the same query as the trash-can history method, but filters and sorts on
        // rfidTime.
        Query query = Query.query(Criteria.where("deviceId").is(deviceId));
        if (endTimestamp == null) {
            query = query.addCriteria(Criteria.where("rfidTime").gte(beginTimestamp));
        } else {
            // 查看日期 前后顺序
            Utils.checkDateSpanParams(beginTimestamp, endTimestamp);
            endTimestamp = Utils.adjustTimeLessThanNow(endTimestamp);
            query = query.addCriteria(Criteria.where("rfidTime").gte(beginTimestamp).lt(endTimestamp));
        }
        query.with(new Sort(Sort.Direction.ASC, "rfidTime"));
        Page<RfidHistoryData> page = null;

        if (start == null || limit == null) {
            page = rfidHistoryDao.find(query);
        } else {
            // 分页参数合法性校验
            Utils.checkPageParam(start, limit);
            // 计算页码
            start = start / limit;
            // Converts the offset to a page in the same way, so start 10 with limit 10 gives page
            // 1.
            page = rfidHistoryDao.find(query, new PageRequest(start, limit));
        }
        return page;
    }


}
