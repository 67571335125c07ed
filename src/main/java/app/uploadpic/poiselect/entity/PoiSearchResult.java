/*
 * Page of place search results with a flag for further pages. A merge step appends new places and
 * skips duplicates. Two places count as the same when their sid values match, and this rule drives
 * equals, hashCode and the contains checks in addList.
 */
package app.uploadpic.poiselect.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PoiSearchResult implements Serializable {

    public static final long serialVersionUID = -3475867094783233365L;

    public List<PoiItem> list;

    /**
     * 是否还有更多页
     */
    public boolean is_remain;

    @Getter
    @Setter
    public static class PoiItem implements Serializable {

        public static final long serialVersionUID = 262421653216489477L;

        /**
         * 徽章id
         */
        public String sid;

        /**
         * 徽章等级，即缺省LV的取值，例如，粉丝牌有LV1-LV5，则该值可取值1-5
         */
        public String sidLevel;

        /**
         * sid_level所对应的状态icon的渐变色彩值1，例如，#fc3251
         */
        public String sidLevelBgColor;

        /**
         * sid_level所对应的状态icon的渐变值2，例如，#fc6032
         */
        public String sidLevelBgColor2;

        /**
         * sid_level所对应的状态icon的矢量图前景色，例如，#ffffff
         */
        public String sidLevelFgColor;

        /**
         * 勋徽icon地址
         */
        public String sidIcon;

        /***
         * 地点名
         */
        public String name;

        /**
         * 纬度
         */
        public double lat;

        /**
         * 经度
         */
        public double lng;

        public String type;

        public String address;


        /**
         * 地址为空时返回地点名
         */
        public String getAddress() {
            // Falls back to name when address is null or empty.
            return TextUtils.isEmpty(address) ? name : address;
        }

        @Override
        public int hashCode() {
            // Hashes only sid, which keeps it consistent with equals. Two items whose sid is null
            // are equal.
            return Objects.hash(sid);
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || obj != null && PoiItem.class == obj.getClass() && Objects.equals(sid, ((PoiItem) obj).sid);
        }
    }

    /**
     * A null poiList is ignored. Otherwise list must be non-null, because contains is called on
     * it.
     */
    public void addList(List<PoiItem> poiList) {
        if (poiList == null) {
            return;
        }
        List<PoiItem> tempList = new ArrayList<>();
        for (PoiItem item : poiList) {
            // Checks both the existing list and this batch, so repeats inside poiList are dropped
            // too. For example, list [A] merged with [A, B, B] appends only B.
            if (!this.list.contains(item) && !tempList.contains(item)) {
                tempList.add(item);
            }
        }
        this.list.addAll(tempList);
    }
}
