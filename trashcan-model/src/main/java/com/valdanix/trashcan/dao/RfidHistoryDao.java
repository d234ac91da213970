/*
 * Mongo repository for RfidHistoryData documents, each with a String id.
 */
package com.valdanix.trashcan.dao;

import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.util.mongo.BaseMongoRepository;

public interface RfidHistoryDao extends BaseMongoRepository<RfidHistoryData,String> {
}
