/*
 * Mongo repository for TrashCanRealTimeData documents, each with a String id.
 */
package com.valdanix.trashcan.dao;

import com.valdanix.trashcan.model.TrashCanRealTimeData;
import com.valdanix.util.mongo.BaseMongoRepository;

public interface TrashCanRealTimeDao extends BaseMongoRepository<TrashCanRealTimeData,String> {
}
