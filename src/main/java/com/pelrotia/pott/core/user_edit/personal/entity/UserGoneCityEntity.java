/*
 * Holds a user's visited-places summary: photo, city and country counts plus a list of
 * GoneDataBean entries. The nested bean is also Serializable, so the whole object, list included,
 * can be serialized. Lombok supplies the getters and setters.
 */
package com.pelrotia.pott.core.user_edit.personal.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 功能描述:去过的城市
 */
@Getter
@Setter
public class UserGoneCityEntity implements Serializable {
    public static final long serialVersionUID = 5571189102380649188L;

    public String avatar;
    public int photo_num;
    public int city_num;
    public int country_num;
    public int area;
    public List<GoneDataBean> gone_data;

    @Getter
    @Setter
    public static class GoneDataBean implements Serializable {

        public String country;
        public int num;
        public String type;
        public String last_photo;
        public String lng;
        public String lat;
        public String gone;
    }
}
