/*
 * A serializable data holder for one feed item's detail, including its location, media, label,
 * video and comment data, with conversion to and from CommonDataEntity.ListBean. getListBean
 * builds a new ListBean from this object's fields. updateData copies a ListBean's values back onto
 * this object. The comments wrapper is flattened to a plain list on the way out and is not read
 * back in. isDelComment takes part in neither direction.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class CommentDetailEntity implements Serializable {

    public String feedid;
    public String uid;
    public String guid;
    public String desc;
    public String ht;
    public String wt;
    public String sid;
    public String bid;
    public String time;
    /**
     * Counts such as comment_num and like_num are held as strings and passed as strings to and
     * from the ListBean, so no numeric parsing happens in this class.
     */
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
    /**
     * images is an untyped Object that is handed over as the same reference in both directions, so
     * its shape is never checked here.
     */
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
    /**
     * comments is the only field that changes shape during conversion: getListBean passes the
     * wrapper's list rather than the wrapper, and updateData never sets it.
     */
    public CommentEntity comments;
    public List<?> like_avatar;
    public String topic;
    public String sid_time;
    public int photoCount;
    public String sid_bg;
    /**
     * Neither conversion method copies isDelComment, so after updateData it keeps whatever value
     * it held before.
     */
    public boolean isDelComment;
    public boolean isFeatured;
    public boolean isPrivate;
    public String sidLabel;
    public boolean sidIsRecommend;
    public List<CommonDataEntity.ListBean.LabelBean> labels;
    public CommonDataEntity.ListBean.LabelInfoBean labelInfo;
    public String videoSource;
    public String todayRecommendText;
    public String sidTypeIcon;
    public String sidPrice;
    public int uploadUserNum;
    public boolean isVideo;
    public long videoDuration;
    public long videoSize;

    /**
     * Written out explicitly, Lombok does not generate its own canEqual. The generated equals
     * calls canEqual on the other object, so any CommentDetailEntity or subclass passes the type
     * check before fields are compared.
     */
    public boolean canEqual(Object o) {
        return o instanceof CommentDetailEntity;
    }

    /**
     * Builds a new ListBean on each call by passing every field except isDelComment to the
     * builder. A null comments becomes an empty list, so the ListBean never receives null there.
     * For example, if comments is null, the builder gets an empty list. Otherwise it gets
     * comments.getList().
     */
    public CommonDataEntity.ListBean getListBean() {
        return CommonDataEntity.ListBean.builder()
                .feedid(feedid)
                .uid(uid)
                .guid(guid)
                .desc(desc)
                .ht(ht)
                .wt(wt)
                .sid(sid)
                .bid(bid)
                .time(time)
                .comment_num(comment_num)
                .like_num(like_num)
                .shooting_time(shooting_time)
                .country(country)
                .province(province)
                .isPrivate(isPrivate)
                .city(city)
                .area(area)
                .address(address)
                .address_desc(address_desc)
                .lat(lat)
                .lng(lng)
                .none_origin_local(none_origin_local)
                .edit_num(edit_num)
                .multi_upload(multi_upload)
                .images(images)
                .is_like(is_like)
                .user_info(user_info)
                .address_goto_id(address_goto_id)
                .address_goto_type(address_goto_type)
                .server_address(server_address)
                .server_address_feed(server_address_feed)
                .like_desc(like_desc)
                .sid_is_mark(sid_is_mark)
                .sid_mark_num(sid_mark_num)
                .distance(distance)
                .show_type(show_type)
                .ext(ext)
                .type(type)
                .business(business)
                .comments(comments == null ? Collections.emptyList() : comments.getList())
                .like_avatar(like_avatar)
                .topic(topic)
                .sid_time(sid_time)
                .photoCount(photoCount)
                .sid_bg(sid_bg)
                .isFeatured(isFeatured)
                .sidLabel(sidLabel)
                .labels(labels)
                .labelInfo(labelInfo)
                .sidIsRecommend(sidIsRecommend)
                .videoSource(videoSource)
                .todayRecommendText(todayRecommendText)
                .sidTypeIcon(sidTypeIcon)
                .sidPrice(sidPrice)
                .videoDuration(videoDuration)
                .videoSize(videoSize)
                .isVideo(isVideo)
                .uploadUserNum(uploadUserNum)
                .build();
    }

    /**
     * Overwrites this object's fields with the values from listBean, which must not be null
     * because its getters are called straight away. comments and isDelComment are left unchanged.
     */
    public void updateData(CommonDataEntity.ListBean listBean){
        this.setSidIsRecommend(listBean.isSidIsRecommend());
        this.setFeedid(listBean.getFeedid());
        this.setUid(listBean.getUid());
        this.setGuid(listBean.getGuid());
        this.setDesc(listBean.getDesc());
        this.setHt(listBean.getHt());
        this.setWt(listBean.getWt());
        this.setSid(listBean.getSid());
        this.setBid(listBean.getBid());
        this.setTime(listBean.getTime());
        this.setComment_num(listBean.getComment_num());
        this.setLike_num(listBean.getLike_num());
        this.setShooting_time(listBean.getShooting_time());
        this.setCountry(listBean.getCountry());
        this.setProvince(listBean.getProvince());
        this.setCity(listBean.getCity());
        this.setArea(listBean.getArea());
        this.setAddress(listBean.getAddress());
        this.setAddress_desc(listBean.getAddress_desc());
        this.setLat(listBean.getLat());
        this.setLng(listBean.getLng());
        this.setNone_origin_local(listBean.isNone_origin_local());
        this.setEdit_num(listBean.getEdit_num());
        this.setMulti_upload(listBean.isMulti_upload());
        this.setImages(listBean.getImages());
        // Lombok turns the boolean field is_like into the getter is_like() and the setter
        // set_like(), which is why this line does not follow the usual get and set naming.
        this.set_like(listBean.is_like());
        this.setUser_info(listBean.getUser_info());
        this.setAddress_goto_type(listBean.getAddress_goto_type());
        this.setAddress_goto_id(listBean.getAddress_goto_id());
        this.setServer_address(listBean.getServer_address());
        this.setServer_address_feed(listBean.getServer_address_feed());
        this.setLike_desc(listBean.getLike_desc());
        this.setSid_is_mark(listBean.getSid_is_mark());
        this.setSid_mark_num(listBean.getSid_mark_num());
        this.setDistance(listBean.getDistance());
        this.setShow_type(listBean.getShow_type());
        this.setExt(listBean.getExt());
        this.setType(listBean.getType());
        this.setBusiness(listBean.getBusiness());
        this.setPrivate(listBean.isPrivate());
        this.setLike_avatar(listBean.getLike_avatar());
        this.setTopic(listBean.getTopic());
        this.setSid_time(listBean.getSid_time());
        this.setPhotoCount(listBean.getPhotoCount());
        this.setSid_bg(listBean.getSid_bg());
        this.setFeatured(listBean.isFeatured());
        this.setSidLabel(listBean.getSidLabel());
        // Reads the ListBean's labels field directly instead of going through a getter, and copies
        // the same list reference.
        this.setLabels(listBean.labels);
        this.setLabelInfo(listBean.getLabelInfo());
        this.setVideoSource(listBean.getVideoSource());
        this.setTodayRecommendText(listBean.getTodayRecommendText());
        this.setSidTypeIcon(listBean.getSidTypeIcon());
        this.setSidPrice(listBean.getSidPrice());
        this.setUploadUserNum(listBean.getUploadUserNum());
        this.setVideoDuration(listBean.getVideoDuration());
        this.setVideoSize(listBean.getVideoSize());
        // The ListBean side exposes this value through getIsVideo. This side's setter is setVideo
        // because Lombok drops the "is" prefix from the boolean field isVideo.
        this.setVideo(listBean.getIsVideo());
    }
}
