/*
 * Holds one feed entry as a mutable, Serializable bean whose public fields Gson fills from JSON,
 * with @SerializedName mapping snake_case keys such as like_num onto camelCase fields. Most
 * getters and setters read and write those fields directly. getHt and getWt substitute "800" for
 * an empty value, and isVideo() derives its answer from ext. equals, hashCode and toString go
 * through the getters in one fixed order, so the defaulted sizes and the ext-based video check,
 * not the raw fields, decide equality and output. A field added later must be added to equals and
 * hashCode together so equal entries keep hashing alike, and to toString so logs stay complete.
 */
package com.pelrotia.pott.common.entity;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;

import app.common.album.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Equality is value-based over nearly all state, including flags such as hasSelect, isLike and
 * feedIsSelected. An instance kept in a HashSet, or used as a HashMap key, must not be changed
 * through a setter while stored, or its hashCode shifts and lookups miss it.
 */
public class ItemFeedDataEntity implements Serializable {

    public String formattedAddress;
    public boolean sidIsUpload;
    public boolean sidIsRecommend;
    public boolean hasSelect;
    /**
     * feedid
     */
    @SerializedName("feedid")
    public String feedId;
    /**
     * 发布用户uid
     */
    public String uid;
    /**
     * 图片id
     */
    public String guid;
    /**
     * 描述
     */
    public String desc;
    /**
     * 图片高度
     */
    public String ht;
    /**
     * 图片宽度
     */
    public String wt;
    /**
     * sid and bid are read under their own names and compared with String.equals, so "12" and
     * "012" count as different entries.
     */
    public String sid;
    public String bid;

    /**
     * 照片的相对时间,例如8小时前,一天前
     */
    public String time;
    /**
     * 评论数
     */
    @SerializedName("comment_num")
    public String commentNum;
    /**
     * 点赞数
     */
    @SerializedName("like_num")
    public String likeNum;
    /**
     * 相机原始时间
     */
    @SerializedName("shooting_time")
    public String shootingTime;
    /**
     * 国家
     */
    public String country;
    /**
     * 省份
     */
    public String province;
    /**
     * 城市
     */
    public String city;
    /**
     * 地区
     */
    public String area;
    /**
     * 详细地址
     */
    public String address;
    @SerializedName("address_desc")
    public String addressDesc;
    /**
     * 拍摄原始纬度
     */
    public String lat;
    /**
     * 拍摄原始经度
     */
    public String lng;
    /**
     * 是否没有本地原图
     */
    @SerializedName("none_origin_local")
    public boolean noneOriginLocal;
    /**
     * 编辑次数
     */
    @SerializedName("edit_num")
    public int editNum;
    /**
     * 多图
     */
    @SerializedName("multi_upload")
    public boolean multiUpload;
    /**
     * 图片
     */
    public Object images;
    /**
     * 用于判断是否点赞过
     */
    @SerializedName("is_like")
    public boolean isLike;
    /**
     * 用户信息
     */
    @SerializedName("user_info")
    public CommonSimpleUser userInfo;

    /**
     * 地址跳转类型
     */
    @SerializedName("address_goto_type")
    public String addressGotoType;
    /**
     * Read from address_goto_id. It pairs with addressGotoType above, but nothing in this class
     * checks that both are set together.
     */
    @SerializedName("address_goto_id")
    public String addressGotoId;
    /**
     * server_address and server_address_feed fill two independent strings, and equals compares
     * each one separately.
     */
    @SerializedName("server_address")
    public String serverAddress;
    @SerializedName("server_address_feed")
    public String serverAddressFeed;
    /**
     * 点赞描述
     */
    @SerializedName("like_desc")
    public String likeDesc;
    /**
     * 标记(0代表未标记 1 代表标记)
     */
    @SerializedName("sid_is_mark")
    public int  sidIsMark;

    /**
     * 标记数
     */
    @SerializedName("sid_mark_num")
    public int  sidMarkNum;
    /**
     * 距离
     */
    public double distance;
    /**
     * Stored exactly as sent from show_type; this class never interprets the value.
     */
    @SerializedName("show_type")
    public String showType;
    /**
     * 文件的后缀
     */
    public String ext;
    /**
     * 是否为视频
     */
    public boolean isVideo;

