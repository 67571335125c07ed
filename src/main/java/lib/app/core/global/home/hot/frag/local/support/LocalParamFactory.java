package lib.app.core.global.home.hot.frag.local.support;

import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;

import app.jalnovan.main.feature.AppGlobals;

/**
 * Queries of the local feed: the whole-world default, and one for a region (the region of the
 * user's latest photo), both sorted hot first and sent with the user's position.
 */
public class LocalParamFactory {
    public static final LocalListParamBean DEFAULT = create();

    /** The whole-world query at the user's position. */
    public static LocalListParamBean create() {
        LocalListParamBean bean = new LocalListParamBean();
        bean.setLevel("global");
        bean.setType("1");
        bean.setLat(String.valueOf(AppGlobals.getLatitude()));
        bean.setLng(String.valueOf(AppGlobals.getLongitude()));
        return bean;
    }

    /** The query of one city (level "city", name the city) at the user's position. */
    public static LocalListParamBean create(String country, String province, String city) {
        LocalListParamBean bean = create();
        bean.setLevel("city");
        bean.setCountry(country);
        bean.setProvince(province);
        bean.setName(city);
        return bean;
    }
}
