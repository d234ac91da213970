/*
 * Declares the data-access repository for CanConfig documents keyed by String identifiers.
 */
package com.valdanix.trashcan.dao;

import com.valdanix.trashcan.model.CanConfig;
import com.valdanix.util.mongo.BaseMongoRepository;

public interface CanConfigDao extends BaseMongoRepository<CanConfig,String> {
}
