/*
 * Serializable holder for shop contact details and open state. Lombok @Data generates its
 * accessors.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 店铺信息
 */
@Data
public class StoreInfoBean implements Serializable {
    public String name;
    public String tel;
    public String wx;
    public boolean isOpen;
}
