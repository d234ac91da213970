/*
 * Mutable MongoDB document for one entry of the can_config collection, with a no-argument
 * constructor and setters that let the mapper populate it.
 */
package com.valdanix.trashcan.model;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "can_config")
public class CanConfig {
    /**
     * Mapped to the document's _id; a null value lets MongoDB assign one on insert.
     */
    @Id
    private String id;
    private String deviceId;
    private String canId;
    /**
     * Boxed Integer, so a missing field reads as null rather than zero.
     */
    private Integer canNo;
    private String canType;

    public CanConfig() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCanId() {
        return canId;
    }

    public void setCanId(String canId) {
        this.canId = canId;
    }

    public Integer getCanNo() {
        return canNo;
    }

    public void setCanNo(Integer canNo) {
        this.canNo = canNo;
    }

    public String getCanType() {
        return canType;
    }

    public void setCanType(String canType) {
        this.canType = canType;
    }
    
}
