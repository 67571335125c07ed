package com.pelrotia.pott.core.home.fragment.hot.frag.local.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * Query of the local feed (/v1/feed/localrecommend/feedList): the place (country, province, name at
 * level), the user's position, the recommended site, the sort type ("1" hot, "2" distance) and the
 * title the page shows.
 */
@Data
public class LocalListParamBean implements Serializable {
    public String country;
    public String province;
    public String name;
    public String level;
    public String lat;
    public String lng;
    public String local_recommend;
    public String type;
    public String title;
}