    /**
     * 后缀为mp4时视为视频
     */
    public boolean isVideo() {
        // The literal is the receiver, so a null ext returns false instead of throwing. The match
        // is exact and case-sensitive: ext "mp4" gives true, while "MP4" or ".mp4" give false. The
        // answer ignores the isVideo field that setVideo writes.
        return "mp4".equals(ext);
    }

    /**
     * 类型
     */
    public String type;
    public String business;
    /**
     * 是否私有
     */
    public boolean isPrivate;
    /**
     * 评论集合
     */
    public List<ItemLevel1Comment> comments;
    /**
     * 赞过的人头像集合
     */
    public List<?> like_avatar;
    /**
     * 参与话题
     */
    public String topic;
    /**
     * Read from sid_time and kept as the raw string; nothing here parses it into a time value.
     */
    @SerializedName("sid_time")
    public String sidTime;
    /**
     * 帖子内,图片的数量
     */
    public int photoCount;

    @SerializedName("sid_bg")
    public String sidBg;

    /**
     * 水印是否不可去除
     */
    public boolean isWaterMarkUnable;
    /**
     * 是否为优质内容
     */
    public boolean isFeatured;
    /**
     * 地址
     */
    public String sidLabel;
    /**
     * 是否可保存
     */
    public boolean saveEnable;
    /**
     * Has no annotation, so it is read from a key named commentNative. It is compared and hashed
     * like the other strings.
     */
    public String commentNative;
    /**
     * 视频长度
     */
    public long videoDuration;
    /**
     * 视频大小
     */
    public long  videoSize;

