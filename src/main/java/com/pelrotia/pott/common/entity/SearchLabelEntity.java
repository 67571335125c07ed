/*
 * Wraps a list of LabelBean entries, with accessors generated by Lombok.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

@lombok.Data
public class SearchLabelEntity implements Serializable {
    public List<LabelBean> list;
}
