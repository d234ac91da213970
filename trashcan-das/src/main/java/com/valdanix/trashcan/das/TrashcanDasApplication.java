/*
 * Starts the Spring application that hosts the trash can data endpoints and resolver.
 */
package com.valdanix.trashcan.das;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;

@VortexApplication
public class TrashcanDasApplication {

    public static void main(String[] args) {
        SpringApplication.run(TrashcanDasApplication.class, args);
    }
}
