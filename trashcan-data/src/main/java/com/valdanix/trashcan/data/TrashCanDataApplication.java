/*
 * Boots the service by passing this class, marked with @VortexApplication, to
 * SpringApplication.run along with the command-line arguments.
 */
package com.valdanix.trashcan.data;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;

/**
 * 垃圾桶历史记录/实时记录服务
 */
@VortexApplication
public class TrashCanDataApplication {
    
    public static void main(String[] args) {
        SpringApplication.run(TrashCanDataApplication.class, args);
    }

}
