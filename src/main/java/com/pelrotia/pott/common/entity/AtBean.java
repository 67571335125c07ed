/*
 * Describes a label or mention item, with its fields exposed both directly and through accessors.
 * Equality and hashing use only name and id, so two beans that differ only in selection, sort
 * order, cover or photo count compare equal and collapse to one entry in a hash set.
 */
package com.pelrotia.pott.common.entity;

import java.util.Objects;

public class AtBean extends BaseLabelAtBean {
    public static final long serialVersionUID = -9086695877076616270L;
    public String name;
    public String key;
    public String photoNum;
    public String id;
    public String cover;
    public boolean label_is_sub;
    public int sortId;
    public boolean isSelect;
    /**
     * Starts as true on a newly constructed bean.
     */
    public boolean hasCreated = true;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // an AtBean even when name and id match.
        if (obj == null || AtBean.class != obj.getClass()) return false;
        AtBean that = (AtBean) obj;
        // name and id may be null on either bean; two nulls compare equal.
        return Objects.equals(name, that.name) && Objects.equals(this.id, that.id);
    }


    @Override
    public String toString() {
        // The output is labelled LabelBean and leaves out key and sortId.
        return "LabelBean{" +
                "name='" + name + '\'' +
                ", photoNum='" + photoNum + '\'' +
                ", id='" + id + '\'' +
                ", cover='" + cover + '\'' +
                ", label_is_sub=" + label_is_sub +
                ", isSelect=" + isSelect +
                ", hasCreated=" + hasCreated +
                '}';
    }

    /**
     * Name is part of equals and hashCode, so renaming a bean already stored in a HashSet or used
     * as a HashMap key strands that entry.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so beans that are equal always land in
        // the same bucket.
        return Objects.hash(name, id);
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isLabel_is_sub() {
        return label_is_sub;
    }

    public void setLabel_is_sub(boolean label_is_sub) {
        this.label_is_sub = label_is_sub;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isHasCreated() {
        return hasCreated;
    }

    public void setHasCreated(boolean hasCreated) {
        this.hasCreated = hasCreated;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
