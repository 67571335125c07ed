/*
 * Holds an upload result whose list is typed as Object, plus a nested bean for one item.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

@lombok.Data
public class UploadedPicEntity implements Serializable {
    /**
     * Declared as Object, so this field places no type on the list's shape.
     */
    public Object list;

    @lombok.Data
    public static class BidBean {
        public String asset_id;
        public String guid;
        public int time;
    }
}
