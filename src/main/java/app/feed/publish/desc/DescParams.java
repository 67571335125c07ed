/*
 * Holds the state of one post being composed for publishing: labels, description text, the chosen
 * photos or videos, visibility and location, plus the feed being re-edited when there is one.
 * Constructors and setPhotos/setVideos store media and then call resolveLocation, which derives
 * lat/lng from the picked point, the first video, or the first photo with GPS data. setReeditBean
 * instead rebuilds the media, location and labels from an existing feed entity and ends by calling
 * initByFeed. After a successful upload, generateFeedEntity turns these fields and the upload
 * result into a feed list item. Labels should be set before setDesc, because parsing the
 * description reads them.
 */
package app.feed.publish.desc;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.mm.recorduisdk.recorder.model.Video;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;

import app.common.album.Constants;
import app.common.album.SpanClickHandler;
import app.common.album.StringUtils;
import app.filter.ui.ImageLoader;
import app.http.common.MediaDataParser;
import app.photo.upload.LabelTextParser;
import app.jalnovan.main.feature.AppGlobals;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.util.ParseUtils;
import app.album.data.VideoInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发布描述的参数，数据来自视频、相册或重新编辑
 */
public class DescParams implements Serializable {

    public FromType fromType; //来源类型
    /**
     * Set through setReeditBean; when present it changes the location rules in resolveLocation,
     * hasLocation and srcHasLocation, and lets getPhotoBeanFromCommonData look up image details.
     */
    public CommonDataEntity.ListBean reeditBean; //重新编辑来的数据
    public int position; //记录position

    /**
     * Creation time in milliseconds; constructors and setVideos derive generateTime from it by
     * integer division, so 5123 ms gives 5 s.
     */
    public long id;  //直接用系统毫秒数
    public List<LabelBean> labels;
    public String desc;
    public List<PhotoInfoBean> photos; //图片
    public List<VideoInfoBean> videos; //视频
    public boolean isMulti; //是否多张
    public boolean isVideo;
    public boolean onlySelfSee; //仅自己可见
    public boolean hasCompleteLocation;

    public PoiSearchResult.PoiItem poiData;
    public double lat;
    public double lng;

    /**
     * resolveLocation only ever sets this to true, never back to false, so it stays true after
     * media without GPS replaces media that had it.
     */
    public boolean picsHasLocation; //图片或重新编辑的数据是否带位置
    public long generateTime; //生成时间，秒
    /**
     * -1 means not set; getShootingTime then falls back to the first photo or video, and
     * initByFeed can overwrite it from the feed.
     */
    public long shootingTime = -1; //拍摄时间

    //是否从map来的数据
    public boolean fromMap;

    public boolean uploadSuccess;

    public ItemFlowLayoutData itemFlowLayoutData;

    /**
     * 是否清除过位置
     */
    public boolean clearState;

    /**
     * photos must not be null because its size is read; isMulti is true for two or more photos,
     * and the location comes from the first photo with GPS data.
     */
    public DescParams(LabelBean labelBean, List<PhotoInfoBean> photos) {
        if (labelBean != null) {
            this.labels = new ArrayList<>();
            this.labels.add(labelBean);
        }
        this.photos = photos;
        isMulti = photos.size()  > 1;
        id = System.currentTimeMillis();
        generateTime = id / 1000;
        resolveLocation();
    }

    /**
     * Later sources overwrite earlier ones: the picked point's coordinates first, then the first
     * video's for a video post that has videos, otherwise the first photo whose EXIF carries GPS.
     * Declared final, so the calls from constructors cannot reach an override. If no photo has
     * GPS, a re-edited feed whose original location is not marked none still counts as having a
     * location, while lat/lng keep whatever they held before.
     */
    public final void resolveLocation() {
        if (poiData != null) {
            this.lat = poiData.getLat();
            this.lng = poiData.getLng();
        }
        // A video post whose list is null or empty falls through to the photo checks below.
        if (isVideo()) {
            if (videos != null && videos.size() > 0) {
                this.lat = videos.get(0).lat;
                this.lng = videos.get(0).lng;
                return;
            }
        }
        if (photos == null || photos.size() == 0) {
            return;
        }
        for (PhotoInfoBean photoInfoBean : photos) {
            // EXIF is read here, and only up to the first photo that has GPS; photos after it are
            // not resolved.
            ImageLoader.resolveExif(photoInfoBean);
            if (photoInfoBean.hasGpsInfo()) {
                this.lat = photoInfoBean.lat;
                this.lng = photoInfoBean.lng;
                picsHasLocation = true;
                return;
            }
        }
        //编辑时,获取的有位置信息则否值没有
        if (this.reeditBean != null && !reeditBean.isNone_origin_local()) {
            picsHasLocation = true;
        }
    }

