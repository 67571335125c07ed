/*
 * Holds one page of feed data parsed with fastjson: a banner, a basic-info block (address, avatar
 * list, feed count), a list of ListBean entries, the next_start and is_remain values, and the
 * "case" string. Further pages are merged by addList, which appends onto the list already held.
 * changeListBeanByFeedId walks that list and asks each entry, through ListBean.compareAndChange,
 * to copy like, mark, comment and relation state from an updated entry with the same feedid.
 * ListBean.setImages accepts either a Boolean or JSON array text, so the images field holds one of
 * two different types. Every class here implements Serializable, so a whole page can go through
 * Java serialization.
 */
package com.pelrotia.pott.core.home.fragment.map.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonDataEntity implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    public static final long serialVersionUID = 4547768254278483752L;
    public Banner banner_info;
    public BasicInfoBean basic_info;
    public boolean is_remain;
    /**
     * Feed entries of this page; addList and changeListBeanByFeedId both work on this same list
     * object in place.
     */
    public List<ListBean> list;
    /**
     * next_start and is_remain are only stored and returned here; nothing in this file reads them.
     */
    public int next_start;
    /**
     * "case" is a Java keyword, so the annotation maps that JSON key onto theCase for both parsing
     * and serializing.
     */
    @JSONField(name = "case")
    public String theCase;

    /**
     * Appends the given entries to the list already held, so that list must be mutable. Nothing
     * happens if either list is null, which means a page added before setList is silently dropped.
     * Duplicates are not filtered: 10 held entries plus a page of 5 give 15, even if some feedids
     * repeat.
     */
    public void addList(List<ListBean> list) {
        if (this.list != null && list != null) {
            this.list.addAll(list);
        }

    }
    /**
     * 根据条目改变数据
     */
    public void changeListBeanByFeedId(ListBean listBean){
        // Linear scan that stops at the first entry whose compareAndChange returns true, so if a
        // feedid appears twice only the earlier entry is updated. An empty list changes nothing. A
        // null list throws NullPointerException, because the loop dereferences it.
        for (ListBean bean : list) {
            if( bean.compareAndChange(listBean))
              break;
        }
    }

    public Banner getBanner_info() {
        return banner_info;
    }

    public BasicInfoBean getBasic_info() {
        return basic_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNext_start() {
        return next_start;
    }

    public String getTheCase() {
        return theCase;
    }

    public boolean isIs_remain() {
        return is_remain;
    }

    public void setBanner_info(Banner banner_info) {
        this.banner_info = banner_info;
    }

    public void setBasic_info(BasicInfoBean basic_info) {
        this.basic_info = basic_info;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNext_start(int next_start) {
        this.next_start = next_start;
    }

    public void setTheCase(String theCase) {
        this.theCase = theCase;
    }


    /**
     * Banner declares no serialVersionUID, so the JVM derives one from the class structure and any
     * change to its fields alters it.
     */
    public static class Banner implements Serializable {

        public String bg_image;
        public String explain;
        public String tag_image;
        public String theme_id;
        public String theme_name;

        public String getBg_image() {
            return bg_image;
        }

        public String getExplain() {
            return explain;
        }

        public String getTag_image() {
            return tag_image;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setTag_image(String tag_image) {
            this.tag_image = tag_image;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }
    }

    /**
     * Summary block of the page: address details, an avatar list with its own count, and
     * feed_count.
     */
    public static class BasicInfoBean implements Serializable {
        public static final long serialVersionUID = -3972188067375929837L;

        public AddressInfoBean address_info;
        public AvatarListBean avatar_list;
        public int feed_count;

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public AvatarListBean getAvatar_list() {
            return avatar_list;
        }

        public int getFeed_count() {
            return feed_count;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public void setAvatar_list(AvatarListBean avatar_list) {
            this.avatar_list = avatar_list;
        }

        public void setFeed_count(int feed_count) {
            this.feed_count = feed_count;
        }

        public static class AddressInfoBean implements Serializable {
            public static final long serialVersionUID = 4607476743532528910L;

            public String address;
            public String address_map;
            public float distance;
            public String lat;
            public String lng;
            public String name;
            /**
             * Separate from ListBean.sid_is_mark; compareAndChange never touches this one.
             */
            public int sid_is_mark;

            public String getAddress() {
                return address;
            }

            public String getAddress_map() {
                return address_map;
            }

            public float getDistance() {
                return distance;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getName() {
                return name;
            }

            public int getSid_is_mark() {
                return sid_is_mark;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddress_map(String address_map) {
                this.address_map = address_map;
            }

            public void setDistance(float distance) {
                this.distance = distance;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSid_is_mark(int sid_is_mark) {
                this.sid_is_mark = sid_is_mark;
            }
        }

        public static class AvatarListBean implements Serializable {

            public static final long serialVersionUID = 8954295621812347756L;

            public int count;
            /**
             * Holds the nested AvatarListBean.ListBean (avatar and uid), not the outer feed
             * ListBean of the same simple name. count is stored apart from this list and is not
             * checked against its size.
             */
            public List<ListBean> list;

            public int getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }
            /**
             * Inside AvatarListBean this class shadows the outer ListBean, so the simple name
             * ListBean there means this avatar-only type.
             */
            public static class ListBean implements Serializable{
                public static final long serialVersionUID = 5720794277935441555L;

                public String avatar;
                public String uid;

                public String getAvatar() {
                    return avatar;
                }

                public String getUid() {
                    return uid;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }
    }

    /**
     * One feed entry. changeListBeanByFeedId finds it by feedid and updates it through
     * compareAndChange.
     */
    public static class ListBean implements Serializable {
        public static final long serialVersionUID = -5043379976541435319L;

        public String address;
        public String address_goto_id;
        public String address_goto_type;
        public String area;
        public String bid;
        public String business;
        public String city;
        public String comment_num;
        public List<CommentsBean> comments;
        public String country;
        public String desc;
        public double distance;
        public int edit_num;
        public String ext;
        /**
         * Key that compareAndChange matches on; the incoming entry must carry a non-null value.
         */
        public String feedid;
        public String guid;
        public String ht;
        /**
         * Declared as Object because setImages stores either a Boolean or a List of ImageObject
         * here, so readers must check the type before casting.
         */
        public Object images;
        public boolean is_like;
        public List<LabelBean> labels;
        public String lat;
        /**
         * Untyped list; its elements stay as the parser produced them.
         */
        public List<?> like_avatar;
        public String like_desc;
        public String like_num;
        public String lng;
        public boolean multi_upload;
        public boolean none_origin_local;
        public String province;
        public String server_address;
        public String server_address_feed;
        public String shooting_time;
        public String show_type;
        public String sid;
        public int sid_is_mark;
        public String time;
        public String topic;
        public String type;
        public String uid;
        public UserInfoBean user_info;
        public String wt;
        /**
         * 比较feeid并改变条目信息赋值
         */
        public boolean  compareAndChange(ListBean bean){
            // equals is called on the incoming bean's feedid, so a null there throws
            // NullPointerException, while a null feedid on this entry only yields false.
            if (bean.feedid.equals(feedid)){
                setIs_like(bean.is_like);
                setSid_is_mark(bean.sid_is_mark);
                setComment_num(bean.comment_num);
                // The incoming comments list is assigned by reference, so both entries then share
                // one list and a change made through either is seen by both.
                setComments(bean.comments);
                // Needs a non-null user_info on both entries, otherwise NullPointerException is
                // thrown after the fields above are already copied, leaving a partial update. Only
                // relation is copied here; avatar, nickname and uid keep their old values.
                getUser_info().setRelation(bean.user_info.relation);
                // Returning true makes the caller's loop stop at this entry.
                return  true;
            }
            return false;
        }
        public String getAddress() {
            return address;
        }

        public String getAddress_goto_id() {
            return address_goto_id;
        }

        public String getAddress_goto_type() {
            return address_goto_type;
        }

        public String getArea() {
            return area;
        }

        public String getBid() {
            return bid;
        }

        public String getBusiness() {
            return business;
        }

        public String getCity() {
            return city;
        }

        public String getComment_num() {
            return comment_num;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public String getCountry() {
            return country;
        }

        public String getDesc() {
            return desc;
        }

        public double getDistance() {
            return distance;
        }

        public int getEdit_num() {
            return edit_num;
        }

        public String getExt() {
            return ext;
        }

        public String getFeedid() {
            return feedid;
        }

        public String getGuid() {
            return guid;
        }

        public String getHt() {
            return ht;
        }

        public Object getImages() {
            return images;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public String getLat() {
            return lat;
        }

        public List<?> getLike_avatar() {
            return like_avatar;
        }

        public String getLike_desc() {
            return like_desc;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getLng() {
            return lng;
        }

        public String getProvince() {
            return province;
        }

        public String getServer_address() {
            return server_address;
        }

        public String getServer_address_feed() {
            return server_address_feed;
        }

        public String getShooting_time() {
            return shooting_time;
        }

        public String getShow_type() {
            return show_type;
        }

        public String getSid() {
            return sid;
        }

        public int getSid_is_mark() {
            return sid_is_mark;
        }

        public String getTime() {
            return time;
        }

        public String getTopic() {
            return topic;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getWt() {
            return wt;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public boolean isMulti_upload() {
            return multi_upload;
        }

        public boolean isNone_origin_local() {
            return none_origin_local;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress_goto_id(String address_goto_id) {
            this.address_goto_id = address_goto_id;
        }

        public void setAddress_goto_type(String address_goto_type) {
            this.address_goto_type = address_goto_type;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setEdit_num(int edit_num) {
            this.edit_num = edit_num;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setFeedid(String feedid) {
            this.feedid = feedid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setHt(String ht) {
            this.ht = ht;
        }

        //兼容 images = true
        public void setImages(Object images) {
            // A Boolean, for example true, is kept as it is, with no list built. Any other value
            // is read as JSON array text.
            if (images instanceof  Boolean){
                this.images = images;
            }else {
                // Every failure is caught and printed, and the field keeps its previous value.
                // That covers null input (toString throws), text that is not a JSON array, an
                // element that is not an object, and a missing ht or wt.
                try {
                    List<ImageObject> list = new ArrayList<>();
                    // The value is turned into text with toString and parsed again, so this works
                    // when that text is a JSON array, for example a fastjson JSONArray.
                    JSONArray jsonArray = JSON.parseArray(images.toString());
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // The cast throws ClassCastException for an element that is not a JSON
                        // object; the catch below handles it.
                        JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                        ImageObject object = new ImageObject();
                        object.setAsset_id(jsonObject.getString("asset_id"));
                        object.setGuid(jsonObject.getString("guid"));
                        // getInteger returns an Integer that is unboxed for setHt, so a missing
                        // "ht" key throws NullPointerException and the whole conversion is
                        // abandoned; "wt" behaves the same way. Example:
                        // [{"asset_id":"a","guid":"g","identifier":"i","ht":640,"wt":480}] yields
                        // one ImageObject with ht 640 and wt 480.
                        object.setHt(jsonObject.getInteger("ht"));
                        object.setIdentifier(jsonObject.getString("identifier"));
                        object.setWt(jsonObject.getInteger("wt"));
                        list.add(object);
                    }
                   // The field is assigned only after every element has been converted, so a
                   // failure midway never leaves a partial list.
                   this.images = list;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public void setLabels(List<LabelBean> labels) {
            this.labels = labels;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLike_avatar(List<?> like_avatar) {
            this.like_avatar = like_avatar;
        }

        public void setLike_desc(String like_desc) {
            this.like_desc = like_desc;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setMulti_upload(boolean multi_upload) {
            this.multi_upload = multi_upload;
        }

        public void setNone_origin_local(boolean none_origin_local) {
            this.none_origin_local = none_origin_local;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setServer_address(String server_address) {
            this.server_address = server_address;
        }

        public void setServer_address_feed(String server_address_feed) {
            this.server_address_feed = server_address_feed;
        }

        public void setShooting_time(String shooting_time) {
            this.shooting_time = shooting_time;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSid_is_mark(int sid_is_mark) {
            this.sid_is_mark = sid_is_mark;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        @Override
        public String toString() {
            // Leaves out images, labels and topic. UserInfoBean, CommentsBean and the like_avatar
            // elements define no toString here, so they print in Object's default form unless
            // their runtime class overrides it.
            return "ListBean{" +
                    "feedid='" + feedid + '\'' +
                    ", uid='" + uid + '\'' +
                    ", guid='" + guid + '\'' +
                    ", desc='" + desc + '\'' +
                    ", ht='" + ht + '\'' +
                    ", wt='" + wt + '\'' +
                    ", sid='" + sid + '\'' +
                    ", bid='" + bid + '\'' +
                    ", time='" + time + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    ", like_num='" + like_num + '\'' +
                    ", shooting_time='" + shooting_time + '\'' +
                    ", country='" + country + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    ", none_origin_local=" + none_origin_local +
                    ", edit_num=" + edit_num +
                    ", multi_upload=" + multi_upload +
                    ", is_like=" + is_like +
                    ", user_info=" + user_info +
                    ", address_goto_type='" + address_goto_type + '\'' +
                    ", address_goto_id='" + address_goto_id + '\'' +
                    ", server_address='" + server_address + '\'' +
                    ", server_address_feed='" + server_address_feed + '\'' +
                    ", like_desc='" + like_desc + '\'' +
                    ", sid_is_mark=" + sid_is_mark +
                    ", distance=" + distance +
                    ", show_type='" + show_type + '\'' +
                    ", ext='" + ext + '\'' +
                    ", type='" + type + '\'' +
                    ", business='" + business + '\'' +
                    ", comments=" + comments +
                    ", like_avatar=" + like_avatar +
                    '}';
        }

        /**
         * One label attached to a feed entry, as parsed from the labels array.
         */
        public static class LabelBean implements Serializable {
            public static final long serialVersionUID = -6806024154557652746L;

            public String country;
            public String label_id;
            public String label_name;
            public String label_type;

            public String getCountry() {
                return country;
            }

            public String getLabel_id() {
                return label_id;
            }

            public String getLabel_name() {
                return label_name;
            }

            public String getLabel_type() {
                return label_type;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setLabel_id(String label_id) {
                this.label_id = label_id;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public void setLabel_type(String label_type) {
                this.label_type = label_type;
            }
        }

        /**
         * One image record built by setImages from an element of the images array; ht and wt are
         * read as integers.
         */
        public static class ImageObject implements Serializable{
            public static final long serialVersionUID = 6288157804227188506L;
            public String asset_id;
            public String identifier;
            public String guid;
            public int ht;
            public int wt;
            public String getAsset_id() {
                return asset_id;
            }

            public String getGuid() {
                return guid;
            }

            public int getHt() {
                return ht;
            }

            public String getIdentifier() {
                return identifier;
            }

            public int getWt() {
                return wt;
            }

            public void setAsset_id(String asset_id) {
                this.asset_id = asset_id;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public void setHt(int ht) {
                this.ht = ht;
            }

            public void setIdentifier(String identifier) {
                this.identifier = identifier;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }
        }

        /**
         * Author of a feed entry; relation is the only field that compareAndChange copies from an
         * updated entry.
         */
        public static class UserInfoBean implements Serializable{
            public static final long serialVersionUID = -131679444229066948L;

            public String avatar;
            public String nickName;
            public int relation;
            public String uid;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public int getRelation() {
                return relation;
            }

            public String getUid() {
                return uid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * One comment on a feed entry, as held in ListBean.comments and replaced wholesale by
         * compareAndChange.
         */
        public static class CommentsBean implements Serializable {
            public static final long serialVersionUID = 4723390591567047870L;

            public AuthorBean author;
            public String cid;
            public String content;
            public int time;

            public AuthorBean getAuthor() {
                return author;
            }

            public String getCid() {
                return cid;
            }

            public String getContent() {
                return content;
            }

            public int getTime() {
                return time;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTime(int time) {
                this.time = time;
            }

            /**
             * Author of a single comment; holds only avatar, nickname and uid.
             */
            public static class AuthorBean implements Serializable {
                public static final long serialVersionUID = 7694303085900453361L;

                public String avatar;
                public String nickName;
                public String uid;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUid() {
                    return uid;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }
    }
}
