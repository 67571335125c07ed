/*
 * Holds a list response and its items in forms that Gson fills from JSON. Gson reads the public
 * fields, and @SerializedName supplies the keys where they differ from the field names. The outer
 * object carries cursor values, counts, banner and label headers, and a list of ListBean items.
 * addList, addListRemoveSame and updateBean merge later items into that list in place. They rely
 * on ListBean.equals, which looks only at the feed id, so two items with the same feed id count as
 * one. Most nested types compare and hash every field behind a canEqual check. ListBean can also
 * be created through ListBeanBuilder or patched in place by setPoi and updateEdit.
 */
package com.pelrotia.pott.common.entity;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;

import app.util.CommonUtils;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.common.album.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Gson fills and writes the public fields directly, not through the getters and setters below.
 * Those accessors matter only to Java callers, which is why derived methods such as
 * ListBean.isVideo() have no effect on JSON output.
 */
public class CommonDataEntity implements Serializable {

    /**
     * Java serialization compares this value with the one stored in a stream. Changing it makes
     * previously serialized instances fail to load with InvalidClassException. Each nested
     * Serializable bean keeps its own value for the same reason.
     */
    public static final long serialVersionUID = 4547768254278483752L;
    public String buffer;
    public int recommendSite;
    public int newRecommendSite;
    /**
     * Gson accepts this flag from either the isRemain key or the is_remain key, and writes it back
     * under isRemain. The Java name keeps the underscore form, which is why its accessors are
     * set_remain and is_remain rather than bean-style names.
     */
    @SerializedName(alternate = "is_remain", value = "isRemain")
    public boolean is_remain;
    /**
     * This field is separate from next_start further down. Nothing in this class copies one into
     * the other, and equals and hashCode compare both. Two responses that differ only in which of
     * the two got filled are therefore not equal.
     */
    public int nextStart;
    /**
     * The flag is stored as an int rather than a boolean, and equals and hashCode use its raw
     * value. Any two different numbers make two otherwise identical responses unequal.
     */
    public int showBigGapLine;//是否需要在本item下面的显示大的灰色用来分割不同的item
    public void set_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public String recommendBannerText;
    /**
     * The elements are CommonDataEntity.ListBean items. addList, addListRemoveSame and updateBean
     * read and change this list in place. addList and addListRemoveSame call contains on it
     * without a null check, so it has to be set before they see a non-empty newList.
     */
    public List<ListBean> list;

    public BasicInfoBean basic_info;
    public Banner banner_info;

    /**
     * case is a reserved word in Java, so no field can carry that name. The annotation routes the
     * JSON key case into this field instead.
     */
    @SerializedName("case")
    public String theCase;
    public long score;

    public LabelInfo labelInfo;
    public int total;

    public long nextTime;
    public Tips tips;

    public int next_start;

    public BannerEntity bannerEntity;

    /**
     * A header block with a count, an address and a set of avatars. equals and hashCode cover all
     * three, delegating to AddressInfoBean and AvatarListBean for the nested parts.
     */
    public static class BasicInfoBean implements Serializable {

        public static final long serialVersionUID = -3972188067375929837L;

        public int feed_count;
        public AddressInfoBean address_info;
        public AvatarListBean avatar_list;

        /**
         * Checks identity first, then the runtime type, then asks the other object's canEqual. A
         * subclass that overrides canEqual can therefore refuse a match from either side, which
         * keeps equals symmetric. Nested beans are compared with their own equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof BasicInfoBean)) return false;
            final BasicInfoBean other = (BasicInfoBean) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getFeed_count() != other.getFeed_count()) return false;
            final Object this$address_info = this.getAddress_info();
            final Object other$address_info = other.getAddress_info();
            // The ternary treats null on both sides as a match and null on one side as a mismatch.
            // It never calls equals on a null reference, so null fields do not throw. The same
            // pattern repeats for every reference field in these beans.
            if (this$address_info == null ? other$address_info != null : !this$address_info.equals(other$address_info))
                return false;
            final Object this$avatar_list = this.getAvatar_list();
            final Object other$avatar_list = other.getAvatar_list();
            if (this$avatar_list == null ? other$avatar_list != null : !this$avatar_list.equals(other$avatar_list))
                return false;
            return true;
        }

        /**
         * This is the hook equals relies on. A subclass that adds state would override it to
         * accept only its own type, so that a plain BasicInfoBean and the subclass never compare
         * equal in either direction.
         */
        public boolean canEqual(Object other) {
            return other instanceof BasicInfoBean;
        }

        /**
         * Starts at 1 and, for each field, multiplies by 59 and adds that field's hash, using 43
         * for null. Example with feed_count 3 and both nested beans null: 1*59+3 = 62, then
         * 62*59+43 = 3701, then 3701*59+43 = 218402. It reads the same fields as equals, so equal
         * beans hash alike.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getFeed_count();
            final Object $address_info = this.getAddress_info();
            result = result * PRIME + ($address_info == null ? 43 : $address_info.hashCode());
            final Object $avatar_list = this.getAvatar_list();
            result = result * PRIME + ($avatar_list == null ? 43 : $avatar_list.hashCode());
            return result;
        }

        public int getFeed_count() {
            return feed_count;
        }

        public void setFeed_count(int feed_count) {
            this.feed_count = feed_count;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public AvatarListBean getAvatar_list() {
            return avatar_list;
        }

        public void setAvatar_list(AvatarListBean avatar_list) {
            this.avatar_list = avatar_list;
        }

        @Override
        public String toString() {
            return "CommonDataEntity.BasicInfoBean(feed_count=" + this.getFeed_count() + ", address_info=" + this.getAddress_info() + ", avatar_list=" + this.getAvatar_list() + ")";
        }

        /**
         * Coordinates are stored as strings, while distance is a float. sid_mark_num and
         * sidMarkNum are two independent int fields, and equals and hashCode check each of them
         * separately.
         */
        public static class AddressInfoBean implements Serializable {

            public static final long serialVersionUID = 4607476743532528910L;

            public String lat;
            public String lng;
            public float distance;
            public String address_map;
            public int sid_is_mark;
            public int sid_mark_num;
            public int sidMarkNum;
            public String name;
            public String address;

            /**
             * Compares all nine fields. The three int mark fields are compared with !=, distance
             * with Float.compare, and the five strings with the null-aware equals pattern.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof AddressInfoBean)) return false;
                final AddressInfoBean other = (AddressInfoBean) o;
                if (!other.canEqual((Object) this)) return false;
                final Object this$lat = this.getLat();
                final Object other$lat = other.getLat();
                if (this$lat == null ? other$lat != null : !this$lat.equals(other$lat)) return false;
                final Object this$lng = this.getLng();
                final Object other$lng = other.getLng();
                if (this$lng == null ? other$lng != null : !this$lng.equals(other$lng)) return false;
                // Float.compare is used instead of != so that NaN matches NaN and 0.0f differs
                // from -0.0f. This keeps equals in step with the Float.floatToIntBits value that
                // hashCode adds for the same field.
                if (Float.compare(this.getDistance(), other.getDistance()) != 0) return false;
                final Object this$address_map = this.getAddress_map();
                final Object other$address_map = other.getAddress_map();
                if (this$address_map == null ? other$address_map != null : !this$address_map.equals(other$address_map))
                    return false;
                if (this.getSid_is_mark() != other.getSid_is_mark()) return false;
                if (this.getSid_mark_num() != other.getSid_mark_num()) return false;
                if (this.getSidMarkNum() != other.getSidMarkNum()) return false;
                final Object this$name = this.getName();
                final Object other$name = other.getName();
                if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
                final Object this$address = this.getAddress();
                final Object other$address = other.getAddress();
                if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
                return true;
            }

            public boolean canEqual(Object other) {
                return other instanceof AddressInfoBean;
            }

            /**
             * Uses the same 59 and 43 scheme as BasicInfoBean. The running int may overflow and
             * wrap around during the multiplications, which is harmless for a hash value and does
             * not throw.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $lat = this.getLat();
                result = result * PRIME + ($lat == null ? 43 : $lat.hashCode());
                final Object $lng = this.getLng();
                result = result * PRIME + ($lng == null ? 43 : $lng.hashCode());
                // The float is added as its raw bit pattern. For example, a distance of 1.0f adds
                // 1065353216 at this step before the next multiplication by 59.
                result = result * PRIME + Float.floatToIntBits(this.getDistance());
                final Object $address_map = this.getAddress_map();
                result = result * PRIME + ($address_map == null ? 43 : $address_map.hashCode());
                result = result * PRIME + this.getSid_is_mark();
                result = result * PRIME + this.getSid_mark_num();
                result = result * PRIME + this.getSidMarkNum();
                final Object $name = this.getName();
                result = result * PRIME + ($name == null ? 43 : $name.hashCode());
                final Object $address = this.getAddress();
                result = result * PRIME + ($address == null ? 43 : $address.hashCode());
                return result;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public float getDistance() {
                return distance;
            }

            public void setDistance(float distance) {
                this.distance = distance;
            }

            public String getAddress_map() {
                return address_map;
            }

            public void setAddress_map(String address_map) {
                this.address_map = address_map;
            }

            public int getSid_is_mark() {
                return sid_is_mark;
            }

            public void setSid_is_mark(int sid_is_mark) {
                this.sid_is_mark = sid_is_mark;
            }

            public int getSid_mark_num() {
                return sid_mark_num;
            }

            public void setSid_mark_num(int sid_mark_num) {
                this.sid_mark_num = sid_mark_num;
            }

            public int getSidMarkNum() {
                return sidMarkNum;
            }

            public void setSidMarkNum(int sidMarkNum) {
                this.sidMarkNum = sidMarkNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            @Override
            public String toString() {
                return "CommonDataEntity.BasicInfoBean.AddressInfoBean(lat=" + this.getLat() + ", lng=" + this.getLng() + ", distance=" + this.getDistance() + ", address_map=" + this.getAddress_map() + ", sid_is_mark=" + this.getSid_is_mark() + ", sid_mark_num=" + this.getSid_mark_num() + ", sidMarkNum=" + this.getSidMarkNum() + ", name=" + this.getName() + ", address=" + this.getAddress() + ")";
            }
        }

        /**
         * Inside this class, the name ListBean refers to the member class declared below, which
         * holds only uid and avatar. It does not refer to CommonDataEntity.ListBean. count is
         * stored apart from the list, and nothing here checks that it equals list.size().
         */
        public static class AvatarListBean implements Serializable {

