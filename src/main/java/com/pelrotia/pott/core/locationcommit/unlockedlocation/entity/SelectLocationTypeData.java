/*
 * Serializable model for one location-type option returned by the type-list endpoint. Lombok @Data
 * adds accessors, equals and hashCode over its fields.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelectLocationTypeData implements Serializable {
    /**
     * 标签
     */
    public String type;

    /**
     * 标签icon
     */
    public String typeIcon;

    /**
     * 选项
     */
    public List<String> tags;

    /**
     * 该标签的id
     */
    public String typeId;
}
