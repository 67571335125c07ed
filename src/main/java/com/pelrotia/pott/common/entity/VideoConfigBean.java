/*
 * Serializable holder for one String; it declares no serialVersionUID, so the JVM computes one.
 */
package com.pelrotia.pott.common.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class VideoConfigBean implements Serializable {
    public String sourceUrl;

}
