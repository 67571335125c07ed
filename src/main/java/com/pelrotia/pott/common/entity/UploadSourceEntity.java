/*
 * Holds the guid of an uploaded source, with a hand-written getter and setter.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

public class UploadSourceEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes.
     */
    public static final long serialVersionUID = 2139323090346163509L;
    public String guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
