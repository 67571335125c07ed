/*
 * City list from the getCity call, nested as countries holding provinces holding plain city-name
 * strings, with Lombok accessors at each level.
 */
package com.pelrotia.pott.core.user_edit.personal.entity;

import java.util.List;

import lombok.Data;

@Data
public class UserAreaDataEntity {

    public List<Country> list;

    @Data
    public static class Country {

        public String country;
        public List<Province> province;

    }

    @Data
    public static class Province {
        public String name;
        public List<String> city;

        public boolean isFakeItem;

    }
}
