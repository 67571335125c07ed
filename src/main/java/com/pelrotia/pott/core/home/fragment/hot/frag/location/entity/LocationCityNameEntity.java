/*
 * Wraps a single nullable name string with value equality, hashing and a readable toString. Two
 * plain instances are equal when their names are equal or both null.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity;

import java.io.Serializable;

public class LocationCityNameEntity implements Serializable {
    public String name;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocationCityNameEntity)) {
            return false;
        }
        LocationCityNameEntity locationCityNameEntity = (LocationCityNameEntity) obj;
        // Asking the other side's canEqual keeps equality symmetric if a subclass narrows it.
        if (!locationCityNameEntity.canEqual(this)) {
            return false;
        }
        String name = getName();
        String name2 = locationCityNameEntity.getName();
        return name != null ? name.equals(name2) : name2 == null;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        String name = getName();
        // A null name hashes to 43 + 59 = 102. Otherwise the result is the string's hash plus 59,
        // which wraps on overflow.
        return (name == null ? 43 : name.hashCode()) + 59;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LocationCityNameEntity(name=");
        builder.append(getName());
        builder.append(")");
        return builder.toString();
    }

    public boolean canEqual(Object obj) {
        return obj instanceof LocationCityNameEntity;
    }
}
