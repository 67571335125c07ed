/*
 * Serializable record of one user's String fields and two boolean flags; Lombok's @Data generates
 * accessors, equals, hashCode and toString over every instance field.
 */
package com.pelrotia.pott.common.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserBean implements Serializable {
    public static final long serialVersionUID = -4406764986559645091L;
    public String uid;
    public String avatar;
    public String introduction;
    /**
     * 昵称
     */
    public String nickName;
    public String reg_city;
    public String photo_num;
    public String relation;
    public String desc;
    public boolean shareable;
    /**
     * Lombok names this field's accessors isSelect() and setSelect(), dropping the leading "is".
     */
    public boolean isSelect;
}
