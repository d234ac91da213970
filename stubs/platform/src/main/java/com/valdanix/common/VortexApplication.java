package com.valdanix.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.scheduling.annotation.EnableScheduling;

import com.valdanix.util.mongo.BaseMongoRepositoryImpl;

/**
 * Stand-in for the maker's platform annotation of the same name: a Spring Boot application that scans
 * com.valdanix, with scheduling on and Mongo repositories under com.valdanix built on BaseMongoRepositoryImpl.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SpringBootApplication(scanBasePackages = "com.valdanix")
@EnableScheduling
@EnableMongoRepositories(basePackages = "com.valdanix", repositoryBaseClass = BaseMongoRepositoryImpl.class)
public @interface VortexApplication {
}