            public static final long serialVersionUID = 8954295621812347756L;
            public int count;
            public List<ListBean> list;

            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof AvatarListBean)) return false;
                final AvatarListBean other = (AvatarListBean) o;
                if (!other.canEqual((Object) this)) return false;
                if (this.getCount() != other.getCount()) return false;
                final Object this$list = this.getList();
                final Object other$list = other.getList();
                // List.equals compares the entries pair by pair, in order, using the avatar
                // entry's equals. The same avatars in a different order therefore make two
                // AvatarListBean objects unequal.
                if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
                return true;
            }

            public boolean canEqual(Object other) {
                return other instanceof AvatarListBean;
            }

            /**
             * List.hashCode combines the element hashes in order, so it agrees with the
             * order-sensitive equals above. The list hash is then folded in after count with the
             * usual multiply by 59.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                result = result * PRIME + this.getCount();
                final Object $list = this.getList();
                result = result * PRIME + ($list == null ? 43 : $list.hashCode());
                return result;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            @Override
            public String toString() {
                return "CommonDataEntity.BasicInfoBean.AvatarListBean(count=" + this.getCount() + ", list=" + this.getList() + ")";
            }

            /**
             * An avatar entry holding a uid and an avatar string. It is unrelated to
             * CommonDataEntity.ListBean apart from sharing the simple name.
             */
            public static class ListBean implements Serializable {

                public static final long serialVersionUID = 5720794277935441555L;
                public String uid;
                public String avatar;

                /**
                 * Unlike CommonDataEntity.ListBean, this class compares both of its fields. Two
                 * entries whose uid and avatar are both null are equal to each other.
                 */
                @Override
                public boolean equals(Object o) {
                    if (o == this) return true;
                    if (!(o instanceof ListBean)) return false;
                    final ListBean other = (ListBean) o;
                    if (!other.canEqual((Object) this)) return false;
                    final Object this$uid = this.getUid();
                    final Object other$uid = other.getUid();
                    if (this$uid == null ? other$uid != null : !this$uid.equals(other$uid)) return false;
                    final Object this$avatar = this.getAvatar();
                    final Object other$avatar = other.getAvatar();
                    if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
                    return true;
                }

                public boolean canEqual(Object other) {
                    return other instanceof ListBean;
                }