    /**
     * 视频的构造器
     *
     * @param labelBean
     * @param videos
     */
    public DescParams(LabelBean labelBean, List<VideoInfoBean> videos, boolean isVideo) {
        if (labelBean != null) {
            this.labels = new ArrayList<>();
            this.labels.add(labelBean);
        }
        this.isVideo = isVideo;
        this.videos = videos;
        isMulti = videos.size() > 1;
        id = System.currentTimeMillis();
        generateTime = id / 1000;
        resolveLocation();
    }

    //defaultData
    public DescParams(LabelBean labelBean) {
        if (labelBean != null) {
            this.labels = new ArrayList<>();
            this.labels.add(labelBean);
        }
        id = System.currentTimeMillis();
        generateTime = id / 1000;
        resolveLocation();
    }

    /**
     * Sets only id; generateTime stays 0 and no location is resolved.
     */
    public DescParams() {
        id = System.currentTimeMillis();
    }

    /**
     * Creates the list on first use, so a null label still leaves a non-null, possibly empty list.
     */
    public void addLabel(LabelBean labelBean) {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        if (labelBean != null) {
            labels.add(labelBean);
        }
    }

    /**
     * lat/lng are left as they were; only the point is dropped and the cleared flag set, which
     * setPoiData resets.
     */
    public void clearPoiData() {
        this.poiData = null;
        clearState = true;
    }

