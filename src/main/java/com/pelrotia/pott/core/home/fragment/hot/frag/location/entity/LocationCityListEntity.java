/*
 * Describes a city listing: a selected city name, one current city, and two lists of cities. Each
 * city is an ItemCity with a name, a description and a search parameter. ItemCity is built through
 * a two-argument constructor that leaves desc null until setDesc is called. Equality and hashing
 * at both levels cover every field null-safely. The outer object delegates to ItemCity.equals and
 * List.equals, so comparing two listings walks the current city and every entry of both lists in
 * order. All fields are public and mutable, so objects can change after they have been compared or
 * hashed.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity;

import java.io.Serializable;
import java.util.List;

public class LocationCityListEntity implements Serializable {
    public ItemCity currentCity;
    public List<ItemCity> openCity;
    public List<ItemCity> readyOpenCity;
    public String selectCity;

    /**
     * Has no no-argument constructor. The only constructor sets name and searchParam and leaves
     * desc null.
     */
    public static class ItemCity implements Serializable {
        public String desc;
        public String name;
        public String searchParam;

        /**
         * Either argument may be null; equals treats two null fields as equal, and hashCode hashes
         * a null field as 43.
         */
        public ItemCity(String name, String searchParam) {
            this.name = name;
            this.searchParam = searchParam;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ItemCity)) {
                return false;
            }
            ItemCity itemCity = (ItemCity) obj;
            // Rejecting when the other side's canEqual refuses this object keeps equality
            // symmetric across subclasses.
            if (!itemCity.canEqual(this)) {
                return false;
            }
            String name = getName();
            String name2 = itemCity.getName();
            if (name == null) {
                if (name2 != null) {
                    return false;
                }
            } else if (!name.equals(name2)) {
                return false;
            }
            // desc is checked after name and before searchParam. The order only decides which
            // mismatch ends the comparison first, not the outcome.
            String desc = getDesc();
            String desc2 = itemCity.getDesc();
            if (desc == null) {
                if (desc2 != null) {
                    return false;
                }
            } else if (!desc.equals(desc2)) {
                return false;
            }
            String searchParam = getSearchParam();
            String searchParam2 = itemCity.getSearchParam();
            return searchParam == null ? searchParam2 == null : searchParam.equals(searchParam2);
        }

        public String getDesc() {
            return this.desc;
        }

        public String getName() {
            return this.name;
        }

        public String getSearchParam() {
            return this.searchParam;
        }

        @Override
        public int hashCode() {
            String name = getName();
            int searchParamHash = 43;
            int hashCode = name == null ? 43 : name.hashCode();
            String desc = getDesc();
            int hashCode2 = ((hashCode + 59) * 59) + (desc == null ? 43 : desc.hashCode());
            String searchParam = getSearchParam();
            int result = hashCode2 * 59;
            if (searchParam != null) {
                searchParamHash = searchParam.hashCode();
            }
            // For an item built with two nulls and no desc: hashCode2 = (43 + 59) * 59 + 43 =
            // 6061, result = 6061 * 59 = 357599, and the method returns 357599 + 43 = 357642.
            return result + searchParamHash;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("LocationCityListEntity.ItemCity(name=");
            builder.append(getName());
            builder.append(", desc=");
            builder.append(getDesc());
            builder.append(", searchParam=");
            builder.append(getSearchParam());
            builder.append(")");
            return builder.toString();
        }

        public boolean canEqual(Object obj) {
            return obj instanceof ItemCity;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocationCityListEntity)) {
            return false;
        }
        LocationCityListEntity locationCityListEntity = (LocationCityListEntity) obj;
        if (!locationCityListEntity.canEqual(this)) {
            return false;
        }
        String selectCity = getSelectCity();
        String selectCity2 = locationCityListEntity.getSelectCity();
        if (selectCity == null) {
            if (selectCity2 != null) {
                return false;
            }
        } else if (!selectCity.equals(selectCity2)) {
            return false;
        }
        ItemCity currentCity = getCurrentCity();
        ItemCity currentCity2 = locationCityListEntity.getCurrentCity();
        // currentCity is compared with ItemCity.equals, so the check covers its name, desc and
        // searchParam rather than its identity.
        if (currentCity == null) {
            if (currentCity2 != null) {
                return false;
            }
        } else if (!currentCity.equals(currentCity2)) {
            return false;
        }
        List<ItemCity> openCity = getOpenCity();
        List<ItemCity> openCity2 = locationCityListEntity.getOpenCity();
        // A null list equals only a null list, so an empty openCity and a null one are not equal.
        if (openCity == null) {
            if (openCity2 != null) {
                return false;
            }
        } else if (!openCity.equals(openCity2)) {
            return false;
        }
        List<ItemCity> readyOpenCity = getReadyOpenCity();
        List<ItemCity> readyOpenCity2 = locationCityListEntity.getReadyOpenCity();
        // readyOpenCity is compared last, and only after the selected city, the current city and
        // openCity all match.
        return readyOpenCity == null ? readyOpenCity2 == null : readyOpenCity.equals(readyOpenCity2);
    }

    public ItemCity getCurrentCity() {
        return this.currentCity;
    }

    public List<ItemCity> getOpenCity() {
        return this.openCity;
    }

    public List<ItemCity> getReadyOpenCity() {
        return this.readyOpenCity;
    }

    public String getSelectCity() {
        return this.selectCity;
    }

    @Override
    public int hashCode() {
        String selectCity = getSelectCity();
        int readyOpenCityHash = 43;
        int hashCode = selectCity == null ? 43 : selectCity.hashCode();
        ItemCity currentCity = getCurrentCity();
        // The current city's own hashCode feeds into this one, so changing that city's desc
        // through its setter also changes this object's hash.
        int hashCode2 = ((hashCode + 59) * 59) + (currentCity == null ? 43 : currentCity.hashCode());
        List<ItemCity> openCity = getOpenCity();
        int hashCode3 = (hashCode2 * 59) + (openCity == null ? 43 : openCity.hashCode());
        List<ItemCity> readyOpenCity = getReadyOpenCity();
        int result = hashCode3 * 59;
        if (readyOpenCity != null) {
            readyOpenCityHash = readyOpenCity.hashCode();
        }
        return result + readyOpenCityHash;
    }

    public void setCurrentCity(ItemCity itemCity) {
        this.currentCity = itemCity;
    }

    public void setOpenCity(List<ItemCity> list) {
        this.openCity = list;
    }

    public void setReadyOpenCity(List<ItemCity> list) {
        this.readyOpenCity = list;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    @Override
    public String toString() {
        // The nested ItemCity and list values print through their own toString, so each city
        // appears as an ItemCity(...) text inside the result.
        StringBuilder builder = new StringBuilder("LocationCityListEntity(selectCity=");
        builder.append(getSelectCity());
        builder.append(", currentCity=");
        builder.append(getCurrentCity());
        builder.append(", openCity=");
        builder.append(getOpenCity());
        builder.append(", readyOpenCity=");
        builder.append(getReadyOpenCity());
        builder.append(")");
        return builder.toString();
    }

    public boolean canEqual(Object obj) {
        return obj instanceof LocationCityListEntity;
    }
}
