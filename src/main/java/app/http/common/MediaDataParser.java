/*
 * Turns loosely typed JSON payloads, which Gson left as Object, LinkedTreeMap or Boolean, into
 * typed lists and maps. Most methods serialize the value back to JSON text with JsonUtils and then
 * walk it with org.json, using opt* getters so that missing fields become defaults. Parsing errors
 * are caught, and whatever was collected before the error is returned. parseBidCache also writes
 * into the static bidCache, so its results build up across calls.
 */
package app.http.common;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.common.entity.AppInitEntity;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.UploadedPicEntity;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;

import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.util.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaDataParser {

    /**
     * Process-wide map from key to uploaded picture records, filled only by parseBidCache; keys
     * from earlier calls stay until a later response overwrites them.
     */
    public static ConcurrentHashMap<String, List<UploadedPicEntity.BidBean>> bidCache = new ConcurrentHashMap<>();

    //解析picture 和 video 对象
    public static List<CommonDataEntity.ListBean.ImageObject> parseImages(CommonDataEntity.ListBean entity) {
        // The images field can be null, a Boolean, a JSON string or a Gson-built collection, and
        // each shape takes a different branch below.
        Object images = entity.getImages();
        List<CommonDataEntity.ListBean.ImageObject> imageObjects = new ArrayList<>();

        if (images == null)
            return imageObjects;

        //Boolean类型时,用列表项自身的字段
        if (images instanceof Boolean) {
            CommonDataEntity.ListBean.ImageObject imageObject = new CommonDataEntity.ListBean.ImageObject();
            imageObject.setGuid(entity.getGuid());
            // The cast truncates the parsed double toward zero, so a value parsed as 720.9 is
            // stored as 720.
            imageObject.setHt((int) ParseUtils.parseDouble(entity.getHt()));
            imageObject.setWt((int) ParseUtils.parseDouble(entity.getWt()));
            imageObject.setAssetId(entity.getAsset_id());
            imageObjects.add(imageObject);
            return imageObjects;
        }

        JSONArray jsonArray = null;
        try {
            // This works when images is already a JSON array string; a Gson list's toString is not
            // valid JSON, so that case falls through to the re-serialization below.
            jsonArray = new JSONArray(images.toString());
        } catch (JSONException e) {
            try {
                jsonArray = new JSONArray(JsonUtils.toJson(images));
            } catch (Exception ignored) {
            }
        }

        // Reached when neither conversion produced an array, so the caller gets an empty list
        // rather than null.
        if (jsonArray == null)
            return imageObjects;

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject imageJson = jsonArray.optJSONObject(i);
                CommonDataEntity.ListBean.ImageObject imageObject = new CommonDataEntity.ListBean.ImageObject();
                imageObject.setGuid(imageJson.optString("guid"));
                imageObject.setHt(imageJson.optInt("ht"));
                imageObject.setWt(imageJson.optInt("wt"));
                // local is true only when the field holds exactly the string "local"; a missing
                // field or any other value gives false.
                imageObject.setLocal("local".equals(imageJson.optString("local")));
                imageObject.setAssetId(imageJson.optString("asset_id"));
                imageObjects.add(imageObject);
            }
        } catch (Exception e) {
        }

        return imageObjects;
    }

    /**
     * Re-types each raw element by serializing it and parsing it back as a map of ShareUserEntity
     * lists, giving one map per element in input order.
     */
    public static List<Map<String, List<ShareUserEntity>>> parseShareUsers(List<Object> rawList) {
        List<Map<String, List<ShareUserEntity>>> mapList = new ArrayList<>();
        for (Object o : rawList) {
            Map<String, List<ShareUserEntity>> map = (Map<String, List<ShareUserEntity>>) JsonUtils.fromJson(JsonUtils.toJson(o), new TypeToken<Map<String, List<ShareUserEntity>>>() {
            }.getType());
            mapList.add(map);
        }
        return mapList;
    }

    //解析已经上传过的GUID
    public static Map<String, List<UploadedPicEntity.BidBean>> parseBidCache(UploadedPicEntity entity) {
        //如果返回的数据不是Map类型
        if (!(entity.getList() instanceof LinkedTreeMap))
            return new ConcurrentHashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(JsonUtils.toJson(entity.getList()));
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray pics = jsonObject.optJSONArray(key);
                // Keys whose value is not an array are skipped, and any earlier entry for that key
                // stays in bidCache.
                if (pics == null)
                    continue;
                List<UploadedPicEntity.BidBean> bidBeans = new ArrayList<>();
                for (int j = 0; j < pics.length(); j++) {
                    JSONObject picObj = pics.optJSONObject(j);
                    if (picObj == null)
                        continue;
                    UploadedPicEntity.BidBean bidBean = new UploadedPicEntity.BidBean();
                    bidBean.setAsset_id(picObj.optString("asset_id"));
                    bidBean.setGuid(picObj.optString("guid"));
                    // optInt gives 0 when time is missing or not numeric.
                    bidBean.setTime(picObj.optInt("time"));
                    bidBeans.add(bidBean);
                }
                // Replaces the whole list for this key instead of merging it with the previous
                // one.
                bidCache.put(key, bidBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the shared static map itself, so the caller sees later updates and shares
        // entries from earlier responses.
        return bidCache;
    }

    public static List<AppInitEntity.AlbumSetConfigBean> parseAlbumConfigs(AppInitEntity appInit) {
        if (appInit.getAlbum_set_config() == null) {
            return Collections.emptyList();
        }
        List<AppInitEntity.AlbumSetConfigBean> result = new ArrayList<>();
        try {
            JSONObject rootJson = new JSONObject(JsonUtils.toJson(appInit.getAlbum_set_config()));
            Iterator<String> sourceIterator = rootJson.keys();
            while (sourceIterator.hasNext()) {
                String source = sourceIterator.next();
                JSONArray locations = rootJson.optJSONArray(source);
                // One bean per source key; this method sets only its name until a location is
                // read, so an empty locations array adds a bean with just the name set.
                AppInitEntity.AlbumSetConfigBean bean = new AppInitEntity.AlbumSetConfigBean();
                bean.name = source;
                // Each location overwrites the same three fields, so the bean keeps the values of
                // the last element, for example "-1" for the city when the last location has no
                // city.
                for (int i = 0; i < locations.length(); i++) {
                    JSONObject locJson = locations.optJSONObject(i);
                    // A missing country becomes "-1" when AppGlobals.isDefaultText accepts the
                    // source name and "" otherwise; a missing province or city is always "-1".
                    bean.country = locJson.has("country") ?
                            locJson.optString("country") :
                            (AppGlobals.isDefaultText(source)) ? "-1" : "";
                    bean.province = locJson.has("province") ? locJson.optString("province") : "-1";
                    bean.city = locJson.has("city") ? locJson.optString("city") : "-1";
                }
                result.add(bean);
            }
        } catch (Exception e) {
            // A source whose value is not an array makes locations null, and the exception lands
            // here, so that source and every later one are left out.
            e.printStackTrace();
        }
        return result;
    }

    public static List<Map<String, JSONArray>> parseJsonMaps(List<Object> objects) {
        // Returns a new empty list whenever CommonUtils.isEmptyList reports the input empty.
        if (CommonUtils.isEmptyList(objects)){
            return new ArrayList<>();
        }
        List<Map<String, JSONArray>> result = new ArrayList<>();
        try {
            for (Object o : objects) {
                // Elements that are not Gson maps are skipped without an error.
                if (o instanceof LinkedTreeMap) {
                    JSONObject object = new JSONObject(JsonUtils.toJson(o));
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Map<String, JSONArray> map = new HashMap<>();
                        // Splits each key into its own single-entry map, so [{a:[1],b:[2]}]
                        // becomes [{a:[1]},{b:[2]}]; getJSONArray throws on a value that is not an
                        // array, which stops parsing with the maps collected so far.
                        map.put(key, object.getJSONArray(key));
                        result.add(map);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
