/*
 * Minimal serializable user record with an id, a nickname and a creator flag, plus
 * Lombok-generated accessors, equals and hashCode.
 */
package com.pelrotia.pott.core.im.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupSimpleUser implements Serializable {

    public String uid;
    public String nickName;
    public boolean isCreator;

}