    /**
     * videoDuration and videoSize are stored as given, with no unit conversion. hashCode folds
     * each one from 64 to 32 bits.
     */
    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * id and photoNum are declared near the end of the class. Java resolves field references
     * regardless of declaration order, so these accessors compile against them.
     */
    public String getId() {
        return id;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    /**
     * 话题标签
     */
    public List<CommonDataEntity.ListBean.LabelBean> labels;
    /**
     * 标签信息
     */
    public CommonDataEntity.ListBean.LabelInfoBean labelInfo;
    /**
     * 是否为本地插入的数据
     */
    public boolean isInsert;

    /**
     * Stores the caller's list reference, so later changes to that list show up here and in equals
     * and hashCode.
     */
    public void setLabels(List<CommonDataEntity.ListBean.LabelBean> labels) {
        this.labels = labels;
    }

    public void setLabelInfo(CommonDataEntity.ListBean.LabelInfoBean labelInfo) {
        this.labelInfo = labelInfo;
    }

    public void setInsert(boolean insert) {
        isInsert = insert;
    }

    public List<CommonDataEntity.ListBean.LabelBean> getLabels() {
        return labels;
    }

    public CommonDataEntity.ListBean.LabelInfoBean getLabelInfo() {
        return labelInfo;
    }

    public boolean isInsert() {
        return isInsert;
    }

    /**
     * 内容类型
     */
    public String contentType;
    /**
     * 内容
     */
    @SerializedName("content")
    public RecommendUserEntity recommendUser;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setRecommendUser(RecommendUserEntity recommendUser) {
        this.recommendUser = recommendUser;
    }

    public String getContentType() {
        return contentType;
    }

    public RecommendUserEntity getRecommendUser() {
        return recommendUser;
    }

    /**
     * This flag takes part in equals and hashCode, so toggling it makes the entry unequal to a
     * copy taken before the change.
     */
    public boolean isFeedIsSelected() {
        return feedIsSelected;
    }

    public void setFeedIsSelected(boolean feedIsSelected) {
        this.feedIsSelected = feedIsSelected;
    }

    /**
     * 是否选中
     */
    public boolean feedIsSelected;

    public String videoSource;

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    /**
     * 多图列表数据
     */
    public List<String> guids;

    /**
     * Returns the stored list itself, not a copy. Edits made through it change this entity's state
     * and its hash.
     */
    public List<String> getGuids() {
        return guids;
    }

    public void setGuids(List<String> guids) {
        this.guids = guids;
    }

    /**
     * 名称
     */
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String id;

    public int photoNum;

    public String getFeedId() {
        return feedId;
    }

    public String getUid() {
        return uid;
    }

    public String getGuid() {
        return guid;
    }


    public String getDesc() {
        return desc;
    }

    /**
     * 为空时默认800
     */
    public String getHt() {
        // StringUtils.isEmpty decides the fallback: ht "" returns "800" and ht "1080" returns
        // "1080". The field keeps its raw value, so only readers that go through this getter see
        // the default. equals and hashCode do go through it, which makes an entry with ht "" equal
        // to one with ht "800".
        return StringUtils.isEmpty(ht)?"800":ht;
    }

    /**
     * 为空时默认800
     */
    public String getWt() {
        // Same fallback as getHt, applied to width: wt "" reads as "800". An entry with both sizes
        // empty therefore reports an 800 by 800 size.
        return   StringUtils.isEmpty(wt)?"800":wt;
    }

    public String getSid() {
        return sid;
    }

    public String getBid() {
        return bid;
    }

    public String getTime() {
        return time;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getShootingTime() {
        return shootingTime;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public boolean isNoneOriginLocal() {
        return noneOriginLocal;
    }

    public int getEditNum() {
        return editNum;
    }

    public boolean isMultiUpload() {
        return multiUpload;
    }

    /**
     * Typed Object, so its runtime type is whatever Gson built from the JSON. equals and hashCode
     * defer to that object's own methods.
     */
    public Object getImages() {
        return images;
    }

    public boolean isLike() {
        return isLike;
    }

    public CommonSimpleUser getUserInfo() {
        return userInfo;
    }

    public String getAddressGotoType() {
        return addressGotoType;
    }

    public String getAddressGotoId() {
        return addressGotoId;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getServerAddressFeed() {
        return serverAddressFeed;
    }

    public String getLikeDesc() {
        return likeDesc;
    }

    public int getSidIsMark() {
        return sidIsMark;
    }

    public int getSidMarkNum() {
        return sidMarkNum;
    }

    public double getDistance() {
        return distance;
    }

    public String getShowType() {
        return showType;
    }

    public String getExt() {
        return ext;
    }

    public String getType() {
        return type;
    }

    public String getBusiness() {
        return business;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public List<ItemLevel1Comment> getComments() {
        return comments;
    }

    /**
     * The element type is open (List<?>), so callers must check or cast each element before using
     * it.
     */
    public List<?> getLike_avatar() {
        return like_avatar;
    }

    public String getTopic() {
        return topic;
    }

    public String getSidTime() {
        return sidTime;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public String getSidBg() {
        return sidBg;
    }

    public boolean isWaterMarkUnable() {
        return isWaterMarkUnable;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public String getSidLabel() {
        return sidLabel;
    }

    public boolean isSaveEnable() {
        return saveEnable;
    }

    public String getCommentNative() {
        return commentNative;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public boolean isSidIsUpload() {
        return sidIsUpload;
    }

    public boolean isSidIsRecommend() {
        return sidIsRecommend;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    /**
     * Returns the stored isVideo field, which can disagree with isVideo(). With ext "mp4" and
     * setVideo(false), isVideo() returns true while this returns false.
     */
    public boolean getIsVideo() {
        return isVideo;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setSidIsUpload(boolean sidIsUpload) {
        this.sidIsUpload = sidIsUpload;
    }

    public void setSidIsRecommend(boolean sidIsRecommend) {
        this.sidIsRecommend = sidIsRecommend;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores the raw value, empty included; the "800" fallback happens only on read, in getHt.
     * setWt behaves the same way for getWt.
     */
    public void setHt(String ht) {
        this.ht = ht;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setShootingTime(String shootingTime) {
        this.shootingTime = shootingTime;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNoneOriginLocal(boolean noneOriginLocal) {
        this.noneOriginLocal = noneOriginLocal;
    }

    public void setEditNum(int editNum) {
        this.editNum = editNum;
    }

    public void setMultiUpload(boolean multiUpload) {
        this.multiUpload = multiUpload;
    }

    public void setImages(Object images) {
        this.images = images;
    }

    /**
     * Writes the isLike field. The name drops the "is" prefix so the pair setLike/isLike() forms
     * one boolean property.
     */
    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setUserInfo(CommonSimpleUser userInfo) {
        this.userInfo = userInfo;
    }

    public void setAddressGotoType(String addressGotoType) {
        this.addressGotoType = addressGotoType;
    }

    public void setAddressGotoId(String addressGotoId) {
        this.addressGotoId = addressGotoId;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setServerAddressFeed(String serverAddressFeed) {
        this.serverAddressFeed = serverAddressFeed;
    }

    public void setLikeDesc(String likeDesc) {
        this.likeDesc = likeDesc;
    }

    /**
     * Any int is accepted and compared as is, although the field comment lists only 0 and 1.
     */
    public void setSidIsMark(int sidIsMark) {
        this.sidIsMark = sidIsMark;
    }

    public void setSidMarkNum(int sidMarkNum) {
        this.sidMarkNum = sidMarkNum;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Changes only the isVideo field and leaves ext untouched. isVideo(), equals, hashCode and
     * toString therefore still report the ext-based answer.
     */
    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setComments(List<ItemLevel1Comment> comments) {
        this.comments = comments;
    }

    public void setLike_avatar(List<?> like_avatar) {
        this.like_avatar = like_avatar;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setSidTime(String sidTime) {
        this.sidTime = sidTime;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setSidBg(String sidBg) {
        this.sidBg = sidBg;
    }

    public void setWaterMarkUnable(boolean isWaterMarkUnable) {
        this.isWaterMarkUnable = isWaterMarkUnable;
    }

    public void setFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setSidLabel(String sidLabel) {
        this.sidLabel = sidLabel;
    }

    public void setSaveEnable(boolean saveEnable) {
        this.saveEnable = saveEnable;
    }

    public void setCommentNative(String commentNative) {
        this.commentNative = commentNative;
    }

    /**
     * Part of a two-way equality check: equals calls other.canEqual(this). A subclass that
     * overrides canEqual to require its own type will refuse to equal a plain ItemFeedDataEntity,
     * which keeps a.equals(b) and b.equals(a) in agreement.
     */
    public boolean canEqual(Object other) {
        return other instanceof ItemFeedDataEntity;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field work, and instanceof also rejects null.
        if (o == this) return true;
        if (!(o instanceof ItemFeedDataEntity)) return false;
        ItemFeedDataEntity other = (ItemFeedDataEntity) o;
        // Asks the other side whether it accepts this class; this only changes the result when
        // other is a subclass.
        if (!other.canEqual(this)) return false;
        // Each object field uses this null-safe form. Both null counts as equal, exactly one null
        // counts as unequal, and otherwise the value's own equals decides.
        if (getFormattedAddress() == null ? other.getFormattedAddress() != null : !getFormattedAddress().equals(other.getFormattedAddress())) return false;
        if (isSidIsUpload() != other.isSidIsUpload()) return false;
        if (isSidIsRecommend() != other.isSidIsRecommend()) return false;
        if (isHasSelect() != other.isHasSelect()) return false;
        if (getFeedId() == null ? other.getFeedId() != null : !getFeedId().equals(other.getFeedId())) return false;
        if (getUid() == null ? other.getUid() != null : !getUid().equals(other.getUid())) return false;
        if (getGuid() == null ? other.getGuid() != null : !getGuid().equals(other.getGuid())) return false;
        if (getDesc() == null ? other.getDesc() != null : !getDesc().equals(other.getDesc())) return false;
        // Compares through getHt and getWt, so the "800" fallback is applied on both sides before
        // the strings meet.
        if (getHt() == null ? other.getHt() != null : !getHt().equals(other.getHt())) return false;
        if (getWt() == null ? other.getWt() != null : !getWt().equals(other.getWt())) return false;
        if (getSid() == null ? other.getSid() != null : !getSid().equals(other.getSid())) return false;
        if (getBid() == null ? other.getBid() != null : !getBid().equals(other.getBid())) return false;
        if (getTime() == null ? other.getTime() != null : !getTime().equals(other.getTime())) return false;
        if (getCommentNum() == null ? other.getCommentNum() != null : !getCommentNum().equals(other.getCommentNum())) return false;
        if (getLikeNum() == null ? other.getLikeNum() != null : !getLikeNum().equals(other.getLikeNum())) return false;
        if (getShootingTime() == null ? other.getShootingTime() != null : !getShootingTime().equals(other.getShootingTime())) return false;
        if (getCountry() == null ? other.getCountry() != null : !getCountry().equals(other.getCountry())) return false;
        if (getProvince() == null ? other.getProvince() != null : !getProvince().equals(other.getProvince())) return false;
        if (getCity() == null ? other.getCity() != null : !getCity().equals(other.getCity())) return false;
        if (getArea() == null ? other.getArea() != null : !getArea().equals(other.getArea())) return false;
        if (getAddress() == null ? other.getAddress() != null : !getAddress().equals(other.getAddress())) return false;
        if (getAddressDesc() == null ? other.getAddressDesc() != null : !getAddressDesc().equals(other.getAddressDesc())) return false;
        if (getLat() == null ? other.getLat() != null : !getLat().equals(other.getLat())) return false;
        if (getLng() == null ? other.getLng() != null : !getLng().equals(other.getLng())) return false;
        if (isNoneOriginLocal() != other.isNoneOriginLocal()) return false;
        if (getEditNum() != other.getEditNum()) return false;
        if (isMultiUpload() != other.isMultiUpload()) return false;
        // images and userInfo compare through their own equals. If their types do not override it,
        // only the very same instance matches.
        if (getImages() == null ? other.getImages() != null : !getImages().equals(other.getImages())) return false;
        if (isLike() != other.isLike()) return false;
        if (getUserInfo() == null ? other.getUserInfo() != null : !getUserInfo().equals(other.getUserInfo())) return false;
        if (getAddressGotoType() == null ? other.getAddressGotoType() != null : !getAddressGotoType().equals(other.getAddressGotoType())) return false;
        if (getAddressGotoId() == null ? other.getAddressGotoId() != null : !getAddressGotoId().equals(other.getAddressGotoId())) return false;
        if (getServerAddress() == null ? other.getServerAddress() != null : !getServerAddress().equals(other.getServerAddress())) return false;
        if (getServerAddressFeed() == null ? other.getServerAddressFeed() != null : !getServerAddressFeed().equals(other.getServerAddressFeed())) return false;
        if (getLikeDesc() == null ? other.getLikeDesc() != null : !getLikeDesc().equals(other.getLikeDesc())) return false;
        if (getSidIsMark() != other.getSidIsMark()) return false;
        if (getSidMarkNum() != other.getSidMarkNum()) return false;
        // Double.compare is used instead of ==. NaN therefore equals NaN and 0.0 differs from
        // -0.0, which matches the doubleToLongBits hashing below.
        if (Double.compare(getDistance(), other.getDistance()) != 0) return false;
        if (getShowType() == null ? other.getShowType() != null : !getShowType().equals(other.getShowType())) return false;
        if (getExt() == null ? other.getExt() != null : !getExt().equals(other.getExt())) return false;
        // isVideo() here is the ext check, so two entries that differ only in the isVideo field
        // still compare equal.
        if (isVideo() != other.isVideo()) return false;
        if (getType() == null ? other.getType() != null : !getType().equals(other.getType())) return false;
        if (getBusiness() == null ? other.getBusiness() != null : !getBusiness().equals(other.getBusiness())) return false;
        if (isPrivate() != other.isPrivate()) return false;
        // List.equals compares element by element in order, so the same comments in a different
        // order make the entries unequal. Each element's match depends on that item type's equals.
        if (getComments() == null ? other.getComments() != null : !getComments().equals(other.getComments())) return false;
        if (getLike_avatar() == null ? other.getLike_avatar() != null : !getLike_avatar().equals(other.getLike_avatar())) return false;
        if (getTopic() == null ? other.getTopic() != null : !getTopic().equals(other.getTopic())) return false;
        if (getSidTime() == null ? other.getSidTime() != null : !getSidTime().equals(other.getSidTime())) return false;
        if (getPhotoCount() != other.getPhotoCount()) return false;
        if (getSidBg() == null ? other.getSidBg() != null : !getSidBg().equals(other.getSidBg())) return false;
        if (isWaterMarkUnable() != other.isWaterMarkUnable()) return false;
        if (isFeatured() != other.isFeatured()) return false;
        if (getSidLabel() == null ? other.getSidLabel() != null : !getSidLabel().equals(other.getSidLabel())) return false;
        if (isSaveEnable() != other.isSaveEnable()) return false;
        if (getCommentNative() == null ? other.getCommentNative() != null : !getCommentNative().equals(other.getCommentNative())) return false;
        // The two longs are compared directly, so a duration of 0 and one never set look the same.
        if (getVideoDuration() != other.getVideoDuration()) return false;
        if (getVideoSize() != other.getVideoSize()) return false;
        if (getLabels() == null ? other.getLabels() != null : !getLabels().equals(other.getLabels())) return false;
        if (getLabelInfo() == null ? other.getLabelInfo() != null : !getLabelInfo().equals(other.getLabelInfo())) return false;
        if (isInsert() != other.isInsert()) return false;
        if (getContentType() == null ? other.getContentType() != null : !getContentType().equals(other.getContentType())) return false;
        if (getRecommendUser() == null ? other.getRecommendUser() != null : !getRecommendUser().equals(other.getRecommendUser())) return false;
        if (isFeedIsSelected() != other.isFeedIsSelected()) return false;
        if (getVideoSource() == null ? other.getVideoSource() != null : !getVideoSource().equals(other.getVideoSource())) return false;
        if (getGuids() == null ? other.getGuids() != null : !getGuids().equals(other.getGuids())) return false;
        if (getName() == null ? other.getName() != null : !getName().equals(other.getName())) return false;
        if (getId() == null ? other.getId() != null : !getId().equals(other.getId())) return false;
        // photoNum is compared last, and that result is returned directly.
        return getPhotoNum() == other.getPhotoNum();
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 before adding the next field. Null objects
        // add 43, and booleans add 79 for true or 97 for false, so a null and a false do not
        // contribute the same amount.
        final int PRIME = 59;
        int result = 1;
        // Trace with formattedAddress null and sidIsUpload false: 1*59+43 = 102, then 102*59+97 =
        // 6115. Later steps wrap around on int overflow; only agreement with equals matters.
        result = result * PRIME +  (getFormattedAddress() == null?43:getFormattedAddress().hashCode());
        result = result * PRIME +  (isSidIsUpload()?79:97);
        result = result * PRIME +  (isSidIsRecommend()?79:97);
        result = result * PRIME +  (isHasSelect()?79:97);
        result = result * PRIME +  (getFeedId() == null?43:getFeedId().hashCode());
        result = result * PRIME +  (getUid() == null?43:getUid().hashCode());
        result = result * PRIME +  (getGuid() == null?43:getGuid().hashCode());
        result = result * PRIME +  (getDesc() == null?43:getDesc().hashCode());
        // Hashes the defaulted getHt and getWt values, so an empty ht and "800" hash alike, as
        // equals requires.
        result = result * PRIME +  (getHt() == null?43:getHt().hashCode());
        result = result * PRIME +  (getWt() == null?43:getWt().hashCode());
        result = result * PRIME +  (getSid() == null?43:getSid().hashCode());
        result = result * PRIME +  (getBid() == null?43:getBid().hashCode());
        result = result * PRIME +  (getTime() == null?43:getTime().hashCode());
        result = result * PRIME +  (getCommentNum() == null?43:getCommentNum().hashCode());
        result = result * PRIME +  (getLikeNum() == null?43:getLikeNum().hashCode());
        result = result * PRIME +  (getShootingTime() == null?43:getShootingTime().hashCode());
        result = result * PRIME +  (getCountry() == null?43:getCountry().hashCode());
        result = result * PRIME +  (getProvince() == null?43:getProvince().hashCode());
        result = result * PRIME +  (getCity() == null?43:getCity().hashCode());
        result = result * PRIME +  (getArea() == null?43:getArea().hashCode());
        result = result * PRIME +  (getAddress() == null?43:getAddress().hashCode());
        result = result * PRIME +  (getAddressDesc() == null?43:getAddressDesc().hashCode());
        result = result * PRIME +  (getLat() == null?43:getLat().hashCode());
        result = result * PRIME +  (getLng() == null?43:getLng().hashCode());
        result = result * PRIME +  (isNoneOriginLocal()?79:97);
        // int fields are added unchanged: an editNum of 3 adds 3 after the multiply.
        result = result * PRIME +  getEditNum();
        result = result * PRIME +  (isMultiUpload()?79:97);
        result = result * PRIME +  (getImages() == null?43:getImages().hashCode());
        result = result * PRIME +  (isLike()?79:97);
        result = result * PRIME +  (getUserInfo() == null?43:getUserInfo().hashCode());
        result = result * PRIME +  (getAddressGotoType() == null?43:getAddressGotoType().hashCode());
        result = result * PRIME +  (getAddressGotoId() == null?43:getAddressGotoId().hashCode());
        result = result * PRIME +  (getServerAddress() == null?43:getServerAddress().hashCode());
        result = result * PRIME +  (getServerAddressFeed() == null?43:getServerAddressFeed().hashCode());
        result = result * PRIME +  (getLikeDesc() == null?43:getLikeDesc().hashCode());
        result = result * PRIME +  getSidIsMark();
        result = result * PRIME +  getSidMarkNum();
        // The double is first turned into its 64-bit pattern, so 0.0 and -0.0 hash differently,
        // agreeing with Double.compare in equals.
        long $distance = Double.doubleToLongBits(this.getDistance());
        // Folds 64 bits to 32 by XORing the high half into the low half. Because >>> binds tighter
        // than ^, this is (bits >>> 32) ^ bits, and the cast then keeps the low 32 bits.
        result = result * PRIME +  (int) ($distance >>> 32 ^ $distance);
        result = result * PRIME +  (getShowType() == null?43:getShowType().hashCode());
        result = result * PRIME +  (getExt() == null?43:getExt().hashCode());
        result = result * PRIME +  (isVideo()?79:97);
        result = result * PRIME +  (getType() == null?43:getType().hashCode());
        result = result * PRIME +  (getBusiness() == null?43:getBusiness().hashCode());
        result = result * PRIME +  (isPrivate()?79:97);
        result = result * PRIME +  (getComments() == null?43:getComments().hashCode());
        result = result * PRIME +  (getLike_avatar() == null?43:getLike_avatar().hashCode());
        result = result * PRIME +  (getTopic() == null?43:getTopic().hashCode());
        result = result * PRIME +  (getSidTime() == null?43:getSidTime().hashCode());
        result = result * PRIME +  getPhotoCount();
        result = result * PRIME +  (getSidBg() == null?43:getSidBg().hashCode());
        result = result * PRIME +  (isWaterMarkUnable()?79:97);
        result = result * PRIME +  (isFeatured()?79:97);
        result = result * PRIME +  (getSidLabel() == null?43:getSidLabel().hashCode());
        result = result * PRIME +  (isSaveEnable()?79:97);
        result = result * PRIME +  (getCommentNative() == null?43:getCommentNative().hashCode());
        // The two longs use the same fold. A videoDuration of 5 has a zero high half, so it
        // contributes 5.
        long $videoDuration = this.getVideoDuration();
        result = result * PRIME +  (int) ($videoDuration >>> 32 ^ $videoDuration);
        long $videoSize = this.getVideoSize();
        result = result * PRIME +  (int) ($videoSize >>> 32 ^ $videoSize);
        result = result * PRIME + (getLabels() == null?43:getLabels().hashCode());
        result = result * PRIME + (getLabelInfo() == null?43:getLabelInfo().hashCode());
        result = result * PRIME + (isInsert()?79:97);
        result = result * PRIME + (getContentType() == null?43:getContentType().hashCode());
        result = result * PRIME + (getRecommendUser() == null?43:getRecommendUser().hashCode());
        result = result * PRIME + (isFeedIsSelected()?79:97);
        result = result * PRIME + (getVideoSource() == null?43:getVideoSource().hashCode());
        result = result * PRIME + (getGuids() == null?43:getGuids().hashCode());
        result = result * PRIME + (getName() == null?43:getName().hashCode());
        result = result * PRIME + (getId() == null?43:getId().hashCode());
        // Every field hashed here must also be compared in equals, or two equal entries could hash
        // differently. Comparing a field in equals without hashing it still keeps the contract.
        // Reordering steps changes the values but not their consistency.
        result = result * PRIME + getPhotoNum();
        return result;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so ht and wt print "800" when empty and isVideo
        // prints the ext-based answer. Lists and nested objects print through their own toString.
        return "ItemFeedDataEntity(formattedAddress=" + this.getFormattedAddress() + ", sidIsUpload=" + this.isSidIsUpload() + ", sidIsRecommend=" + this.isSidIsRecommend() + ", hasSelect=" + this.isHasSelect() + ", feedId=" + this.getFeedId() + ", uid=" + this.getUid() + ", guid=" + this.getGuid() + ", desc=" + this.getDesc() + ", ht=" + this.getHt() + ", wt=" + this.getWt() + ", sid=" + this.getSid() + ", bid=" + this.getBid() + ", time=" + this.getTime() + ", commentNum=" + this.getCommentNum() + ", likeNum=" + this.getLikeNum() + ", shootingTime=" + this.getShootingTime() + ", country=" + this.getCountry() + ", province=" + this.getProvince() + ", city=" + this.getCity() + ", area=" + this.getArea() + ", address=" + this.getAddress() + ", addressDesc=" + this.getAddressDesc() + ", lat=" + this.getLat() + ", lng=" + this.getLng() + ", noneOriginLocal=" + this.isNoneOriginLocal() + ", editNum=" + this.getEditNum() + ", multiUpload=" + this.isMultiUpload() + ", images=" + this.getImages() + ", isLike=" + this.isLike() + ", userInfo=" + this.getUserInfo() + ", addressGotoType=" + this.getAddressGotoType() + ", addressGotoId=" + this.getAddressGotoId() + ", serverAddress=" + this.getServerAddress() + ", serverAddressFeed=" + this.getServerAddressFeed() + ", likeDesc=" + this.getLikeDesc() + ", sidIsMark=" + this.getSidIsMark() + ", sidMarkNum=" + this.getSidMarkNum() + ", distance=" + this.getDistance() + ", showType=" + this.getShowType() + ", ext=" + this.getExt() + ", isVideo=" + this.isVideo() + ", type=" + this.getType() + ", business=" + this.getBusiness() + ", isPrivate=" + this.isPrivate() + ", comments=" + this.getComments() + ", like_avatar=" + this.getLike_avatar() + ", topic=" + this.getTopic() + ", sidTime=" + this.getSidTime() + ", photoCount=" + this.getPhotoCount() + ", sidBg=" + this.getSidBg() + ", isWaterMarkUnable=" + this.isWaterMarkUnable() + ", isFeatured=" + this.isFeatured() + ", sidLabel=" + this.getSidLabel() + ", saveEnable=" + this.isSaveEnable() + ", commentNative=" + this.getCommentNative() + ", videoDuration=" + this.getVideoDuration() + ", videoSize=" + this.getVideoSize() + ", labels=" + this.getLabels()+
                ", labelInfo=" + this.getLabelInfo()+
                ", isInsert=" + this.isInsert() +
                ", contentType=" + this.getContentType() +
                ", recommendUser=" + this.getRecommendUser() +
                ", feedIsSelected=" + this.isFeedIsSelected() +
                ", videoSource=" + this.getVideoSource() +
                 ", guids=" + this.getGuids() +
                 ", name=" + this.getName() +
                ", id=" + this.getId() +
                ", photoNum=" + this.getPhotoNum() +
                 ")";
    }
}
