/*
 * Serves trash-can RFID and status data, both real-time and historical, by calling
 * ITrashCanDataService, copying the entities into DTOs with Utils.copy, and wrapping them in
 * Result. The real-time endpoints read a "deviceIdList" array from a JSON POST body. The history
 * endpoints take query parameters and return a QueryResult that pairs one page of rows with the
 * total row count. Any exception inside a try block comes back as a failure Result holding only
 * the exception message.
 */
package com.valdanix.trashcan.data.controller;

import com.valdanix.device.data.util.Utils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.trashcan.data.dto.RfidDto;
import com.valdanix.trashcan.data.dto.StatusDto;
import com.valdanix.trashcan.data.service.ITrashCanDataService;
import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.trashcan.model.RfidRealTimeData;
import com.valdanix.trashcan.model.TrashCanHistoryData;
import com.valdanix.trashcan.model.TrashCanRealTimeData;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能:垃圾桶数据查询
 */
@RestController
@RequestMapping("device/data/trashCan")
public class TrashCanDataController {

    /**
     * Used only to log a failure to round one row's weight in the RFID history.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TrashCanDataController.class);

    @Autowired
    private ITrashCanDataService trashCanDataService;

    /**
     * 查询RFID实时数据
     *
     * @param paramMap
     * @return
     */
    @RequestMapping(value = "getRealTimeRfid", method = RequestMethod.POST)
    public Result<?> getRealTimeRfidRecord(@RequestBody Map<String, Object> paramMap) {
        // The cast is unchecked. A missing key gives null, which goes to the service unchanged. A
        // value that is not a list throws ClassCastException here, outside the try block, so it
        // never becomes a failure Result.
        @SuppressWarnings("unchecked")
        List<String> deviceIdList = (List<String>) paramMap.get("deviceIdList");

        try {
            // The service picks the records. This method only converts them to RfidDto and wraps
            // them.
            List<RfidRealTimeData> rfidRealTimeDataList = trashCanDataService.getRealTimeRfidRecord(deviceIdList);
            List<RfidDto> list = Utils.copy(rfidRealTimeDataList, RfidDto.class);
            return Result.newSuccess(list);
        } catch (Exception e) {
            // Only the message reaches the client; no stack trace is logged here.
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 查询垃圾桶历史数据
     *
     * @param deviceId       设备deviceId
     * @param beginTimestamp 起始时间（时间戳）
     * @param endTimestamp   结束时间（时间戳，可不传）
     * @param start          可不传
     * @param limit          可不传
     * @return
     */
    @RequestMapping(value = "getHistoryRfid", method = RequestMethod.GET)
    public Result<?> getHistoryRfidRecord(String deviceId, Long beginTimestamp, @RequestParam(required = false) Long endTimestamp,
                                          @RequestParam(required = false) Integer start, @RequestParam(required = false) Integer limit) {
        // deviceId and beginTimestamp have no annotation, so Spring binds them by name and leaves
        // them null when absent. The service alone decides what null, or a missing end, start or
        // limit, means.
        try {
            Page<RfidHistoryData> rfidHistoryDataPage = trashCanDataService.getHistoryRfidData(deviceId, beginTimestamp, endTimestamp, start, limit);
            // getContent holds only the requested page. The total across all pages comes from
            // getTotalElements, used below.
            List<RfidHistoryData> rfidHistoryDataList = rfidHistoryDataPage.getContent();
            List<RfidDto> list = Utils.copy(rfidHistoryDataList, RfidDto.class);

            // Guards against Utils.copy returning null or an empty list.
            if (list != null && list.size() > 0) {
                for (RfidDto dto : list) {
                    try {
                        // Rounds the weight to two decimals, half up, so 12.345 becomes 12.35 and
                        // 7.1 stays 7.1. An exception for one row is logged and that row keeps its
                        // unrounded value, so one bad row never fails the whole response.
                        BigDecimal bg = BigDecimal.valueOf(dto.getWeigh()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        dto.setWeigh(bg.doubleValue());
                    } catch (Exception e) {
                        LOGGER.error(e.toString(), e);
                    }
                }
            }

            // The total count lets the client page through results even though list holds only one
            // page.
            return Result.newSuccess(new QueryResult(list, rfidHistoryDataPage.getTotalElements()));
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 查询垃圾桶实时状态
     *
     * @param paramMap 设备列表
     * @return
     */
    @RequestMapping(value = "getRealTimeStatus", method = RequestMethod.POST)
    public Result<?> getRealTimeTrashCanStatus(@RequestBody Map<String, Object> paramMap) {
        // Same unchecked cast as in getRealTimeRfidRecord: a missing key passes null on, and a
        // non-list value throws outside the try block.
        @SuppressWarnings("unchecked")
        List<String> deviceIdList = (List<String>) paramMap.get("deviceIdList");

        try {
            List<TrashCanRealTimeData> list = trashCanDataService.getRealTimeTrashCanStatusRecord(deviceIdList);
            List<StatusDto> statusDtos = Utils.copy(list, StatusDto.class);
            return Result.newSuccess(statusDtos);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 查询垃圾桶历史状态
     *
     * @param deviceId       设备deviceId
     * @param beginTimestamp 起始时间（时间戳）
     * @param endTimestamp   结束时间（时间戳，可不传）
     * @param start          可不传
     * @param limit          可不传
     * @return
     */
    @RequestMapping(value = "getHistoryStatus", method = RequestMethod.GET)
    public Result<?> getHistoryTrashCanStatus(String deviceId, Long beginTimestamp,
                                              @RequestParam(required = false) Long endTimestamp, @RequestParam(required = false) Integer start, @RequestParam(required = false) Integer limit) {
        // Same paging contract as getHistoryRfidRecord, but status rows pass through without any
        // rounding.
        try {
            Page<TrashCanHistoryData> trashCanHistoryDataPage = trashCanDataService.getHistoryTrashCanStatus(deviceId, beginTimestamp, endTimestamp, start, limit);
            List<TrashCanHistoryData> trashCanHistoryDataList = trashCanHistoryDataPage.getContent();
            List<StatusDto> statusDtos = Utils.copy(trashCanHistoryDataList, StatusDto.class);
            // Wraps the copied page together with the total element count across all pages.
            return Result.newSuccess(new QueryResult(statusDtos, trashCanHistoryDataPage.getTotalElements()));
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
}
