package com.valdanix.trashcan.model;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 垃圾桶实时状态：与历史记录字段相同，id为设备id
 */
@Document(collection="trashcan_realtime_data")
public class TrashCanRealTimeData extends TrashCanHistoryData {
}
