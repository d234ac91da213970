/*
 * Read-side contract for trash-can data: the latest RFID and status records for a set of device
 * ids, and paged RFID and status history for one device over a time range with an offset and a
 * limit.
 */
package com.valdanix.trashcan.data.service;

import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.trashcan.model.RfidRealTimeData;
import com.valdanix.trashcan.model.TrashCanHistoryData;
import com.valdanix.trashcan.model.TrashCanRealTimeData;

import java.util.List;

import org.springframework.data.domain.Page;

public interface ITrashCanDataService {

	List<RfidRealTimeData> getRealTimeRfidRecord(List<String> deviceId);

	List<TrashCanRealTimeData> getRealTimeTrashCanStatusRecord(List<String> deviceId);

	/**
	 * Boxed Long and Integer parameters let callers pass null, so implementations must decide what
	 * a missing bound, offset or limit means.
	 */
	Page<TrashCanHistoryData> getHistoryTrashCanStatus(String deviceId, Long beginTimestamp, Long endTimestamp,
			Integer start, Integer limit);

	Page<RfidHistoryData> getHistoryRfidData(String deviceId, Long beginTimestamp, Long endTimestamp, Integer start,
			Integer limit);

}
