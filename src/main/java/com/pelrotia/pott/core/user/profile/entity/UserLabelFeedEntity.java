/*
 * Holds one page of a label's feed: label details (id, name, cover, photo count, uploader count,
 * labelSubNum), a list of ItemFeedDataEntity items, and the isRemain and nextStart values. equals,
 * hashCode and toString walk the same nine fields in one fixed order, starting with the list, so
 * any change to the field set has to be made in all three.
 */
package com.pelrotia.pott.core.user.profile.entity;

import com.pelrotia.pott.common.entity.ItemFeedDataEntity;

import java.io.Serializable;
import java.util.List;

public class UserLabelFeedEntity implements Serializable {
    
    /**
     * A fixed UID stops Java serialization from deriving one from the class shape. Changing it
     * makes instances serialized earlier unreadable.
     */
    public static final long serialVersionUID = 3159674505008738677L;
    public String cover;
    public String id;
    public boolean isRemain;
    public int labelSubNum;
    public List<ItemFeedDataEntity> list;
    public String name;
    public int nextStart;
    public int photoNum;
    public int upload_user_count;

    /**
     * equals calls this on the other object, so a subclass that overrides it can decline equality
     * in both directions.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof UserLabelFeedEntity;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserLabelFeedEntity)) {
            return false;
        }
        UserLabelFeedEntity userLabelFeedEntity = (UserLabelFeedEntity) obj;
        if (!userLabelFeedEntity.canEqual(this)) {
            return false;
        }
        List<ItemFeedDataEntity> list = getList();
        List<ItemFeedDataEntity> otherList = userLabelFeedEntity.getList();
        // List.equals compares element by element, in order, using ItemFeedDataEntity.equals. The
        // same items in a different order are unequal, and two null lists are equal.
        if (list != null ? !list.equals(otherList) : otherList != null) {
            return false;
        }
        // The isRemain and nextStart values are checked right after the list and ahead of the
        // label's own fields, matching the order used by hashCode.
        if (isRemain() != userLabelFeedEntity.isRemain() || getNextStart() != userLabelFeedEntity.getNextStart()) {
            return false;
        }
        String id = getId();
        String otherId = userLabelFeedEntity.getId();
        if (id != null ? !id.equals(otherId) : otherId != null) {
            return false;
        }
        String name = getName();
        String otherName = userLabelFeedEntity.getName();
        if (name != null ? !name.equals(otherName) : otherName != null) {
            return false;
        }
        String cover = getCover();
        String otherCover = userLabelFeedEntity.getCover();
        if (cover != null ? !cover.equals(otherCover) : otherCover != null) {
            return false;
        }
        // The three remaining counts are compared last, and the instances are equal only if all of
        // them match.
        if (getPhotoNum() != userLabelFeedEntity.getPhotoNum() || getUpload_user_count() != userLabelFeedEntity.getUpload_user_count() || getLabelSubNum() != userLabelFeedEntity.getLabelSubNum()) {
            return false;
        }
        return true;
    }

    public String getCover() {
        return this.cover;
    }

    public String getId() {
        return this.id;
    }

    public int getLabelSubNum() {
        return this.labelSubNum;
    }

    public List<ItemFeedDataEntity> getList() {
        return this.list;
    }

    public String getName() {
        return this.name;
    }

    public int getNextStart() {
        return this.nextStart;
    }

    public int getPhotoNum() {
        return this.photoNum;
    }

    public int getUpload_user_count() {
        return this.upload_user_count;
    }

    @Override
    public int hashCode() {
        List<ItemFeedDataEntity> list = getList();
        // Starts at 1, then for each field multiplies by 59 and adds its value, using 43 for null,
        // 79 for true and 97 for false. With a null list, isRemain false and nextStart 0: (43 +
        // 59) * 59 = 6018, plus 97 is 6115, and 6115 * 59 + 0 is 360785.
        int withNextStart = (((((list == null ? 43 : list.hashCode()) + 59) * 59) + (isRemain() ? 79 : 97)) * 59) + getNextStart();
        String id = getId();
        int withId = (withNextStart * 59) + (id == null ? 43 : id.hashCode());
        String name = getName();
        int withName = (withId * 59) + (name == null ? 43 : name.hashCode());
        String cover = getCover();
        // Int arithmetic wraps on overflow, so large hashes turn negative instead of failing.
        int withUploadCount = (((((withName * 59) + (cover == null ? 43 : cover.hashCode())) * 59) + getPhotoNum()) * 59) + getUpload_user_count();
        return (withUploadCount * 59) + getLabelSubNum();
    }

    public boolean isRemain() {
        return this.isRemain;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelSubNum(int labelSubNum) {
        this.labelSubNum = labelSubNum;
    }

    public void setList(List<ItemFeedDataEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextStart(int nextStart) {
        this.nextStart = nextStart;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    /**
     * Setter for isRemain; the field and the getter keep the is prefix, but this name drops it.
     */
    public void setRemain(boolean isRemain) {
        this.isRemain = isRemain;
    }

    public void setUpload_user_count(int upload_user_count) {
        this.upload_user_count = upload_user_count;
    }

    @Override
    public String toString() {
        // Prints the fields in the same order as equals and hashCode, and the list is rendered
        // through its own toString.
        StringBuilder builder = new StringBuilder("UserLabelFeedEntity(list=");
        builder.append(getList());
        builder.append(", isRemain=");
        builder.append(isRemain());
        builder.append(", nextStart=");
        builder.append(getNextStart());
        builder.append(", id=");
        builder.append(getId());
        builder.append(", name=");
        builder.append(getName());
        builder.append(", cover=");
        builder.append(getCover());
        builder.append(", photoNum=");
        builder.append(getPhotoNum());
        builder.append(", upload_user_count=");
        builder.append(getUpload_user_count());
        builder.append(", labelSubNum=");
        builder.append(getLabelSubNum());
        builder.append(")");
        return builder.toString();
    }
}