    //解析标签
    public List<LabelBean> extractLabels(String labelName) {
        if (StringUtils.isEmpty(labelName)) {
            return new ArrayList<>();
        }
        List<LabelBean> labelBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(labelName)) {
            Pattern pattern = Pattern.compile("\\[([^\\[\\]]*)\\]");
            Matcher matcher = pattern.matcher(labelName);
            while (matcher.find()) {
                String result = matcher.group();
                if (result.contains("|#%#|")) {
                    String[] results = result.split("\\|#%#\\|");
                    if (results.length < 2) {
                        continue;
                    }
                    String showName = results[0].replace("[", "").replace("]", "");
                    String id = results[1].replace("[", "").replace("]", "");
                    LabelBean label = new LabelBean();
                    label.setId(id);
                    label.setName(showName);
                    label.setSelect(true);
                    labelBeans.add(label);
                }
            }
        }
        return labelBeans;
    }

    //上传成功之后生成数据
    public CommonDataEntity.ListBean generateFeedEntity(UploadEntity uploadEntity) {
        User user = AppGlobals.daoManager.getUser();
        List<Map<String, Object>> images = new ArrayList<>();
        // The per-photo maps, with the local file path under guid and the size under ht/wt, matter
        // only for two or more photos; a video or a single photo sends Boolean TRUE as images
        // instead.
        if (uploadEntity.getList() != null && uploadEntity.getList().size() > 1) {
            //多图
            for (PhotoInfoBean photoInfoBean : uploadEntity.getList()) {
                LinkedTreeMap<String, Object> arr = new LinkedTreeMap();
                arr.put("guid", photoInfoBean.filePath);
                arr.put("ht", photoInfoBean.length);
                arr.put("wt", photoInfoBean.width);
                arr.put("local", "local");
                images.add(arr);
            }
        }

        CommonDataEntity.ListBean entity = CommonDataEntity.ListBean.builder()
                .address(poiData.getName())
                .address_desc(poiData.getAddress())
                .address_goto_id(poiData.getSid())
                .address_goto_type("sid")
                .desc(getDesc())
                .labels(LabelBean.generateRealLabelBeans(labels))
                .ext(isVideo() ? "mp4" : "jpg")
                .bid(uploadEntity.getBid())
                .feedid(uploadEntity.getFeedid())
                .guid(uploadEntity.getGuid())
                .server_address(poiData.getName())
                .comment_num("0")
                .like_num("0")
                .sid(poiData.getSid())
                .topic("OTHER")
                .videoSource(isVideo() ? uploadEntity.getVideos().get(0).filePath : "")
                .user_info(CommonSimpleUser.builder()
                        .avatar(user.getAvatar())
                        .photoNum(uploadEntity.getPhotoNum())
                        .nickName(user.getNickName())
                        .relation(5)
                        .build())
                .uid(user.getUid())
                //单图或视频传 true，多图传图片列表
                .images(isVideo() || uploadEntity.getList().size() == 1 ? Boolean.TRUE : images)
                .time(System.currentTimeMillis() / 1000 + "")
                .sidIsUpload(true)
                .wt(isVideo() ? uploadEntity.getVideos().get(0).width : uploadEntity.getList().get(0).width)
                .ht(isVideo() ? uploadEntity.getVideos().get(0).getLength() : uploadEntity.getList().get(0).getLength())
                .shooting_time(isVideo() ? uploadEntity.getVideos().get(0).shooting_time : getShootingTime() + "")
                .build();
        return entity;
    }

    /**
     * @return 描述中@内容拼接出来的含@内容, 传请求参数用
     */
    public String getAtDesc() {
        // No click handler is passed because only the plain text of the built spannable is kept.
        return ImageLoader.buildSpannable(desc, (SpanClickHandler) null).toString();
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    /**
     * 处理标签成带外面带标签 和 # 格式
     * 展示记得清除外面的[]或者#
     *
     * @param desc 输入的内容
     */
    public void setDesc(String desc) {
        // The parser is handed the current labels first, so the result depends on which labels are
        // set at this moment; initByFeed uses setReeditDesc instead, which stores the text
        // unparsed.
        LabelTextParser.setTopicLabels(getLabels());
        this.desc = LabelTextParser.parseLabels(desc);
    }

    public List<PhotoInfoBean> getPhotos() {
        return photos;
    }

    //重新编辑时，根据图片地址找回对应的图片信息
    public PhotoInfoBean getPhotoBeanFromCommonData(String filePath) {
        PhotoInfoBean photoInfoBean = new PhotoInfoBean();
        if (reeditBean != null && !reeditBean.isVideo()) {
            for (CommonDataEntity.ListBean.ImageObject image : MediaDataParser.parseImages(reeditBean)) {
                try {
                    String imageUrl = AppGlobals.getImageUrlWithParam(false,
                            image.getGuid(), Constants.B);
                    if (imageUrl.equals(filePath)) {
                        photoInfoBean.filePath = imageUrl;
                        photoInfoBean.guid = image.getGuid();
                        photoInfoBean.length = String.valueOf(image.getHt());
                        photoInfoBean.width = String.valueOf(image.getWt());
                        photoInfoBean.asset_id = image.getAssetId();
                        return photoInfoBean;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return photoInfoBean;
        }
        photoInfoBean.filePath = filePath;
        return photoInfoBean;
    }

    public List<VideoInfoBean> getVideos() {
        return videos;
    }

    public boolean isMulti() {
        return true;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isOnlySelfSee() {
        return onlySelfSee;
    }

    public void setOnlySelfSee(boolean onlySelfSee) {
        this.onlySelfSee = onlySelfSee;
    }

    public boolean isHasCompleteLocation() {
        return hasCompleteLocation;
    }

    public void setHasCompleteLocation(boolean hasCompleteLocation) {
        this.hasCompleteLocation = hasCompleteLocation;
    }

    public PoiSearchResult.PoiItem getPoiData() {
        return poiData;
    }

    /**
     * A null item is ignored. Otherwise the cleared flag is reset and the point's coordinates fill
     * only a lat or lng that is still 0, so GPS from the media wins: with lat 31.2 from a photo
     * and a point at 31.3, lat stays 31.2.
     */
    public void setPoiData(PoiSearchResult.PoiItem poiData) {
        if (poiData == null) {
            return;
        }

        this.clearState = false;
        this.poiData = poiData;
        //为0才重新设置
        if (lat == 0) {
            setLat(poiData.getLat());
        }
        if (lng == 0) {
            setLng(poiData.getLng());
        }
    }

    /**
     * 单独设置poidata
     *
     * @param poiItem
     */
    public void setPoiDataOnly(PoiSearchResult.PoiItem poiItem) {
        // Unlike setPoiData, this leaves clearState and lat/lng untouched.
        this.poiData = poiItem;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public long getShootingTime() {
        //优先用设置过的拍摄时间，其次是第一张图片或第一个视频的时间
        if (shootingTime > 0) {
            return shootingTime;
        }
        // Photos are checked before videos, so when both are present the first photo's time is
        // used.
        if (photos != null && photos.size() > 0) {
            return photos.get(0).getFormatShootingTime();
        } else if (videos != null && videos.size() > 0) {
            return videos.get(0).getFormatShootingTime();
        }
        return 631123200; //  1990.1.1 00:00:00 秒
    }

    public void setShootingTime(long shootingTime) {
        this.shootingTime = shootingTime;
    }

    /**
     * A coordinate of 0 counts as missing; then only a re-edited feed whose original location is
     * not marked none still reports a location. With both coordinates non-zero the result is true.
     */
    public boolean hasLocation() {
        if (lat == 0 || lng == 0) {
            //编辑时
            if (reeditBean == null || reeditBean.isNone_origin_local()) {
                return false;
            }
        }
        return true;
    }

    public boolean isFromMap() {
        return fromMap;
    }

    public void setFromMap(boolean fromMap) {
        this.fromMap = fromMap;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public ItemFlowLayoutData getItemFlowLayoutData() {
        return itemFlowLayoutData;
    }

    public void setItemFlowLayoutData(ItemFlowLayoutData itemFlowLayoutData) {
        this.itemFlowLayoutData = itemFlowLayoutData;
    }

    public boolean isClearState() {
        return clearState;
    }

    /**
     * Unlike resolveLocation, this reads no EXIF and checks only the GPS data the beans already
     * hold; a video post has no re-edit fallback.
     */
    public boolean srcHasLocation() {
        if (isVideo()) {
            if (videos == null || videos.size() == 0) {
                return false;
            }
            for (VideoInfoBean videoInfoBean : videos) {
                if (videoInfoBean.hasGpsInfo()) {
                    return true;
                }
            }
            return false;
        }
        if (photos == null || photos.size() == 0) {
            return false;
        }
        for (PhotoInfoBean photoInfoBean : photos) {
            if (photoInfoBean.hasGpsInfo()) {
                return true;
            }
        }
        //编辑时
        return this.reeditBean != null && !reeditBean.isNone_origin_local();
    }

    public boolean isMultiReal() {
        // Counts photos only, so photos must not be null here.
        return photos.size() > 1;
    }

    //重新编辑需要额外的初始化
    public void initByFeed(CommonDataEntity.ListBean feedEntity) {
        List<LabelBean> labels = new ArrayList<>();
        for (CommonDataEntity.ListBean.LabelBean label : feedEntity.getLabels()) {
            if ("city".equals(label.getLabel_type()) || label.isNoEdit()) {
                continue;
            }
            LabelBean labelBean = new LabelBean(label.getLabel_name(), label.getLabel_id(), feedEntity.getGuid(), label.getPhotoNum());
            labels.add(labelBean);
        }
        setOnlySelfSee(feedEntity.isPrivate());
        setLabels(labels);
        setReeditDesc(feedEntity.getDesc());
        try {
            setShootingTime(Long.parseLong(feedEntity.getShooting_time()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setReeditDesc(String s) {
        this.desc = s;
    }

    /**
     * A null list is ignored and keeps the current photos. An empty list is stored and clears
     * isMulti but skips resolveLocation, so lat/lng from earlier media remain.
     */
    public void setPhotos(List<PhotoInfoBean> selectMediaEntities) {
        if (selectMediaEntities == null) {
            return;
        }
        this.photos = selectMediaEntities;
        isMulti = selectMediaEntities.size() > 1;
        if (selectMediaEntities.size() == 0) {
            return;
        }

        resolveLocation();
    }

    /**
     * Forces a video post and restarts id and generateTime before re-resolving the location from
     * the first video.
     */
    public void setVideos(List<VideoInfoBean> selectVideoEntities) {
        this.videos = selectVideoEntities;
        isVideo = true;
        isMulti = selectVideoEntities.size() > 1;
        id = System.currentTimeMillis();
        generateTime = id / 1000;
        resolveLocation();

    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isPicsHasLocation() {
        return picsHasLocation;
    }

    public void setPicsHasLocation(boolean picsHasLocation) {
        this.picsHasLocation = picsHasLocation;
    }

    public void setLabels(List<LabelBean> labels) {
        this.labels = labels;
    }

    public FromType getFromType() {
        return fromType;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public CommonDataEntity.ListBean getReeditBean() {
        return reeditBean;
    }

    /**
     * Order matters: lat/lng are copied from the feed first, then a point built from its address
     * goes through setPoiData, whose fill-only-zero rule keeps those coordinates; a feed without
     * location info marks the location cleared. Media is then rebuilt from the feed and initByFeed
     * fills labels, privacy, description and shooting time. resolveLocation is not called here.
     */
    public void setReeditBean(CommonDataEntity.ListBean reeditBean) {
        this.reeditBean = reeditBean;

        //设置经纬度
        if (!StringUtils.isEmpty(reeditBean.getLat())) {
            setLat(ParseUtils.parseDouble(reeditBean.getLat()));
        }
        if (!StringUtils.isEmpty(reeditBean.getLng())) {
            setLng(ParseUtils.parseDouble(reeditBean.getLng()));
        }

        //编辑时附带的位置信息
        if (reeditBean.hasLocationInfo()) {
            PoiSearchResult.PoiItem poiItem = new PoiSearchResult.PoiItem();
            poiItem.setName(reeditBean.getAddress());
            poiItem.setAddress(reeditBean.getAddress_desc());
            if (!StringUtils.isEmpty(reeditBean.getLat())) {
                poiItem.setLat(ParseUtils.parseDouble(reeditBean.getLat()));
            }
            if (!StringUtils.isEmpty(reeditBean.getLng())) {
                poiItem.setLng(ParseUtils.parseDouble(reeditBean.getLng()));
            }
            poiItem.setSid(reeditBean.getSid());

            setPoiData(poiItem);
        }
        else {
            this.clearState = true;
        }

        //重新编辑
        if (!reeditBean.isVideo()) {
            //图片
            photos = new ArrayList<>();
            // Each URL is built from the guid at size Constants.B, which is the form
            // getPhotoBeanFromCommonData later matches against; an image that throws is skipped.
            for (CommonDataEntity.ListBean.ImageObject image : MediaDataParser.parseImages(reeditBean)) {
                try {
                    PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                    photoInfoBean.filePath = AppGlobals.getImageUrlWithParam(false,
                            image.getGuid(), Constants.B);
                    photoInfoBean.guid = image.getGuid();
                    photoInfoBean.length = String.valueOf(image.getHt());
                    photoInfoBean.width = String.valueOf(image.getWt());
                    photoInfoBean.asset_id = image.getAssetId();
                    // Every photo gets the feed's single shooting time.
                    photoInfoBean.setShooting_time(reeditBean.getShooting_time());
                    photos.add(photoInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            //视频
            videos = new ArrayList<>();
            // A re-edited video post always becomes exactly one video built from the feed's source
            // path, size and duration.
            Video vide = new Video();
            vide.path = reeditBean.getVideoSource();
            vide.setHeight(ParseUtils.parseInt(reeditBean.getHt()));
            vide.setWidth(ParseUtils.parseInt(reeditBean.getWt()));
            // The feed's shooting time is set on these params by initByFeed below.
            vide.duration = reeditBean.getVideoDuration();
            videos.add(new VideoInfoBean(vide));
            isVideo = true;
        }

        initByFeed(reeditBean);
    }

    /**
     * Built from the getters, so shootingTime shows the value derived by getShootingTime rather
     * than the raw -1.
     */
    @Override public String toString() {
        return "DescParams(" + "fromType=" + getFromType() +
                ", reeditBean=" + getReeditBean() +
                ", position=" + getPosition() +
                ", id=" + getId() +
                ", labels=" + getLabels() +
                ", desc=" + getDesc() +
                ", photos=" + getPhotos() +
                ", videos=" + getVideos() +
                ", isMulti=" + isMulti() +
                ", isVideo=" + isVideo() +
                ", onlySelfSee=" + isOnlySelfSee() +
                ", hasCompleteLocation=" + isHasCompleteLocation() +
                ", poiData=" + getPoiData() +
                ", lat=" + getLat() +
                ", lng=" + getLng() +
                ", picsHasLocation=" + isPicsHasLocation() +
                ", generateTime=" + getGenerateTime() +
                ", shootingTime=" + getShootingTime() +
                ", fromMap=" + isFromMap() +
                ", uploadSuccess=" + isUploadSuccess() +
                ", itemFlowLayoutData=" + getItemFlowLayoutData() +
                ", clearState=" + isClearState() +
                ")";
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
