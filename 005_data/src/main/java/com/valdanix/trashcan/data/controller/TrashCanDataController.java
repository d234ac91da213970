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

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("device/data/trashCan")
public class TrashCanDataController {

	@Autowired
	private ITrashCanDataService trashCanDataService;

	@RequestMapping(value = "getRealTimeRfid", method = RequestMethod.POST)
	public Result<?> getRealTimeRfidRecord(@RequestBody Map<String, Object> paramMap) {

		List<String> deviceIdList = (List<String>) paramMap.get("deviceIdList");
		try {
			List<RfidRealTimeData> rfidRealTimeDataList = trashCanDataService.getRealTimeRfidRecord(deviceIdList);
			List<RfidDto> list = Utils.copy(rfidRealTimeDataList, RfidDto.class);
			return Result.newSuccess(list);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	@RequestMapping(value = "getHistoryRfid", method = RequestMethod.GET)
	public Result<?> getHistoryRfidRecord(String deviceId, Long beginTimestamp,
            @RequestParam(required = false) Long endTimestamp, @RequestParam(required = false) Integer start,
            @RequestParam(required = false) Integer limit){
	    
	    try {
	        Page<RfidHistoryData> rfidHistoryDataPage =  trashCanDataService.getHistoryRfidData(deviceId, beginTimestamp, endTimestamp, start, limit);
	        List<RfidHistoryData> rfidHistoryDataList = rfidHistoryDataPage.getContent();
	        List<RfidDto> list = Utils.copy(rfidHistoryDataList, RfidDto.class);
	        return Result.newSuccess(new QueryResult(list, rfidHistoryDataPage.getTotalElements()));
	    } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
	}
	
	@RequestMapping(value = "getRealTimeStatus", method = RequestMethod.POST)
	public Result<?> getRealTimeTrashCanStatus(@RequestBody Map<String, Object> paramMap) {

	    List<String> deviceIdList = (List<String>) paramMap.get("deviceIdList");
        try {
            List<TrashCanRealTimeData> list= trashCanDataService.getRealTimeTrashCanStatusRecord(deviceIdList);
            List<StatusDto> statusDtos = Utils.copy(list, StatusDto.class);
            return Result.newSuccess(statusDtos);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
	}
	
	@RequestMapping(value = "getHistoryStatus", method = RequestMethod.GET)
	public Result<?> getHistoryTrashCanStatus(String deviceId, Long beginTimestamp,
	        @RequestParam(required = false) Long endTimestamp, @RequestParam(required = false) Integer start,
            @RequestParam(required = false) Integer limit){
	    
	    try {
            Page<TrashCanHistoryData> trashCanHistoryDataPage =  trashCanDataService.getHistoryTrashCanStatus(deviceId, beginTimestamp, endTimestamp, start, limit);
            List<TrashCanHistoryData> trashCanHistoryDataList = trashCanHistoryDataPage.getContent();
            List<StatusDto> statusDtos = Utils.copy(trashCanHistoryDataList, StatusDto.class);
            return Result.newSuccess(new QueryResult(statusDtos, trashCanHistoryDataPage.getTotalElements()));
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
	}
}
