/*
 * Mongo repository for TrashCanHistoryData documents, each with a String id.
 */
package com.valdanix.trashcan.dao;

import com.valdanix.trashcan.model.TrashCanHistoryData;
import com.valdanix.util.mongo.BaseMongoRepository;

public interface TrashCanHistoryDao extends BaseMongoRepository<TrashCanHistoryData,String> {
}
