/*
 * One point of a shared route: a description, coordinates and a level.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

@lombok.Data
public class SidListBean implements Serializable {
    public String desc;
    public double lat;
    public double lng;
    public int level;
}
