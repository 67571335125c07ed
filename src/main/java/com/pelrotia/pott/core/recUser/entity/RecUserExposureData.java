/*
 * Pairs a recommended user's uid with a topic. Lombok's equals and hashCode compare both fields,
 * so equal pairs match.
 */
package com.pelrotia.pott.core.recUser.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 用于存储曝光数据的实体
 */
@Data
public class RecUserExposureData implements Serializable {

    public String uid;
    public String topic;

    public RecUserExposureData(String uid, String topic) {
        this.uid = uid;
        this.topic = topic;
    }
}
