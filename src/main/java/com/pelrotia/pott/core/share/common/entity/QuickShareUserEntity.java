/*
 * Serializable holder for a list of ShareUserEntity with value equality on that list. equals,
 * hashCode and toString all read the list through getList. canEqual lets a subclass refuse to
 * equal this class.
 */
package com.pelrotia.pott.core.share.common.entity;

import app.util.StringBuilderUtil;

import java.io.Serializable;
import java.util.List;

public class QuickShareUserEntity implements Serializable {
    public List<ShareUserEntity> list;
    
    public boolean canEqual(Object obj) {
        return obj instanceof QuickShareUserEntity;
    }
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QuickShareUserEntity)) {
            return false;
        }
        QuickShareUserEntity quickShareUserEntity = (QuickShareUserEntity) obj;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // it.
        if (!quickShareUserEntity.canEqual(this)) {
            return false;
        }
        List<ShareUserEntity> list = getList();
        List<ShareUserEntity> otherList = quickShareUserEntity.getList();
        // Two null lists count as equal; one null and one set do not.
        if (list == null) {
            if (otherList != null) {
                return false;
            }
        } else if (!list.equals(otherList)) {
            return false;
        }
        return true;
    }
    
    public List<ShareUserEntity> getList() {
        return this.list;
    }
    
    public int hashCode() {
        List<ShareUserEntity> list = getList();
        // Example: a null list hashes to 59 + 43 = 102, and an empty list to 59 + 1 = 60.
        return 59 + (list == null ? 43 : list.hashCode());
    }
    
    public void setList(List<ShareUserEntity> list) {
        this.list = list;
    }
    
    public String toString() {
        return StringBuilderUtil.newBuilder("QuickShareUserEntity(list=").append(getList()).append(")").toString();
    }
}