                /**
                 * Worked value for an entry with both fields null: 1*59+43 = 102, then 102*59+43 =
                 * 6061. Entries with equal uid and avatar always produce the same result.
                 */
                @Override
                public int hashCode() {
                    final int PRIME = 59;
                    int result = 1;
                    final Object $uid = this.getUid();
                    result = result * PRIME + ($uid == null ? 43 : $uid.hashCode());
                    final Object $avatar = this.getAvatar();
                    result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
                    return result;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                @Override
                public String toString() {
                    return "CommonDataEntity.BasicInfoBean.AvatarListBean.ListBean(uid=" + this.getUid() + ", avatar=" + this.getAvatar() + ")";
                }
            }
        }
    }

    /**
     * A theme banner made of five strings, compared and hashed field by field. A null field
     * matches only a null field in the other banner.
     */
    public static class Banner implements Serializable {

        public static final long serialVersionUID = -476920645354392084L;
        public String theme_id;
        public String theme_name;
        public String explain;
        public String bg_image;
        public String tag_image;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Banner)) return false;
            final Banner other = (Banner) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$theme_id = this.getTheme_id();
            final Object other$theme_id = other.getTheme_id();
            if (this$theme_id == null ? other$theme_id != null : !this$theme_id.equals(other$theme_id)) return false;
            final Object this$theme_name = this.getTheme_name();
            final Object other$theme_name = other.getTheme_name();
            if (this$theme_name == null ? other$theme_name != null : !this$theme_name.equals(other$theme_name))
                return false;
            final Object this$explain = this.getExplain();
            final Object other$explain = other.getExplain();
            if (this$explain == null ? other$explain != null : !this$explain.equals(other$explain)) return false;
            final Object this$bg_image = this.getBg_image();
            final Object other$bg_image = other.getBg_image();
            if (this$bg_image == null ? other$bg_image != null : !this$bg_image.equals(other$bg_image)) return false;
            final Object this$tag_image = this.getTag_image();
            final Object other$tag_image = other.getTag_image();
            if (this$tag_image == null ? other$tag_image != null : !this$tag_image.equals(other$tag_image))
                return false;
            return true;
        }

        public boolean canEqual(Object other) {
            return other instanceof Banner;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $theme_id = this.getTheme_id();
            result = result * PRIME + ($theme_id == null ? 43 : $theme_id.hashCode());
            final Object $theme_name = this.getTheme_name();
            result = result * PRIME + ($theme_name == null ? 43 : $theme_name.hashCode());
            final Object $explain = this.getExplain();
            result = result * PRIME + ($explain == null ? 43 : $explain.hashCode());
            final Object $bg_image = this.getBg_image();
            result = result * PRIME + ($bg_image == null ? 43 : $bg_image.hashCode());
            final Object $tag_image = this.getTag_image();
            result = result * PRIME + ($tag_image == null ? 43 : $tag_image.hashCode());
            return result;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getBg_image() {
            return bg_image;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public String getTag_image() {
            return tag_image;
        }

        public void setTag_image(String tag_image) {
            this.tag_image = tag_image;
        }

        @Override
        public String toString() {
            return "CommonDataEntity.Banner(theme_id=" + this.getTheme_id() + ", theme_name=" + this.getTheme_name() + ", explain=" + this.getExplain() + ", bg_image=" + this.getBg_image() + ", tag_image=" + this.getTag_image() + ")";
        }
    }

    /**
     * Pairs a position with a text. equals needs the same index and an equal desc, with two null
     * descs counting as equal.
     */
    public static class Tips {
        public int index;
        public String desc;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Tips)) return false;
            final Tips other = (Tips) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getIndex() != other.getIndex()) return false;
            final Object this$desc = this.getDesc();
            final Object other$desc = other.getDesc();
            if (this$desc == null ? other$desc != null : !this$desc.equals(other$desc)) return false;
            return true;
        }

        public boolean canEqual(Object other) {
            return other instanceof Tips;
        }

        /**
         * Worked value for index 2 and desc null: 1*59+2 = 61, then 61*59+43 = 3642.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getIndex();
            final Object $desc = this.getDesc();
            result = result * PRIME + ($desc == null ? 43 : $desc.hashCode());
            return result;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            return "CommonDataEntity.Tips(index=" + this.getIndex() + ", desc=" + this.getDesc() + ")";
        }
    }

    /**
     * The annotations map snake_case JSON keys such as label_name and label_is_sub onto camelCase
     * fields. The label_image key lands in a field simply named image, and desc has no annotation.
     */
    public static class LabelInfo{

        @SerializedName("label_name")
        public String labelName;
        @SerializedName("label_id")
        public String labelId;
        @SerializedName("label_image")
        public String image;
        @SerializedName("label_is_sub")
        public boolean labelIsSub;
        public String desc;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof LabelInfo)) return false;
            final LabelInfo other = (LabelInfo) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$labelName = this.getLabelName();
            final Object other$labelName = other.getLabelName();
            if (this$labelName == null ? other$labelName != null : !this$labelName.equals(other$labelName))
                return false;
            final Object this$labelId = this.getLabelId();
            final Object other$labelId = other.getLabelId();
            if (this$labelId == null ? other$labelId != null : !this$labelId.equals(other$labelId)) return false;
            final Object this$desc = this.getDesc();
            final Object other$desc = other.getDesc();
            if (this$desc == null ? other$desc != null : !this$desc.equals(other$desc)) return false;
            if (this.isLabelIsSub() != other.isLabelIsSub()) return false;
            final Object this$image = this.getImage();
            final Object other$image = other.getImage();
            if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
            return true;
        }

        public boolean canEqual(Object other) {
            return other instanceof LabelInfo;
        }

        /**
         * Hashes the fields in the same order that equals compares them: labelName, labelId, desc,
         * labelIsSub, image. That order differs from the declaration order, which is fine as long
         * as both methods cover the same set of fields.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $labelName = this.getLabelName();
            result = result * PRIME + ($labelName == null ? 43 : $labelName.hashCode());
            final Object $labelId = this.getLabelId();
            result = result * PRIME + ($labelId == null ? 43 : $labelId.hashCode());
            final Object $desc = this.getDesc();
            result = result * PRIME + ($desc == null ? 43 : $desc.hashCode());
            // A boolean contributes 79 when true and 97 when false. Flipping labelIsSub changes
            // this step by 18, and the final hash by 18*59 = 1062, wrapping on overflow.
            result = result * PRIME + (this.isLabelIsSub() ? 79 : 97);
            final Object $image = this.getImage();
            result = result * PRIME + ($image == null ? 43 : $image.hashCode());
            return result;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isLabelIsSub() {
            return labelIsSub;
        }

        public void setLabelIsSub(boolean labelIsSub) {
            this.labelIsSub = labelIsSub;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public String toString() {
            return "CommonDataEntity.LabelInfo(labelName=" + this.getLabelName() + ", labelId=" + this.getLabelId() + ", desc=" + this.getDesc() + ", labelIsSub=" + this.isLabelIsSub() + ", image=" + this.getImage() + ")";
        }
    }

    /**
     * One item of the outer list. It can come from JSON, from ListBeanBuilder, or be patched in
     * place by setPoi and updateEdit. Its identity for equals, hashCode and the outer merge
     * methods is the feed id alone. Every other field is plain data with a getter and setter.
     */
    public static class ListBean implements Serializable {

        public static final long serialVersionUID = -5043379976541435319L;

        public String formattedAddress;
        public boolean none_origin_local;

        public int edit_num;
        public boolean multi_upload;
        /**
         * Because the field is declared as Object, Gson fills it with its generic types when
         * parsing JSON: maps, lists, strings or doubles. Code that reads it has to check the
         * runtime type before casting.
         */
        public Object images;
        public double distance;
        public String show_type;
        public String ext;
        public String type;
        public String business;
        public boolean isPrivate;
        public List<ItemLevel1Comment> comments;
        /**
         * The wildcard element type gives Gson no concrete class, so parsed elements come back as
         * generic JSON values. Callers need to cast each element themselves.
         */
        public List<?> like_avatar;
        public String topic;

        public long videoDuration;
        public String toast;
        public String buttonDesc;

        public String todayRecommendText;

        public long videoSize;
        public boolean feedIsSelected;
        public String recommendParams;

        public LabelInfoBean labelInfo;
        public boolean sidIsUpload;

        public boolean sidIsRecommend;
        public boolean hasSelect;
        public String feedid;
        public String asset_id;
        public String uid;
        public String guid;
        public String desc;
        public String ht;
        public String wt;
        public String sid;
        public String bid;
        public String time;
        public String comment_num;
        public String like_num;
        public String shooting_time;
        public String country;
        public String province;
        public String city;
        public String area;
        public String address;
        public String address_desc;
        public String lat;
        public String lng;
        public boolean is_like;
        public CommonSimpleUser user_info;
        public String address_goto_type;
        public String address_goto_id;
        public String server_address;
        public String server_address_feed;
        public String like_desc;
        public int sid_is_mark;
        public int sid_mark_num;
        public String sid_time;
        public int photoCount;
        public String sid_bg;

        public boolean isWaterMarkUnable;
        public boolean isFeatured;

        /**
         * Gson fills this field from the JSON key content. Other ListBean fields without an
         * annotation keep Gson's default mapping.
         */
        @SerializedName("content")
        public RecommendUserEntity recommendUser;
        public long score;
        /**
         * Unqualified LabelBean here resolves to the nested ListBean.LabelBean. atFriendList below
         * uses the top-level com.pelrotia.pott.common.entity.LabelBean, which is a different type.
         */
        public List<LabelBean> labels;
        public String videoSource;
        public String feedTitle;
        public String sidTypeIcon;
        public String sidPrice;
        public int uploadUserNum;
        public String videoCover;
        public String descTitle;
        /**
         * This stored flag is read by getIsVideo, by Gson and by the builder. The isVideo() method
         * further down ignores it and derives its answer from ext and videoSource, so the two can
         * disagree.
         */
        public boolean isVideo;
        public String recommendType;
        public String recommendTitle;
        public String recommendTitleBgColor;
        public int showBig;
        public String sidLabel;
        public boolean saveEnable;
        /**
         * Written by setInsert and by the builder. isInsert() below does not read it and decides
         * from contentType instead, so only direct field reads and Gson output see the stored
         * value.
         */
        public boolean isInsert;
        public String contentType;

        public List<com.pelrotia.pott.common.entity.LabelBean> atFriendList;
        public String commentNative;

        /**
         * Gson and other reflective code can create an empty bean through this constructor. Every
         * field starts at its Java default of null, false or 0 until something fills it.
         */
        public ListBean() {
        }

        /**
         * Positional constructor called by ListBeanBuilder.build. Many neighbouring parameters
         * share a type, with long runs of String and boolean, so swapping two arguments still
         * compiles. Callers must keep exactly this order. Lists and objects are stored as given,
         * not copied.
         */
        public ListBean(String formattedAddress, boolean sidIsUpload, boolean sidIsRecommend, boolean hasSelect,
                String feedid, String asset_id, String uid, String guid, String desc, String ht, String wt, String sid,
                String bid, String time, String comment_num, String like_num, String shooting_time, String country,
                String province, String city, String area, String address, String address_desc, String lat, String lng,
                boolean none_origin_local, int edit_num, boolean multi_upload, Object images, boolean is_like,
                CommonSimpleUser user_info, String address_goto_type, String address_goto_id, String server_address,
                String server_address_feed, String like_desc, int sid_is_mark, int sid_mark_num, double distance,
                String show_type, String ext, String type, String business, boolean isPrivate,
                List<ItemLevel1Comment> comments, List<?> like_avatar, String topic, String sid_time, int photoCount,
                String sid_bg, boolean isWaterMarkUnable, int showBig, String recommendType, String recommendTitle,
                String recommendTitleBgColor, String recommendParams, boolean isFeatured, String sidLabel,
                boolean saveEnable, String commentNative, List<com.pelrotia.pott.common.entity.LabelBean> atFriendList,
                boolean isInsert, String contentType, RecommendUserEntity recommendUser, long score,
                List<LabelBean> labels, LabelInfoBean labelInfo, String videoSource, boolean feedIsSelected,
                String buttonDesc, String feedTitle, String todayRecommendText, String sidTypeIcon, String sidPrice,
                int uploadUserNum, long videoDuration, long videoSize, String videoCover, String descTitle,
                boolean isVideo, String toast) {
            this.formattedAddress = formattedAddress;
            this.sidIsUpload = sidIsUpload;
            this.sidIsRecommend = sidIsRecommend;
            this.hasSelect = hasSelect;
            this.feedid = feedid;
            this.asset_id = asset_id;
            this.uid = uid;
            this.guid = guid;
            this.desc = desc;
            this.ht = ht;
            this.wt = wt;
            this.sid = sid;
            this.bid = bid;
            this.time = time;
            this.comment_num = comment_num;
            this.like_num = like_num;
            this.shooting_time = shooting_time;
            this.country = country;
            this.province = province;
            this.city = city;
            this.area = area;
            this.address = address;
            this.address_desc = address_desc;
            this.lat = lat;
            this.lng = lng;
            this.none_origin_local = none_origin_local;
            this.edit_num = edit_num;
            this.multi_upload = multi_upload;
            this.images = images;
            this.is_like = is_like;
            this.user_info = user_info;
            this.address_goto_type = address_goto_type;
            this.address_goto_id = address_goto_id;
            this.server_address = server_address;
            this.server_address_feed = server_address_feed;
            this.like_desc = like_desc;
            this.sid_is_mark = sid_is_mark;
            this.sid_mark_num = sid_mark_num;
            this.distance = distance;
            this.show_type = show_type;
            this.ext = ext;
            this.type = type;
            this.business = business;
            this.isPrivate = isPrivate;
            // The comments list is kept by reference, like every other list and object argument.
            // Adding to the caller's list after construction changes what this bean holds too.
            this.comments = comments;
            this.like_avatar = like_avatar;
            this.topic = topic;
            this.sid_time = sid_time;
            this.photoCount = photoCount;
            this.sid_bg = sid_bg;
            this.isWaterMarkUnable = isWaterMarkUnable;
            this.showBig = showBig;
            this.recommendType = recommendType;
            this.recommendTitle = recommendTitle;
            this.recommendTitleBgColor = recommendTitleBgColor;
            this.recommendParams = recommendParams;
            this.isFeatured = isFeatured;
            this.sidLabel = sidLabel;
            this.saveEnable = saveEnable;
            this.commentNative = commentNative;
            this.atFriendList = atFriendList;
            this.isInsert = isInsert;
            this.contentType = contentType;
            this.recommendUser = recommendUser;
            this.score = score;
            this.labels = labels;
            this.labelInfo = labelInfo;
            this.videoSource = videoSource;
            this.feedIsSelected = feedIsSelected;
            this.buttonDesc = buttonDesc;
            this.feedTitle = feedTitle;
            this.todayRecommendText = todayRecommendText;
            this.sidTypeIcon = sidTypeIcon;
            this.sidPrice = sidPrice;
            this.uploadUserNum = uploadUserNum;
            this.videoDuration = videoDuration;
            this.videoSize = videoSize;
            this.videoCover = videoCover;
            this.descTitle = descTitle;
            this.isVideo = isVideo;
            this.toast = toast;
        }

        // Beans are equal only when they share a non-empty feed id
        @Override
        public boolean equals(Object o) {
            // Identity is checked first, so a bean equals itself even when its feed id is empty.
            // The feed id test further down would reject that case.
            if (this == o) {
                return true;
            }
            // Uses getClass rather than instanceof. A subclass of ListBean never equals a plain
            // ListBean, whichever side makes the call.
            if (o == null || ListBean.class != o.getClass()) {
                return false;
            }
            ListBean listBean = (ListBean) o;
            // Only this bean's id goes through StringUtils.isEmpty. The other bean's id is handed
            // straight to String.equals, which returns false when that id is null.
            if(StringUtils.isEmpty(feedid)) return false;
            return feedid.equals(listBean.feedid);
        }

        /**
         * Objects.hash(feedid) equals 31 plus the id's hashCode, or 31 when the id is null. A null
         * id and the empty string therefore both hash to 31. Since equals reads only feedid, equal
         * beans always share a hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(feedid);
        }

        public boolean isNone_origin_local() {
            return none_origin_local;
        }

        public void setNone_origin_local(boolean none_origin_local) {
            this.none_origin_local = none_origin_local;
        }

        public String getServer_address() {
            return server_address;
        }

        public void setServer_address(String server_address) {
            this.server_address = server_address;
        }

        public String getServer_address_feed() {
            return server_address_feed;
        }

        public void setServer_address_feed(String server_address_feed) {
            this.server_address_feed = server_address_feed;
        }

        public String getLike_desc() {
            return like_desc;
        }

        public void setLike_desc(String like_desc) {
            this.like_desc = like_desc;
        }

        public boolean isHasSelect() {
            return hasSelect;
        }

        public void setHasSelect(boolean hasSelect) {
            this.hasSelect = hasSelect;
        }

        public boolean isSidIsUpload() {
            return sidIsUpload;
        }

        public void setSidIsUpload(boolean sidIsUpload) {
            this.sidIsUpload = sidIsUpload;
        }

        public boolean isSidIsRecommend() {
            return sidIsRecommend;
        }

        public void setSidIsRecommend(boolean sidIsRecommend) {
            this.sidIsRecommend = sidIsRecommend;
        }

        public boolean is_like() {
            return is_like;
        }

        public void set_like(boolean is_like) {
            this.is_like = is_like;
        }

        public CommonSimpleUser getUser_info() {
            return user_info;
        }

        public void setUser_info(CommonSimpleUser user_info) {
            this.user_info = user_info;
        }

        public String getAddress_goto_type() {
            return address_goto_type;
        }

        public void setAddress_goto_type(String address_goto_type) {
            this.address_goto_type = address_goto_type;
        }

        public String getAddress_goto_id() {
            return address_goto_id;
        }

        public void setAddress_goto_id(String address_goto_id) {
            this.address_goto_id = address_goto_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getShooting_time() {
            return shooting_time;
        }

        public void setShooting_time(String shooting_time) {
            this.shooting_time = shooting_time;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_desc() {
            return address_desc;
        }

        public void setAddress_desc(String address_desc) {
            this.address_desc = address_desc;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        public String getFeedid() {
            return feedid;
        }

        public void setFeedid(String feedid) {
            this.feedid = feedid;
        }

        public String getAsset_id() {
            return asset_id;
        }

        public void setAsset_id(String asset_id) {
            this.asset_id = asset_id;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getHt() {
            return ht;
        }

        public void setHt(String ht) {
            this.ht = ht;
        }

        public String getWt() {
            return wt;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        public int getEdit_num() {
            return edit_num;
        }

        public void setEdit_num(int edit_num) {
            this.edit_num = edit_num;
        }

        public boolean isMulti_upload() {
            return multi_upload;
        }

        public void setMulti_upload(boolean multi_upload) {
            this.multi_upload = multi_upload;
        }

        public Object getImages() {
            return images;
        }

        public void setImages(Object images) {
            this.images = images;
        }

        public int getSid_is_mark() {
            return sid_is_mark;
        }

        public void setSid_is_mark(int sid_is_mark) {
            this.sid_is_mark = sid_is_mark;
        }

        public int getSid_mark_num() {
            return sid_mark_num;
        }

        public void setSid_mark_num(int sid_mark_num) {
            this.sid_mark_num = sid_mark_num;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public boolean isPrivate() {
            return isPrivate;
        }

        public void setPrivate(boolean isPrivate) {
            this.isPrivate = isPrivate;
        }

        public List<ItemLevel1Comment> getComments() {
            return comments;
        }

        public void setComments(List<ItemLevel1Comment> comments) {
            this.comments = comments;
        }

        public List<?> getLike_avatar() {
            return like_avatar;
        }

        public void setLike_avatar(List<?> like_avatar) {
            this.like_avatar = like_avatar;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getSid_time() {
            return sid_time;
        }

        public void setSid_time(String sid_time) {
            this.sid_time = sid_time;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public String getSid_bg() {
            return sid_bg;
        }

        public void setSid_bg(String sid_bg) {
            this.sid_bg = sid_bg;
        }

        public boolean isWaterMarkUnable() {
            return isWaterMarkUnable;
        }

        public void setWaterMarkUnable(boolean isWaterMarkUnable) {
            this.isWaterMarkUnable = isWaterMarkUnable;
        }

        public int getShowBig() {
            return showBig;
        }

        public void setShowBig(int showBig) {
            this.showBig = showBig;
        }

        public String getRecommendType() {
            return recommendType;
        }

        public void setRecommendType(String recommendType) {
            this.recommendType = recommendType;
        }

        public String getRecommendTitle() {
            return recommendTitle;
        }

        public void setRecommendTitle(String recommendTitle) {
            this.recommendTitle = recommendTitle;
        }

        public String getRecommendTitleBgColor() {
            return recommendTitleBgColor;
        }

        public void setRecommendTitleBgColor(String recommendTitleBgColor) {
            this.recommendTitleBgColor = recommendTitleBgColor;
        }

        public String getRecommendParams() {
            return recommendParams;
        }

        public void setRecommendParams(String recommendParams) {
            this.recommendParams = recommendParams;
        }

        public boolean isFeatured() {
            return isFeatured;
        }

        public void setFeatured(boolean isFeatured) {
            this.isFeatured = isFeatured;
        }

        public String getSidLabel() {
            return sidLabel;
        }

        public void setSidLabel(String sidLabel) {
            this.sidLabel = sidLabel;
        }

        public boolean isSaveEnable() {
            return saveEnable;
        }

        public void setSaveEnable(boolean saveEnable) {
            this.saveEnable = saveEnable;
        }

        public String getCommentNative() {
            return commentNative;
        }

        public void setCommentNative(String commentNative) {
            this.commentNative = commentNative;
        }

        public List<com.pelrotia.pott.common.entity.LabelBean> getAtFriendList() {
            return atFriendList;
        }

        public void setAtFriendList(List<com.pelrotia.pott.common.entity.LabelBean> atFriendList) {
            this.atFriendList = atFriendList;
        }

        /**
         * Sets only the stored flag, which isInsert() does not read. To make isInsert() return
         * true, set contentType to label or sid instead.
         */
        public void setInsert(boolean isInsert) {
            this.isInsert = isInsert;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public RecommendUserEntity getRecommendUser() {
            return recommendUser;
        }

        public void setRecommendUser(RecommendUserEntity recommendUser) {
            this.recommendUser = recommendUser;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelBean> labels) {
            this.labels = labels;
        }

        public LabelInfoBean getLabelInfo() {
            return labelInfo;
        }

        public void setLabelInfo(LabelInfoBean labelInfo) {
            this.labelInfo = labelInfo;
        }

        public String getVideoSource() {
            return videoSource;
        }

        public void setVideoSource(String videoSource) {
            this.videoSource = videoSource;
        }

        public boolean isFeedIsSelected() {
            return feedIsSelected;
        }

        public void setFeedIsSelected(boolean feedIsSelected) {
            this.feedIsSelected = feedIsSelected;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public String getFeedTitle() {
            return feedTitle;
        }

        public void setFeedTitle(String feedTitle) {
            this.feedTitle = feedTitle;
        }

        public String getTodayRecommendText() {
            return todayRecommendText;
        }

        public void setTodayRecommendText(String todayRecommendText) {
            this.todayRecommendText = todayRecommendText;
        }

        public String getSidTypeIcon() {
            return sidTypeIcon;
        }

        public void setSidTypeIcon(String sidTypeIcon) {
            this.sidTypeIcon = sidTypeIcon;
        }

        public String getSidPrice() {
            return sidPrice;
        }

        public void setSidPrice(String sidPrice) {
            this.sidPrice = sidPrice;
        }

        public int getUploadUserNum() {
            return uploadUserNum;
        }

        public void setUploadUserNum(int uploadUserNum) {
            this.uploadUserNum = uploadUserNum;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
        }

        public long getVideoSize() {
            return videoSize;
        }

        public void setVideoSize(long videoSize) {
            this.videoSize = videoSize;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getDescTitle() {
            return descTitle;
        }

        public void setDescTitle(String descTitle) {
            this.descTitle = descTitle;
        }

        /**
         * Returns the stored field, not the derived answer of isVideo(). The two differ whenever
         * the field and the ext and videoSource pair say different things.
         */
        public boolean getIsVideo() {
            return isVideo;
        }

        /**
         * Changes what getIsVideo and Gson see. It has no effect on isVideo(), which recomputes
         * from ext and videoSource on every call.
         */
        public void setVideo(boolean isVideo) {
            this.isVideo = isVideo;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        @Override
        public String toString() {
            // Reports isVideo() and isInsert(), the derived values, rather than the stored isVideo
            // and isInsert fields. ListBeanBuilder.toString prints the raw fields instead, so the
            // two strings can differ for the same data.
            return "CommonDataEntity.ListBean(formattedAddress=" + this.getFormattedAddress() + ", sidIsUpload=" + this.isSidIsUpload() + ", sidIsRecommend=" + this.isSidIsRecommend() + ", hasSelect=" + this.isHasSelect() + ", feedid=" + this.getFeedid() + ", asset_id=" + this.getAsset_id() + ", uid=" + this.getUid() + ", guid=" + this.getGuid() + ", desc=" + this.getDesc() + ", ht=" + this.getHt() + ", wt=" + this.getWt() + ", sid=" + this.getSid() + ", bid=" + this.getBid() + ", time=" + this.getTime() + ", comment_num=" + this.getComment_num() + ", like_num=" + this.getLike_num() + ", shooting_time=" + this.getShooting_time() + ", country=" + this.getCountry() + ", province=" + this.getProvince() + ", city=" + this.getCity() + ", area=" + this.getArea() + ", address=" + this.getAddress() + ", address_desc=" + this.getAddress_desc() + ", lat=" + this.getLat() + ", lng=" + this.getLng() + ", none_origin_local=" + this.isNone_origin_local() + ", edit_num=" + this.getEdit_num() + ", multi_upload=" + this.isMulti_upload() + ", images=" + this.getImages() + ", is_like=" + this.is_like() + ", user_info=" + this.getUser_info() + ", address_goto_type=" + this.getAddress_goto_type() + ", address_goto_id=" + this.getAddress_goto_id() + ", server_address=" + this.getServer_address() + ", server_address_feed=" + this.getServer_address_feed() + ", like_desc=" + this.getLike_desc() + ", sid_is_mark=" + this.getSid_is_mark() + ", sid_mark_num=" + this.getSid_mark_num() + ", distance=" + this.getDistance() + ", show_type=" + this.getShow_type() + ", ext=" + this.getExt() + ", type=" + this.getType() + ", business=" + this.getBusiness() + ", isPrivate=" + this.isPrivate() + ", comments=" + this.getComments() + ", like_avatar=" + this.getLike_avatar() + ", topic=" + this.getTopic() + ", sid_time=" + this.getSid_time() + ", photoCount=" + this.getPhotoCount() + ", sid_bg=" + this.getSid_bg() + ", isWaterMarkUnable=" + this.isWaterMarkUnable() + ", showBig=" + this.getShowBig() + ", recommendType=" + this.getRecommendType() + ", recommendTitle=" + this.getRecommendTitle() + ", recommendTitleBgColor=" + this.getRecommendTitleBgColor() + ", recommendParams=" + this.getRecommendParams() + ", isFeatured=" + this.isFeatured() + ", sidLabel=" + this.getSidLabel() + ", saveEnable=" + this.isSaveEnable() + ", commentNative=" + this.getCommentNative() + ", atFriendList=" + this.getAtFriendList() + ", isInsert=" + this.isInsert() + ", contentType=" + this.getContentType() + ", recommendUser=" + this.getRecommendUser() + ", score=" + this.getScore() + ", labels=" + this.getLabels() + ", labelInfo=" + this.getLabelInfo() + ", videoSource=" + this.getVideoSource() + ", feedIsSelected=" + this.isFeedIsSelected() + ", buttonDesc=" + this.getButtonDesc() + ", feedTitle=" + this.getFeedTitle() + ", todayRecommendText=" + this.getTodayRecommendText() + ", sidTypeIcon=" + this.getSidTypeIcon() + ", sidPrice=" + this.getSidPrice() + ", uploadUserNum=" + this.getUploadUserNum() + ", videoDuration=" + this.getVideoDuration() + ", videoSize=" + this.getVideoSize() + ", videoCover=" + this.getVideoCover() + ", descTitle=" + this.getDescTitle() + ", isVideo=" + this.isVideo() + ", toast=" + this.getToast() + ")";
        }

        /**
         * An image descriptor whose height and width are ints, unlike the string ht and wt on
         * ListBean. All five fields take part in equals and hashCode.
         */
        public static class ImageObject implements Serializable {

            public static final long serialVersionUID = 6288157804227188506L;
            public String guid;
            public int ht;
            public int wt;
            public String assetId;
            public boolean local;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public int getHt() {
                return ht;
            }

            public void setHt(int ht) {
                this.ht = ht;
            }

            public int getWt() {
                return wt;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }

            public String getAssetId() {
                return assetId;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public boolean isLocal() {
                return local;
            }

            public void setLocal(boolean local) {
                this.local = local;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof ImageObject)) return false;
                final ImageObject other = (ImageObject) o;
                if (!other.canEqual((Object) this)) return false;
                final Object this$guid = this.getGuid();
                final Object other$guid = other.getGuid();
                if (this$guid == null ? other$guid != null : !this$guid.equals(other$guid)) return false;
                if (this.getHt() != other.getHt()) return false;
                if (this.getWt() != other.getWt()) return false;
                final Object this$assetId = this.getAssetId();
                final Object other$assetId = other.getAssetId();
                if (this$assetId == null ? other$assetId != null : !this$assetId.equals(other$assetId)) return false;
                if (this.isLocal() != other.isLocal()) return false;
                return true;
            }

            public boolean canEqual(Object other) {
                return other instanceof ImageObject;
            }

            /**
             * Worked value for guid and assetId null, ht 100, wt 200, local false. The steps are
             * 102, 6118, 361162, 21308601, then 21308601*59+97 = 1257207556, which still fits in
             * an int.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $guid = this.getGuid();
                result = result * PRIME + ($guid == null ? 43 : $guid.hashCode());
                result = result * PRIME + this.getHt();
                result = result * PRIME + this.getWt();
                final Object $assetId = this.getAssetId();
                result = result * PRIME + ($assetId == null ? 43 : $assetId.hashCode());
                result = result * PRIME + (this.isLocal() ? 79 : 97);
                return result;
            }

            @Override
            public String toString() {
                return "CommonDataEntity.ListBean.ImageObject(guid=" + this.getGuid() + ", ht=" + this.getHt() + ", wt=" + this.getWt() + ", assetId=" + this.getAssetId() + ", local=" + this.isLocal() + ")";
            }
        }

        /**
         * photoCount and photoNum are strings here, while ListBean.photoCount is an int. UIStyle
         * is the only int field, so it is the only one compared with != in equals.
         */
        public static class LabelInfoBean implements Serializable {

            public static final long serialVersionUID = -3845220499976162332L;
            public String photoCount;
            public String label_name;
            public String label_id;
            public String label_image;
            public String country;
            public String time;
            public String photoNum;
            public int UIStyle;
            public String buttonDesc;

            /**
             * Compares all nine fields in declaration order, with the null-aware pattern for the
             * eight strings. Two beans that are both completely empty are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof LabelInfoBean)) return false;
                final LabelInfoBean other = (LabelInfoBean) o;
                if (!other.canEqual((Object) this)) return false;
                final Object this$photoCount = this.getPhotoCount();
                final Object other$photoCount = other.getPhotoCount();
                if (this$photoCount == null ? other$photoCount != null : !this$photoCount.equals(other$photoCount))
                    return false;
                final Object this$label_name = this.getLabel_name();
                final Object other$label_name = other.getLabel_name();
                if (this$label_name == null ? other$label_name != null : !this$label_name.equals(other$label_name))
                    return false;
                final Object this$label_id = this.getLabel_id();
                final Object other$label_id = other.getLabel_id();
                if (this$label_id == null ? other$label_id != null : !this$label_id.equals(other$label_id))
                    return false;
                final Object this$label_image = this.getLabel_image();
                final Object other$label_image = other.getLabel_image();
                if (this$label_image == null ? other$label_image != null : !this$label_image.equals(other$label_image))
                    return false;
                final Object this$country = this.getCountry();
                final Object other$country = other.getCountry();
                if (this$country == null ? other$country != null : !this$country.equals(other$country)) return false;
                final Object this$time = this.getTime();
                final Object other$time = other.getTime();
                if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
                final Object this$photoNum = this.getPhotoNum();
                final Object other$photoNum = other.getPhotoNum();
                if (this$photoNum == null ? other$photoNum != null : !this$photoNum.equals(other$photoNum))
                    return false;
                if (this.getUIStyle() != other.getUIStyle()) return false;
                final Object this$buttonDesc = this.getButtonDesc();
                final Object other$buttonDesc = other.getButtonDesc();
                if (this$buttonDesc == null ? other$buttonDesc != null : !this$buttonDesc.equals(other$buttonDesc))
                    return false;
                return true;
            }

            public boolean canEqual(Object other) {
                return other instanceof LabelInfoBean;
            }

            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $photoCount = this.getPhotoCount();
                result = result * PRIME + ($photoCount == null ? 43 : $photoCount.hashCode());
                final Object $label_name = this.getLabel_name();
                result = result * PRIME + ($label_name == null ? 43 : $label_name.hashCode());
                final Object $label_id = this.getLabel_id();
                result = result * PRIME + ($label_id == null ? 43 : $label_id.hashCode());
                final Object $label_image = this.getLabel_image();
                result = result * PRIME + ($label_image == null ? 43 : $label_image.hashCode());
                final Object $country = this.getCountry();
                result = result * PRIME + ($country == null ? 43 : $country.hashCode());
                final Object $time = this.getTime();
                result = result * PRIME + ($time == null ? 43 : $time.hashCode());
                final Object $photoNum = this.getPhotoNum();
                result = result * PRIME + ($photoNum == null ? 43 : $photoNum.hashCode());
                result = result * PRIME + this.getUIStyle();
                final Object $buttonDesc = this.getButtonDesc();
                result = result * PRIME + ($buttonDesc == null ? 43 : $buttonDesc.hashCode());
                return result;
            }

            public String getPhotoCount() {
                return photoCount;
            }

            public void setPhotoCount(String photoCount) {
                this.photoCount = photoCount;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public String getLabel_id() {
                return label_id;
            }

            public void setLabel_id(String label_id) {
                this.label_id = label_id;
            }

            public String getLabel_image() {
                return label_image;
            }

            public void setLabel_image(String label_image) {
                this.label_image = label_image;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPhotoNum() {
                return photoNum;
            }

            public void setPhotoNum(String photoNum) {
                this.photoNum = photoNum;
            }

            public int getUIStyle() {
                return UIStyle;
            }

            public void setUIStyle(int UIStyle) {
                this.UIStyle = UIStyle;
            }

            public String getButtonDesc() {
                return buttonDesc;
            }

            public void setButtonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
            }

            @Override
            public String toString() {
                return "CommonDataEntity.ListBean.LabelInfoBean(photoCount=" + this.getPhotoCount() + ", label_name=" + this.getLabel_name() + ", label_id=" + this.getLabel_id() + ", label_image=" + this.getLabel_image() + ", country=" + this.getCountry() + ", time=" + this.getTime() + ", photoNum=" + this.getPhotoNum() + ", UIStyle=" + this.getUIStyle() + ", buttonDesc=" + this.getButtonDesc() + ")";
            }
        }

        /**
         * Equality covers every instance field, including noEdit and UIStyle. Two labels with the
         * same label_id but different names or styles count as different. The static type
         * constants take no part in it.
         */
        public static class LabelBean implements Serializable {

            public static final long serialVersionUID = -6806024154557652746L;
            public static final String NORMAL_TYPE = "normal";
            public static final String CITY_TYPE = "city";
            public String label_id;
            public String label_name;
            public String country;
            public String label_type;
            public String photoNum;
            public int UIStyle;
            public boolean noEdit;

            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof LabelBean)) return false;
                final LabelBean other = (LabelBean) o;
                if (!other.canEqual((Object) this)) return false;
                final Object this$label_id = this.getLabel_id();
                final Object other$label_id = other.getLabel_id();
                if (this$label_id == null ? other$label_id != null : !this$label_id.equals(other$label_id))
                    return false;
                final Object this$label_name = this.getLabel_name();
                final Object other$label_name = other.getLabel_name();
                if (this$label_name == null ? other$label_name != null : !this$label_name.equals(other$label_name))
                    return false;
                final Object this$country = this.getCountry();
                final Object other$country = other.getCountry();
                if (this$country == null ? other$country != null : !this$country.equals(other$country)) return false;
                final Object this$label_type = this.getLabel_type();
                final Object other$label_type = other.getLabel_type();
                if (this$label_type == null ? other$label_type != null : !this$label_type.equals(other$label_type))
                    return false;
                final Object this$photoNum = this.getPhotoNum();
                final Object other$photoNum = other.getPhotoNum();
                if (this$photoNum == null ? other$photoNum != null : !this$photoNum.equals(other$photoNum))
                    return false;
                if (this.getUIStyle() != other.getUIStyle()) return false;
                if (this.isNoEdit() != other.isNoEdit()) return false;
                return true;
            }

            public boolean canEqual(Object other) {
                return other instanceof LabelBean;
            }

            /**
             * Uses the same 59 and 43 scheme as the other beans. noEdit is folded in last, adding
             * 79 when true and 97 when false.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $label_id = this.getLabel_id();
                result = result * PRIME + ($label_id == null ? 43 : $label_id.hashCode());
                final Object $label_name = this.getLabel_name();
                result = result * PRIME + ($label_name == null ? 43 : $label_name.hashCode());
                final Object $country = this.getCountry();
                result = result * PRIME + ($country == null ? 43 : $country.hashCode());
                final Object $label_type = this.getLabel_type();
                result = result * PRIME + ($label_type == null ? 43 : $label_type.hashCode());
                final Object $photoNum = this.getPhotoNum();
                result = result * PRIME + ($photoNum == null ? 43 : $photoNum.hashCode());
                result = result * PRIME + this.getUIStyle();
                result = result * PRIME + (this.isNoEdit() ? 79 : 97);
                return result;
            }

            public String getLabel_id() {
                return label_id;
            }

            public void setLabel_id(String label_id) {
                this.label_id = label_id;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getLabel_type() {
                return label_type;
            }

            public void setLabel_type(String label_type) {
                this.label_type = label_type;
            }

            public String getPhotoNum() {
                return photoNum;
            }

            public void setPhotoNum(String photoNum) {
                this.photoNum = photoNum;
            }

            public int getUIStyle() {
                return UIStyle;
            }

            public void setUIStyle(int UIStyle) {
                this.UIStyle = UIStyle;
            }

            public boolean isNoEdit() {
                return noEdit;
            }

            public void setNoEdit(boolean noEdit) {
                this.noEdit = noEdit;
            }

            @Override
            public String toString() {
                return "CommonDataEntity.ListBean.LabelBean(label_id=" + this.getLabel_id() + ", label_name=" + this.getLabel_name() + ", country=" + this.getCountry() + ", label_type=" + this.getLabel_type() + ", photoNum=" + this.getPhotoNum() + ", UIStyle=" + this.getUIStyle() + ", noEdit=" + this.isNoEdit() + ")";
            }
        }


        /**
         * Derived, not stored. Returns true only when ext is exactly mp4 and StringUtils.isEmpty
         * reports videoSource as not empty. Case matters, so MP4 fails. Putting the literal first
         * keeps a null ext from throwing.
         */
        public boolean isVideo() {
            return "mp4".equals(ext) && !StringUtils.isEmpty(videoSource);
        }

        /**
         * Each call returns a fresh builder whose fields start at Java defaults. Any field never
         * set reaches the bean as null, false or 0.
         */
        public static ListBeanBuilder builder() {
            return new ListBeanBuilder();
        }

        /**
         * True when contentType marks either a label insert or a sid insert. For example, a
         * contentType of label gives true, while null or any other text gives false.
         */
        public boolean isInsert() {
            return isLabelInsert() || isMarkInsert();
        }

        /**
         * The comparison is exact and puts the literal first, so a null contentType yields false
         * rather than throwing. label in a different case does not match.
         */
        public boolean isLabelInsert() {
            return "label".equals(getContentType());
        }

        public boolean isMarkInsert() {
            return "sid".equals(getContentType());
        }

        /**
         * A mutable holder that mirrors every constructor argument. Each fluent method stores one
         * value and returns this so calls chain. build() can run more than once, and each bean it
         * makes shares the same list and object references the builder holds.
         */
        public static class ListBeanBuilder {
            public String formattedAddress;
            public boolean sidIsUpload;
            public boolean sidIsRecommend;
            public boolean hasSelect;
            public String feedid;
            public String asset_id;
            public String uid;
            public String guid;
            public String desc;
            public String ht;
            public String wt;
            public String sid;
            public String bid;
            public String time;
            public String comment_num;
            public String like_num;
            public String shooting_time;
            public String country;
            public String province;
            public String city;
            public String area;
            public String address;
            public String address_desc;
            public String lat;
            public String lng;
            public boolean none_origin_local;
            public int edit_num;
            public boolean multi_upload;
            public Object images;
            public boolean is_like;
            public CommonSimpleUser user_info;
            public String address_goto_type;
            public String address_goto_id;
            public String server_address;
            public String server_address_feed;
            public String like_desc;
            public int sid_is_mark;
            public int sid_mark_num;
            public double distance;
            public String show_type;
            public String ext;
            public String type;
            public String business;
            public boolean isPrivate;
            public List<ItemLevel1Comment> comments;
            public List<?> like_avatar;
            public String topic;
            public String sid_time;
            public int photoCount;
            public String sid_bg;
            public boolean isWaterMarkUnable;
            public int showBig;
            public String recommendType;
            public String recommendTitle;
            public String recommendTitleBgColor;
            public String recommendParams;
            public boolean isFeatured;
            public String sidLabel;
            public boolean saveEnable;
            public String commentNative;
            public List<com.pelrotia.pott.common.entity.LabelBean> atFriendList;
            /**
             * Passed through only to the bean's stored flag. The built bean's isInsert() still
             * follows contentType.
             */
            public boolean isInsert;
            public String contentType;
            public RecommendUserEntity recommendUser;
            public long score;
            public List<LabelBean> labels;
            public LabelInfoBean labelInfo;
            public String videoSource;
            public boolean feedIsSelected;
            public String feedTitle;
            public String todayRecommendText;
            public String sidTypeIcon;
            public String sidPrice;
            public int uploadUserNum;
            public long videoDuration;
            public long videoSize;
            public String videoCover;
            public String descTitle;
            /**
             * Reaches only the stored field and getIsVideo. The built bean's isVideo() recomputes
             * from ext and videoSource.
             */
            public boolean isVideo;
            public String toast;
            public String buttonDesc;

            public CommonDataEntity.ListBean.ListBeanBuilder formattedAddress(String formattedAddress) {
                this.formattedAddress = formattedAddress;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sidIsUpload(boolean sidIsUpload) {
                this.sidIsUpload = sidIsUpload;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sidIsRecommend(boolean sidIsRecommend) {
                this.sidIsRecommend = sidIsRecommend;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder hasSelect(boolean hasSelect) {
                this.hasSelect = hasSelect;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder feedid(String feedid) {
                this.feedid = feedid;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder asset_id(String asset_id) {
                this.asset_id = asset_id;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder uid(String uid) {
                this.uid = uid;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder guid(String guid) {
                this.guid = guid;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder desc(String desc) {
                this.desc = desc;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder ht(String ht) {
                this.ht = ht;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder wt(String wt) {
                this.wt = wt;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sid(String sid) {
                this.sid = sid;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder bid(String bid) {
                this.bid = bid;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder time(String time) {
                this.time = time;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder comment_num(String comment_num) {
                this.comment_num = comment_num;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder like_num(String like_num) {
                this.like_num = like_num;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder shooting_time(String shooting_time) {
                this.shooting_time = shooting_time;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder country(String country) {
                this.country = country;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder province(String province) {
                this.province = province;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder city(String city) {
                this.city = city;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder area(String area) {
                this.area = area;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder address(String address) {
                this.address = address;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder address_desc(String address_desc) {
                this.address_desc = address_desc;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder lat(String lat) {
                this.lat = lat;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder lng(String lng) {
                this.lng = lng;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder none_origin_local(boolean none_origin_local) {
                this.none_origin_local = none_origin_local;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder edit_num(int edit_num) {
                this.edit_num = edit_num;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder multi_upload(boolean multi_upload) {
                this.multi_upload = multi_upload;
                return this;
            }

            /**
             * Accepts any object because ListBean.images is typed Object. Nothing here checks its
             * shape, so the consumer decides how to read it.
             */
            public CommonDataEntity.ListBean.ListBeanBuilder images(Object images) {
                this.images = images;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder is_like(boolean is_like) {
                this.is_like = is_like;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder user_info(CommonSimpleUser user_info) {
                this.user_info = user_info;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder address_goto_type(String address_goto_type) {
                this.address_goto_type = address_goto_type;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder address_goto_id(String address_goto_id) {
                this.address_goto_id = address_goto_id;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder server_address(String server_address) {
                this.server_address = server_address;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder server_address_feed(String server_address_feed) {
                this.server_address_feed = server_address_feed;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder like_desc(String like_desc) {
                this.like_desc = like_desc;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sid_is_mark(int sid_is_mark) {
                this.sid_is_mark = sid_is_mark;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sid_mark_num(int sid_mark_num) {
                this.sid_mark_num = sid_mark_num;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder distance(double distance) {
                this.distance = distance;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder show_type(String show_type) {
                this.show_type = show_type;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder ext(String ext) {
                this.ext = ext;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder type(String type) {
                this.type = type;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder business(String business) {
                this.business = business;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder isPrivate(boolean isPrivate) {
                this.isPrivate = isPrivate;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder comments(List<ItemLevel1Comment> comments) {
                this.comments = comments;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder like_avatar(List<?> like_avatar) {
                this.like_avatar = like_avatar;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder topic(String topic) {
                this.topic = topic;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sid_time(String sid_time) {
                this.sid_time = sid_time;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder photoCount(int photoCount) {
                this.photoCount = photoCount;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sid_bg(String sid_bg) {
                this.sid_bg = sid_bg;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder isWaterMarkUnable(boolean isWaterMarkUnable) {
                this.isWaterMarkUnable = isWaterMarkUnable;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder showBig(int showBig) {
                this.showBig = showBig;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder recommendType(String recommendType) {
                this.recommendType = recommendType;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder recommendTitle(String recommendTitle) {
                this.recommendTitle = recommendTitle;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder recommendTitleBgColor(String recommendTitleBgColor) {
                this.recommendTitleBgColor = recommendTitleBgColor;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder recommendParams(String recommendParams) {
                this.recommendParams = recommendParams;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder isFeatured(boolean isFeatured) {
                this.isFeatured = isFeatured;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sidLabel(String sidLabel) {
                this.sidLabel = sidLabel;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder saveEnable(boolean saveEnable) {
                this.saveEnable = saveEnable;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder commentNative(String commentNative) {
                this.commentNative = commentNative;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder atFriendList(List<com.pelrotia.pott.common.entity.LabelBean> atFriendList) {
                this.atFriendList = atFriendList;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder isInsert(boolean isInsert) {
                this.isInsert = isInsert;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder contentType(String contentType) {
                this.contentType = contentType;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder recommendUser(RecommendUserEntity recommendUser) {
                this.recommendUser = recommendUser;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder score(long score) {
                this.score = score;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder labels(List<LabelBean> labels) {
                this.labels = labels;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder labelInfo(LabelInfoBean labelInfo) {
                this.labelInfo = labelInfo;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder videoSource(String videoSource) {
                this.videoSource = videoSource;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder feedIsSelected(boolean feedIsSelected) {
                this.feedIsSelected = feedIsSelected;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder buttonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder feedTitle(String feedTitle) {
                this.feedTitle = feedTitle;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder todayRecommendText(String todayRecommendText) {
                this.todayRecommendText = todayRecommendText;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sidTypeIcon(String sidTypeIcon) {
                this.sidTypeIcon = sidTypeIcon;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder sidPrice(String sidPrice) {
                this.sidPrice = sidPrice;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder uploadUserNum(int uploadUserNum) {
                this.uploadUserNum = uploadUserNum;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder videoDuration(long videoDuration) {
                this.videoDuration = videoDuration;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder videoSize(long videoSize) {
                this.videoSize = videoSize;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder videoCover(String videoCover) {
                this.videoCover = videoCover;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder descTitle(String descTitle) {
                this.descTitle = descTitle;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder isVideo(boolean isVideo) {
                this.isVideo = isVideo;
                return this;
            }

            public CommonDataEntity.ListBean.ListBeanBuilder toast(String toast) {
                this.toast = toast;
                return this;
            }

            /**
             * Passes every builder field positionally into the all-args constructor, and the order
             * must match that constructor's parameters. A mix-up between two String or boolean
             * slots still compiles. Adding a ListBean field means updating the field, the
             * constructor, this call, a builder field and method, and both toString methods.
             */
            public CommonDataEntity.ListBean build() {
                return new CommonDataEntity.ListBean(formattedAddress, sidIsUpload, sidIsRecommend, hasSelect, feedid, asset_id, uid, guid, desc, ht, wt, sid, bid, time, comment_num, like_num, shooting_time, country, province, city, area, address, address_desc, lat, lng, none_origin_local, edit_num, multi_upload, images, is_like, user_info, address_goto_type, address_goto_id, server_address, server_address_feed, like_desc, sid_is_mark, sid_mark_num, distance, show_type, ext, type, business, isPrivate, comments, like_avatar, topic, sid_time, photoCount, sid_bg, isWaterMarkUnable, showBig, recommendType, recommendTitle, recommendTitleBgColor, recommendParams, isFeatured, sidLabel, saveEnable, commentNative, atFriendList, isInsert, contentType, recommendUser, score, labels, labelInfo, videoSource, feedIsSelected, buttonDesc, feedTitle, todayRecommendText, sidTypeIcon, sidPrice, uploadUserNum, videoDuration, videoSize, videoCover, descTitle, isVideo, toast);
            }

            @Override
            public String toString() {
                // Prints raw field values. isVideo and isInsert here are the stored flags, not the
                // values the built bean's derived methods would report.
                return "CommonDataEntity.ListBean.ListBeanBuilder(formattedAddress=" + this.formattedAddress + ", sidIsUpload=" + this.sidIsUpload + ", sidIsRecommend=" + this.sidIsRecommend + ", hasSelect=" + this.hasSelect + ", feedid=" + this.feedid + ", asset_id=" + this.asset_id + ", uid=" + this.uid + ", guid=" + this.guid + ", desc=" + this.desc + ", ht=" + this.ht + ", wt=" + this.wt + ", sid=" + this.sid + ", bid=" + this.bid + ", time=" + this.time + ", comment_num=" + this.comment_num + ", like_num=" + this.like_num + ", shooting_time=" + this.shooting_time + ", country=" + this.country + ", province=" + this.province + ", city=" + this.city + ", area=" + this.area + ", address=" + this.address + ", address_desc=" + this.address_desc + ", lat=" + this.lat + ", lng=" + this.lng + ", none_origin_local=" + this.none_origin_local + ", edit_num=" + this.edit_num + ", multi_upload=" + this.multi_upload + ", images=" + this.images + ", is_like=" + this.is_like + ", user_info=" + this.user_info + ", address_goto_type=" + this.address_goto_type + ", address_goto_id=" + this.address_goto_id + ", server_address=" + this.server_address + ", server_address_feed=" + this.server_address_feed + ", like_desc=" + this.like_desc + ", sid_is_mark=" + this.sid_is_mark + ", sid_mark_num=" + this.sid_mark_num + ", distance=" + this.distance + ", show_type=" + this.show_type + ", ext=" + this.ext + ", type=" + this.type + ", business=" + this.business + ", isPrivate=" + this.isPrivate + ", comments=" + this.comments + ", like_avatar=" + this.like_avatar + ", topic=" + this.topic + ", sid_time=" + this.sid_time + ", photoCount=" + this.photoCount + ", sid_bg=" + this.sid_bg + ", isWaterMarkUnable=" + this.isWaterMarkUnable + ", showBig=" + this.showBig + ", recommendType=" + this.recommendType + ", recommendTitle=" + this.recommendTitle + ", recommendTitleBgColor=" + this.recommendTitleBgColor + ", recommendParams=" + this.recommendParams + ", isFeatured=" + this.isFeatured + ", sidLabel=" + this.sidLabel + ", saveEnable=" + this.saveEnable + ", commentNative=" + this.commentNative + ", atFriendList=" + this.atFriendList + ", isInsert=" + this.isInsert + ", contentType=" + this.contentType + ", recommendUser=" + this.recommendUser + ", score=" + this.score + ", labels=" + this.labels + ", labelInfo=" + this.labelInfo + ", videoSource=" + this.videoSource + ", feedIsSelected=" + this.feedIsSelected + ", buttonDesc=" + this.buttonDesc + ", feedTitle=" + this.feedTitle + ", todayRecommendText=" + this.todayRecommendText + ", sidTypeIcon=" + this.sidTypeIcon + ", sidPrice=" + this.sidPrice + ", uploadUserNum=" + this.uploadUserNum + ", videoDuration=" + this.videoDuration + ", videoSize=" + this.videoSize + ", videoCover=" + this.videoCover + ", descTitle=" + this.descTitle + ", isVideo=" + this.isVideo + ", toast=" + this.toast + ")";
            }
        }


        /**
         * Copies a picked point of interest onto this bean. Latitude, longitude, the pin name,
         * address, server_address and sid change. country, province, city, area, formattedAddress
         * and address_goto_id keep their old values. A null poiItem throws NullPointerException on
         * the first line.
         */
        public void setPoi(PoiSearchResult.PoiItem poiItem,String pinName) {
            // Concatenating with an empty string turns whatever getLat returns into text. For
            // example, a double 31.25 becomes the string 31.25.
            lat = poiItem.getLat() + "";
            lng = poiItem.getLng() + "";
            address_desc = pinName;
            // The same POI name goes into both address and server_address. hasLocationInfo
            // therefore reports true after this call whenever StringUtils.isEmpty treats the name
            // as non-empty.
            address = poiItem.getName();
            server_address = poiItem.getName();
            sid = poiItem.getSid();
        }

        /**
         * Copies an edit result onto this bean in place. Only eleven fields change: lat, lng,
         * desc, labels, address, server_address, address_goto_id, sid, shooting_time, isPrivate
         * and images. feedid, country, city and formattedAddress stay as they were, so the bean
         * keeps its identity in the outer list.
         */
        public void updateEdit(UserEditEntity entity) {
            lat = entity.getSid_lat() + "";
            lng = entity.getSid_lng() + "";
            desc = entity.getDesc();
            // The bean takes the returned list as its labels reference. Nothing in this method
            // copies it.
            labels = entity.getResponseLabels();
            address = entity.getServerAddress();
            server_address = entity.getAddress();
            // address_goto_id and sid both receive the entity's sid, so the two fields hold the
            // same value after this call.
            address_goto_id = entity.getSid();
            sid = entity.getSid();
            // String.valueOf turns the shooting time into text. For example, a long 1500 becomes
            // the string 1500.
            shooting_time = String.valueOf(entity.getShootingTime());
            // Only a value of exactly 1 marks the item private. A value of 0, 2 or any other
            // number leaves isPrivate false.
            isPrivate = entity.getIsPrivate() == 1;
            images = entity.getImages();
        }

        /**
         * Judges location solely by server_address. lat, lng and address are ignored, so a bean
         * with coordinates but no server address reports no location.
         */
        public boolean hasLocationInfo() {
            return !StringUtils.isEmpty(server_address);
        }
    }

    /**
     * Replaces the list the merge methods work on. If this is set to null, a later addList or
     * addListRemoveSame with a non-empty newList throws NullPointerException when it calls
     * list.contains.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getBuffer() {
        return buffer;
    }

    // Appends the beans not yet present; those already present are removed from newList
    public void addList(List<ListBean> newList) {
        // When any bean is a repeat, newList must allow Iterator.remove, and list must be
        // growable. A fixed-size list such as one from Arrays.asList throws
        // UnsupportedOperationException on add or remove.
        List<ListBean> removeList = new ArrayList<>();
        for (ListBean bean : newList) {
            // contains runs ListBean.equals against each element, so the match is by feed id. A
            // different bean object whose id is empty never matches and is always appended. Each
            // check scans the whole list, so merging m beans into n costs about n*m comparisons.
            if (list.contains(bean)){
                removeList.add(bean);
            }else {
                // A bean appended here is found by contains for later elements of newList. With
                // two beans in newList sharing a feed id, the first is appended and the second
                // goes to removeList. Removal below matches by identity, so only the second is
                // dropped from newList.
                list.add(bean);
            }
        }
        // Removal compares references with == instead of calling newList.removeAll(removeList).
        // removeAll uses ListBean.equals, which would also drop an earlier bean with the same feed
        // id that this loop had just appended.
        for (Iterator<ListBean> it = newList.iterator(); it.hasNext(); ) {
            ListBean bean = it.next();
            // Example: list holds A with id 1, and newList is [B with id 1, C with id 2]. B
            // matches and goes to removeList, and C is appended. Afterwards list is [A, C] and
            // newList is [C].
            for (ListBean removed : removeList) {
                if (removed == bean) {
                    it.remove();
                    break;
                }
            }
        }
    }

    // Removes from newList the beans already present, without appending anything
    public void addListRemoveSame(List<ListBean> newList) {
        // Returns without touching either list when CommonUtils.isEmptyList reports newList as
        // empty.
        if (CommonUtils.isEmptyList(newList)) return;
        List<ListBean> removeList = new ArrayList<>();
        for (ListBean bean : newList) {
            // list itself never changes here. Unlike addList, two beans in newList with the same
            // feed id are both kept when that id is absent from list.
            if (list.contains(bean))
                removeList.add(bean);
        }
        // removeAll matches by ListBean.equals, so every element of newList sharing a feed id with
        // a collected bean is removed. Each collected bean matched list, so no element that is
        // absent from list gets removed.
        newList.removeAll(removeList);
    }

    public boolean is_remain() {
        return is_remain;
    }

    public int getNextStart() {
        return nextStart;
    }

    public List<ListBean> getList() {
        return list;
    }

    // Replaces the first bean with the same feed id
    public void updateBean(ListBean bean) {
        // A null or empty list makes this a no-op. A bean with no matching id is not appended, so
        // the list size never changes.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Elements without a feed id are skipped. Only the first match is
                // replaced, and later beans with the same id are left as they are.
                if(list.get(i).getFeedid() != null && list.get(i).getFeedid().equals(bean.getFeedid())){
                    // Reached when the ids match by String.equals, not by ListBean.equals. A bean
                    // whose own feed id is null never gets here. The replacement keeps the same
                    // index, so the order of the list is preserved.
                    list.set(i,bean);
                    return;
                }
            }
        }
    }

    /**
     * Compares every instance field, including list through List.equals, which in turn uses
     * ListBean.equals. Two responses whose lists hold the same feed ids in the same order are
     * equal even if those items differ in every other field.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonDataEntity)) return false;
        final CommonDataEntity other = (CommonDataEntity) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$buffer = this.getBuffer();
        final Object other$buffer = other.getBuffer();
        if (this$buffer == null ? other$buffer != null : !this$buffer.equals(other$buffer)) return false;
        if (this.getRecommendSite() != other.getRecommendSite()) return false;
        if (this.getNewRecommendSite() != other.getNewRecommendSite()) return false;
        if (this.is_remain() != other.is_remain()) return false;
        if (this.getNextStart() != other.getNextStart()) return false;
        if (this.getShowBigGapLine() != other.getShowBigGapLine()) return false;
        final Object this$recommendBannerText = this.getRecommendBannerText();
        final Object other$recommendBannerText = other.getRecommendBannerText();
        if (this$recommendBannerText == null ? other$recommendBannerText != null : !this$recommendBannerText.equals(other$recommendBannerText))
            return false;
        final Object this$list = this.getList();
        final Object other$list = other.getList();
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        final Object this$basic_info = this.getBasic_info();
        final Object other$basic_info = other.getBasic_info();
        if (this$basic_info == null ? other$basic_info != null : !this$basic_info.equals(other$basic_info))
            return false;
        final Object this$banner_info = this.getBanner_info();
        final Object other$banner_info = other.getBanner_info();
        if (this$banner_info == null ? other$banner_info != null : !this$banner_info.equals(other$banner_info))
            return false;
        final Object this$theCase = this.getTheCase();
        final Object other$theCase = other.getTheCase();
        if (this$theCase == null ? other$theCase != null : !this$theCase.equals(other$theCase)) return false;
        if (this.getScore() != other.getScore()) return false;
        final Object this$labelInfo = this.getLabelInfo();
        final Object other$labelInfo = other.getLabelInfo();
        if (this$labelInfo == null ? other$labelInfo != null : !this$labelInfo.equals(other$labelInfo)) return false;
        if (this.getTotal() != other.getTotal()) return false;
        if (this.getNextTime() != other.getNextTime()) return false;
        final Object this$tips = this.getTips();
        final Object other$tips = other.getTips();
        if (this$tips == null ? other$tips != null : !this$tips.equals(other$tips)) return false;
        if (this.getNext_start() != other.getNext_start()) return false;
        final Object this$bannerEntity = this.getBannerEntity();
        final Object other$bannerEntity = other.getBannerEntity();
        if (this$bannerEntity == null ? other$bannerEntity != null : !this$bannerEntity.equals(other$bannerEntity))
            return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof CommonDataEntity;
    }

    /**
     * Uses the same 59 and 43 scheme as the nested beans. list and its items are mutable, so
     * changing them after the entity goes into a HashSet or becomes a HashMap key changes its
     * hash, and the collection can no longer find it.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $buffer = this.getBuffer();
        result = result * PRIME + ($buffer == null ? 43 : $buffer.hashCode());
        result = result * PRIME + this.getRecommendSite();
        result = result * PRIME + this.getNewRecommendSite();
        result = result * PRIME + (this.is_remain() ? 79 : 97);
        result = result * PRIME + this.getNextStart();
        result = result * PRIME + this.getShowBigGapLine();
        final Object $recommendBannerText = this.getRecommendBannerText();
        result = result * PRIME + ($recommendBannerText == null ? 43 : $recommendBannerText.hashCode());
        final Object $list = this.getList();
        // The list hash depends only on the feed ids of its items and their order, because
        // ListBean.hashCode reads nothing else.
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        final Object $basic_info = this.getBasic_info();
        result = result * PRIME + ($basic_info == null ? 43 : $basic_info.hashCode());
        final Object $banner_info = this.getBanner_info();
        result = result * PRIME + ($banner_info == null ? 43 : $banner_info.hashCode());
        final Object $theCase = this.getTheCase();
        result = result * PRIME + ($theCase == null ? 43 : $theCase.hashCode());
        final long $score = this.getScore();
        // Folds the 64-bit score by XOR of its high half into its low half, the same result as
        // Long.hashCode. A score of 4294967301 has high half 1 and low half 5, which gives 1 ^ 5 =
        // 4.
        result = result * PRIME + (int) ($score >>> 32 ^ $score);
        final Object $labelInfo = this.getLabelInfo();
        result = result * PRIME + ($labelInfo == null ? 43 : $labelInfo.hashCode());
        result = result * PRIME + this.getTotal();
        final long $nextTime = this.getNextTime();
        // nextTime is folded the same way, so two values whose halves XOR to the same number
        // contribute equally at this step.
        result = result * PRIME + (int) ($nextTime >>> 32 ^ $nextTime);
        final Object $tips = this.getTips();
        result = result * PRIME + ($tips == null ? 43 : $tips.hashCode());
        result = result * PRIME + this.getNext_start();
        final Object $bannerEntity = this.getBannerEntity();
        result = result * PRIME + ($bannerEntity == null ? 43 : $bannerEntity.hashCode());
        return result;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public void setRecommendSite(int recommendSite) {
        this.recommendSite = recommendSite;
    }

    public int getRecommendSite() {
        return recommendSite;
    }

    public BasicInfoBean getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(BasicInfoBean basic_info) {
        this.basic_info = basic_info;
    }

    public Banner getBanner_info() {
        return banner_info;
    }

    public void setBanner_info(Banner banner_info) {
        this.banner_info = banner_info;
    }

    public int getNewRecommendSite() {
        return newRecommendSite;
    }

    public void setNewRecommendSite(int newRecommendSite) {
        this.newRecommendSite = newRecommendSite;
    }

    public String getRecommendBannerText() {
        return recommendBannerText;
    }

    public void setRecommendBannerText(String recommendBannerText) {
        this.recommendBannerText = recommendBannerText;
    }

    public void setNextStart(int nextStart) {
        this.nextStart = nextStart;
    }

    public int getShowBigGapLine() {
        return showBigGapLine;
    }

    public void setShowBigGapLine(int showBigGapLine) {
        this.showBigGapLine = showBigGapLine;
    }

    public String getTheCase() {
        return theCase;
    }

    public void setTheCase(String theCase) {
        this.theCase = theCase;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public LabelInfo getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(LabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public Tips getTips() {
        return tips;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    /**
     * Reads next_start, not nextStart. getNextStart and getNext_start return different fields that
     * Gson fills independently.
     */
    public int getNext_start() {
        return next_start;
    }

    public void setNext_start(int next_start) {
        this.next_start = next_start;
    }

    public BannerEntity getBannerEntity() {
        return bannerEntity;
    }

    public void setBannerEntity(BannerEntity bannerEntity) {
        this.bannerEntity = bannerEntity;
    }

    /**
     * Prints the whole list through ListBean.toString, which writes out every field of every item.
     * The resulting text grows with the number of items in the list.
     */
    @Override
    public String toString() {
        return "CommonDataEntity(buffer=" + this.getBuffer() + ", recommendSite=" + this.getRecommendSite() + ", newRecommendSite=" + this.getNewRecommendSite() + ", is_remain=" + this.is_remain() + ", nextStart=" + this.getNextStart() + ", showBigGapLine=" + this.getShowBigGapLine() + ", recommendBannerText=" + this.getRecommendBannerText() + ", list=" + this.getList() + ", basic_info=" + this.getBasic_info() + ", banner_info=" + this.getBanner_info() + ", theCase=" + this.getTheCase() + ", score=" + this.getScore() + ", labelInfo=" + this.getLabelInfo() + ", total=" + this.getTotal() + ", nextTime=" + this.getNextTime() + ", tips=" + this.getTips() + ", next_start=" + this.getNext_start() + ", bannerEntity=" + this.getBannerEntity() + ")";
    }

}
