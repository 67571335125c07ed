/*
 * Holds uploaded-picture data whose list field arrives either as a JSON array or as a JSON object.
 * getBidList turns the object form into a map from each key to a list of BidBean records. The
 * array form yields an empty map.
 */
package com.pelrotia.pott.core.home.fragment.map.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadedPicEntity implements Serializable {
    public static final long serialVersionUID = -2964201992247361097L;
    public Object list;

    /**
     * Builds a new map on every call, with no caching. A null list throws NullPointerException, a
     * value that is not an array throws ClassCastException, and a missing "time" fails when it is
     * unboxed. Example: {"b1":[{"asset_id":"a","guid":"g","time":5}]} gives b1 mapped to one
     * BidBean with time 5.
     */
    public Map<String, List<BidBean>> getBidList() {
        if (this.list instanceof JSONArray)
            return new HashMap<>();
        Map<String, List<BidBean>> listMap = new HashMap<>();
        Map<String, Object> map = JSON.parseObject(this.list.toString()).getInnerMap();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            JSONArray jsonArray = (JSONArray) e.getValue();
            List<BidBean> beanList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                BidBean bidBean = new BidBean();
                bidBean.setAsset_id(jsonObject1.getString("asset_id"));
                bidBean.setGuid(jsonObject1.getString("guid"));
                bidBean.setTime(jsonObject1.getInteger("time"));
                beanList.add(bidBean);
            }
            listMap.put(e.getKey(), beanList);
        }
        return listMap;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }


    public static class BidBean {

        public String asset_id;
        public String guid;
        public int time;

        public String getAsset_id() {
            return asset_id;
        }

        public String getGuid() {
            return guid;
        }

        public int getTime() {
            return time;
        }

        public void setAsset_id(String asset_id) {
            this.asset_id = asset_id;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
