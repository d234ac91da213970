/*
 * Mongo repository for RfidRealTimeData documents, each with a String id.
 */
package com.valdanix.trashcan.dao;

import com.valdanix.trashcan.model.RfidRealTimeData;
import com.valdanix.util.mongo.BaseMongoRepository;

public interface RfidRealTimeDao extends BaseMongoRepository<RfidRealTimeData,String> {
}
