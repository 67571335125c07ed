/*
 * Holds the data for a map-fill share item: a header block of counts, text, distance and the user,
 * plus a list of city positions to annotate on the map. Gson fills it from JSON, and Lombok's
 * @Data generates the accessors.
 */
package com.pelrotia.pott.core.share.mapStyle.data;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.MapCityPositionBean;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ItemFillMapDataEntity implements Serializable {

    public MapDataInfo info;
    public List<MapCityPositionBean> annotations;

    @Data
    public static class MapDataInfo {
        @SerializedName("count_left")
        public int countLeft;
        @SerializedName("count_right")
        public int countRight;
        public String visited;
        public String title;
        public String desc;
        public int distance;
        public String subtitle;
        public String prefix;
        public String icon;
        public MapUser user;
    }

}
