/*
 * Carries one label, or one user shown in a label list, as a serializable bean with public fields
 * and accessors. Constructors fill different subsets of fields, and some copy one value into two
 * slots, such as the count into both photoNum and photo_num. getPhotoNum turns a decimal count
 * into integer text, and setNickName also rewrites name. Equality and hashing key on uid when it
 * is non-empty and on name plus id otherwise. generateRealLabelBean and its list form copy id,
 * name and photoNum into CommonDataEntity.ListBean.LabelBean.
 */
package com.pelrotia.pott.common.entity;

import android.text.TextUtils;

import app.util.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LabelBean implements Serializable {

    /**
     * Fixed so Java serialization keeps accepting stored instances; changing it makes earlier
     * serialized beans fail to read back.
     */
    public static final long serialVersionUID = 32392348329420465L;

    public String name;
    public String photoNum;
    public String id;
    public String cover;
    public String guid;
    /**
     * Second count field; only the constructors copy a value into both this and photoNum, while
     * each setter changes just its own field.
     */
    public String photo_num;
    public boolean label_is_sub;
    public boolean isSelect;
    /**
     * Starts true for every constructor except the full one, which takes it as an argument.
     */
    public boolean hasCreated = true;
    public String uid;
    public String avatar;
    public String introduction;
    public String nickName;
    public String reg_city;
    public String relation;
    public String desc;
    public String key;

    public int sortId; //热门标签的顺序

    public String headCover;

    public LabelBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public LabelBean(String name, String id, String photoNum) {
        this.name = name;
        this.id = id;
        this.photoNum = photoNum;
        this.photo_num = photoNum;
    }

    /**
     * The guid is also stored as the cover, so both start equal.
     */
    public LabelBean(String name, String id, String guid, String photo_num) {
        this.name = name;
        this.id = id;
        this.guid = guid;
        this.photo_num = photo_num;
        this.photoNum = photo_num;
        this.cover = guid;
    }

    /**
     * The photoNumStr argument fills photoNum and the argument named photoNum fills photo_num, so
     * the two counts can differ here.
     */
    public LabelBean(String name, String photoNumStr, String id, String cover, boolean label_is_sub,
                     boolean isSelect, boolean hasCreated, String uid, String avatar, String introduction, String nickName
            , String regCity, String photoNum, String relation, String desc, String key, int sortId) {
        this.name = name;
        this.photoNum = photoNumStr;
        this.id = id;
        this.cover = cover;
        this.label_is_sub = label_is_sub;
        this.isSelect = isSelect;
        this.hasCreated = hasCreated;
        this.uid = uid;
        this.avatar = avatar;
        this.introduction = introduction;

        this.nickName = nickName;
        this.reg_city = regCity;
        this.photo_num = photoNum;
        this.relation = relation;
        this.desc = desc;
        this.key = key;
        this.sortId = sortId;
    }

    public LabelBean() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHeadCover() {
        return headCover;
    }

    public void setHeadCover(String headCover) {
        this.headCover = headCover;
    }

    public boolean isHasCreated() {
        return hasCreated;
    }

    public void setHasCreated(boolean hasCreated) {
        this.hasCreated = hasCreated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never returns null: null or empty text gives "", and if parsing a dotted value throws, the
     * raw text is returned.
     */
    public String getPhotoNum() {
        // a decimal count is shown as its integer part
        if (!TextUtils.isEmpty(photoNum) && photoNum.contains(".")) {
            try {
                // The int cast drops the fraction toward zero, so "12.7" becomes "12" and "-1.5"
                // becomes "-1", not rounded.
                return "" + ((int) ParseUtils.parseFloat(photoNum));
            } catch (Exception ignored) {
            }
        }
        return !TextUtils.isEmpty(photoNum) ? photoNum : "";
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Also overwrites name, which changes toString and, when uid is empty, equals and hashCode.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        this.name = nickName;
    }

    public String getReg_city() {
        return reg_city;
    }

    public void setReg_city(String reg_city) {
        this.reg_city = reg_city;
    }

    public String getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(String photo_num) {
        this.photo_num = photo_num;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    @Override
    public String toString() {
        // Prints only the label fields; uid and the user fields are left out.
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
     * Mirrors equals: a non-empty uid alone decides the hash, otherwise name and id do, so
     * changing these public fields while the bean is a key in a hash-based collection leaves it
     * unfindable.
     */
    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(uid)) {
            return uid.hashCode();
        }
        return Objects.hash(name, id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares exact classes, so an instance of a subclass never equals a plain LabelBean.
        if (obj == null || LabelBean.class != obj.getClass()) return false;
        LabelBean that = (LabelBean) obj;
        // When this bean has a uid, only the uids are compared and name and id are ignored.
        if (!TextUtils.isEmpty(this.uid)) {
            return this.uid.equals(that.uid);
        } else {
            // With an empty uid, name and id may be null on either bean; two nulls compare equal.
            return Objects.equals(this.name, that.name) && Objects.equals(this.id, that.id);
        }
    }

    /**
     * Builds a new list with one converted entry per bean in the same order; an empty input gives
     * an empty list, and a null input throws on the loop.
     */
    public static List<CommonDataEntity.ListBean.LabelBean> generateRealLabelBeans(List<LabelBean> labelBeans) {
        List<CommonDataEntity.ListBean.LabelBean> realLabelBeans = new ArrayList<>();
        for (LabelBean labelBean : labelBeans) {
            realLabelBeans.add(labelBean.generateRealLabelBean());
        }
        return realLabelBeans;
    }

    public CommonDataEntity.ListBean.LabelBean generateRealLabelBean() {
        CommonDataEntity.ListBean.LabelBean realBean = new CommonDataEntity.ListBean.LabelBean();
        realBean.setLabel_id(this.id);
        realBean.setLabel_name(this.name);
        // Copies the raw field, not getPhotoNum, so "12.7" or null pass through unchanged.
        realBean.setPhotoNum(this.photoNum);
        return realBean;
    }
}
