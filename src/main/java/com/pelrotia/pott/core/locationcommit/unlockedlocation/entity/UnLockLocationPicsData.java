/*
 * Serializable image-list response for one location, holding its image URLs and its recommended
 * flag.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UnLockLocationPicsData implements Serializable {
    public boolean sidIsRecommend;
    public List<String> list;
}
