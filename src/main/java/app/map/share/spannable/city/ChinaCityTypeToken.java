/*
 * Gson type token for a map from string keys to MapCityPositionBean values.
 */
package app.map.share.spannable.city;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.common.entity.MapCityPositionBean;

import java.util.Map;

public class ChinaCityTypeToken extends TypeToken<Map<String, MapCityPositionBean>> {

}
