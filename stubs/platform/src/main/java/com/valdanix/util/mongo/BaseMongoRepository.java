package com.valdanix.util.mongo;

import java.io.Serializable;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * Stand-in for the maker's platform repository of the same name: a MongoRepository that also finds by Query.
 */
@NoRepositoryBean
public interface BaseMongoRepository<T, ID extends Serializable> extends MongoRepository<T, ID> {

    /** All documents matching the query, in one page. */
    Page<T> find(Query query);

    /** One page of the documents matching the query, with the total count. */
    Page<T> find(Query query, Pageable pageable);
}
