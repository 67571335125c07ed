/*
 * Models a response with two lists of Item entries, sortList and typeList. Each entry carries a
 * name, a banner name, an integer typeId and two icon strings. Both levels are Serializable and
 * use the same value-equality pattern: check identity and type, ask the other object's canEqual,
 * then compare fields null-safely in a fixed order. The outer equals compares the lists with
 * List.equals, which calls Item.equals element by element in order. As a result, list order and
 * every Item field affect equality and hashing.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity;

import java.io.Serializable;
import java.util.List;

public class HomeLocationTypeEntity implements Serializable {
    public List<Item> sortList;
    public List<Item> typeList;

    /**
     * Value entry shared by both lists. All five fields take part in equals and hashCode, so two
     * items with the same name but different icons are not equal.
     */
    public static class Item implements Serializable {
        public String bannerName;
        public String cancelIcon;
        public String name;
        public String selectIcon;
        public int typeId;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Item)) {
                return false;
            }
            Item item = (Item) obj;
            // Returning false when the other side's canEqual rejects this object keeps equality
            // symmetric across subclasses.
            if (!item.canEqual(this)) {
                return false;
            }
            String name = getName();
            String name2 = item.getName();
            // Two null names count as equal, while a null on only one side fails the comparison.
            if (name == null) {
                if (name2 != null) {
                    return false;
                }
            } else if (!name.equals(name2)) {
                return false;
            }
            String bannerName = getBannerName();
            String bannerName2 = item.getBannerName();
            if (bannerName == null) {
                if (bannerName2 != null) {
                    return false;
                }
            } else if (!bannerName.equals(bannerName2)) {
                return false;
            }
            // typeId is checked between the string fields, so an id mismatch ends the comparison
            // before the icon strings are read.
            if (getTypeId() != item.getTypeId()) {
                return false;
            }
            String selectIcon = getSelectIcon();
            String selectIcon2 = item.getSelectIcon();
            if (selectIcon == null) {
                if (selectIcon2 != null) {
                    return false;
                }
            } else if (!selectIcon.equals(selectIcon2)) {
                return false;
            }
            String cancelIcon = getCancelIcon();
            String cancelIcon2 = item.getCancelIcon();
            return cancelIcon == null ? cancelIcon2 == null : cancelIcon.equals(cancelIcon2);
        }

        public String getBannerName() {
            return this.bannerName;
        }

        public String getCancelIcon() {
            return this.cancelIcon;
        }

        public String getName() {
            return this.name;
        }

        public String getSelectIcon() {
            return this.selectIcon;
        }

        public int getTypeId() {
            return this.typeId;
        }

        @Override
        public int hashCode() {
            String name = getName();
            int cancelIconHash = 43;
            int hashCode = name == null ? 43 : name.hashCode();
            String bannerName = getBannerName();
            // Worked example with every string null and typeId 0: ((43 + 59) * 59 + 43) * 59 + 0 =
            // 357599, and multiplying by 59 gives 21098341.
            int hashCode2 = (((((hashCode + 59) * 59) + (bannerName == null ? 43 : bannerName.hashCode())) * 59) + getTypeId()) * 59;
            String selectIcon = getSelectIcon();
            int hashCode3 = (hashCode2 + (selectIcon == null ? 43 : selectIcon.hashCode())) * 59;
            String cancelIcon = getCancelIcon();
            if (cancelIcon != null) {
                cancelIconHash = cancelIcon.hashCode();
            }
            // Continuing the example: (21098341 + 43) * 59 = 1244804656, and adding 43 for the
            // null cancelIcon returns 1244804699. Larger inputs wrap around in int arithmetic.
            return hashCode3 + cancelIconHash;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public void setCancelIcon(String cancelIcon) {
            this.cancelIcon = cancelIcon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelectIcon(String selectIcon) {
            this.selectIcon = selectIcon;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("HomeLocationTypeEntity.Item(name=");
            builder.append(getName());
            builder.append(", bannerName=");
            builder.append(getBannerName());
            builder.append(", typeId=");
            builder.append(getTypeId());
            builder.append(", selectIcon=");
            builder.append(getSelectIcon());
            builder.append(", cancelIcon=");
            builder.append(getCancelIcon());
            builder.append(")");
            return builder.toString();
        }

        public boolean canEqual(Object obj) {
            return obj instanceof Item;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeLocationTypeEntity)) {
            return false;
        }
        HomeLocationTypeEntity homeLocationTypeEntity = (HomeLocationTypeEntity) obj;
        if (!homeLocationTypeEntity.canEqual(this)) {
            return false;
        }
        List<Item> typeList = getTypeList();
        List<Item> typeList2 = homeLocationTypeEntity.getTypeList();
        // A null list equals only a null list, so an empty list and a null list are not equal.
        if (typeList == null) {
            if (typeList2 != null) {
                return false;
            }
        } else if (!typeList.equals(typeList2)) {
            return false;
        }
        List<Item> sortList = getSortList();
        List<Item> sortList2 = homeLocationTypeEntity.getSortList();
        return sortList == null ? sortList2 == null : sortList.equals(sortList2);
    }

    public List<Item> getSortList() {
        return this.sortList;
    }

    public List<Item> getTypeList() {
        return this.typeList;
    }

    @Override
    public int hashCode() {
        List<Item> typeList = getTypeList();
        int sortListHash = 43;
        int hashCode = typeList == null ? 43 : typeList.hashCode();
        List<Item> sortList = getSortList();
        // With both lists null the result is (43 + 59) * 59 + 43 = 6061. An empty list hashes to 1
        // under the List contract, so it gives a different value than null.
        int result = (hashCode + 59) * 59;
        if (sortList != null) {
            sortListHash = sortList.hashCode();
        }
        return result + sortListHash;
    }

    public void setSortList(List<Item> list) {
        this.sortList = list;
    }

    public void setTypeList(List<Item> list) {
        this.typeList = list;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("HomeLocationTypeEntity(typeList=");
        // The list's toString calls each Item's toString, so the output nests an Item(...) text
        // for every entry.
        builder.append(getTypeList());
        builder.append(", sortList=");
        builder.append(getSortList());
        builder.append(")");
        return builder.toString();
    }

    public boolean canEqual(Object obj) {
        return obj instanceof HomeLocationTypeEntity;
    }
}
