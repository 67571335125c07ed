/*
 * Holds the mutable filter state for a location view: a selected city, a located city with a count
 * description, numeric sort and type ids, and a flag for whether the city selector is open. Fields
 * are public and also reachable through getters and setters. equals, hashCode and toString read
 * all six fields through the getters, so two plain instances compare equal when all six match.
 * selectCity starts from a string resource, and setDefaultTypeAndSort puts sortId and typeId back
 * to the 5 and 1 that the field initializers give.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity;

import com.pelrotia.pott.R;

import app.util.CommonUtils;

public class HomeLocationParams {
    public String locationCity;
    public String locationCountDesc;
    /**
     * Read from a string resource each time an instance is constructed. setSelectCity can later
     * replace it with null, and equals and hashCode both handle that case.
     */
    public String selectCity = CommonUtils.getString(R.string.all_city_zhongguo);
    public int sortId = 5;
    public int typeId = 1;
    public boolean selectCityIsOpen = true;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeLocationParams)) {
            return false;
        }
        HomeLocationParams homeLocationParams = (HomeLocationParams) obj;
        // Asks the other object whether it accepts this one, so a.equals(b) and b.equals(a) stay
        // in agreement if a subclass narrows canEqual.
        if (!homeLocationParams.canEqual(this)) {
            return false;
        }
        String selectCity = getSelectCity();
        String selectCity2 = homeLocationParams.getSelectCity();
        if (selectCity != null ? !selectCity.equals(selectCity2) : selectCity2 != null) {
            return false;
        }
        String locationCity = getLocationCity();
        String locationCity2 = homeLocationParams.getLocationCity();
        if (locationCity != null ? !locationCity.equals(locationCity2) : locationCity2 != null) {
            return false;
        }
        // The two ids are compared as primitives. The strings before and after use the null-safe
        // pattern, where two nulls count as equal and a null on one side fails.
        if (getSortId() != homeLocationParams.getSortId() || getTypeId() != homeLocationParams.getTypeId()) {
            return false;
        }
        String locationCountDesc = getLocationCountDesc();
        String locationCountDesc2 = homeLocationParams.getLocationCountDesc();
        return (locationCountDesc != null ? locationCountDesc.equals(locationCountDesc2) : locationCountDesc2 == null) && isSelectCityIsOpen() == homeLocationParams.isSelectCityIsOpen();
    }

    public String getLocationCity() {
        return this.locationCity;
    }

    public String getLocationCountDesc() {
        return this.locationCountDesc;
    }

    public String getSelectCity() {
        return this.selectCity;
    }

    public int getSortId() {
        return this.sortId;
    }

    public int getTypeId() {
        return this.typeId;
    }

    @Override
    public int hashCode() {
        String selectCity = getSelectCity();
        // Each null string contributes the constant 43 in place of its hash, and each step
        // multiplies the running total by 59. Int arithmetic wraps silently on overflow.
        int locationCountDescHash = 43;
        int hashCode = selectCity == null ? 43 : selectCity.hashCode();
        String locationCity = getLocationCity();
        int hashCode2 = (((((((hashCode + 59) * 59) + (locationCity == null ? 43 : locationCity.hashCode())) * 59) + getSortId()) * 59) + getTypeId()) * 59;
        String locationCountDesc = getLocationCountDesc();
        if (locationCountDesc != null) {
            locationCountDescHash = locationCountDesc.hashCode();
        }
        // The boolean adds 79 when true and 97 when false. Every field feeds the hash, so changing
        // any field while the object is a key in a hash-based collection leaves it filed under its
        // old hash.
        return ((hashCode2 + locationCountDescHash) * 59) + (isSelectCityIsOpen() ? 79 : 97);
    }

    public boolean isSelectCityIsOpen() {
        return this.selectCityIsOpen;
    }

    /**
     * Restores the same values the field initializers set and leaves the city, description and
     * open-flag fields untouched.
     */
    public void setDefaultTypeAndSort() {
        this.sortId = 5;
        this.typeId = 1;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setLocationCountDesc(String locationCountDesc) {
        this.locationCountDesc = locationCountDesc;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    public void setSelectCityIsOpen(boolean selectCityIsOpen) {
        this.selectCityIsOpen = selectCityIsOpen;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("HomeLocationParams(selectCity=");
        builder.append(getSelectCity());
        builder.append(", locationCity=");
        builder.append(getLocationCity());
        builder.append(", sortId=");
        builder.append(getSortId());
        builder.append(", typeId=");
        builder.append(getTypeId());
        builder.append(", locationCountDesc=");
        builder.append(getLocationCountDesc());
        builder.append(", selectCityIsOpen=");
        builder.append(isSelectCityIsOpen());
        builder.append(")");
        return builder.toString();
    }

    public boolean canEqual(Object obj) {
        return obj instanceof HomeLocationParams;
    }
}
