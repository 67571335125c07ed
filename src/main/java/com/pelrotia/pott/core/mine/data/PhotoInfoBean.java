/*
 * Holds one local photo or video entry: its file path, size, raw and bd coordinates, region names,
 * point-of-interest fields, upload and selection flags, and video metadata, and it can be
 * serialized as a whole. Two entries count as the same item when their file paths match, so sets
 * and maps dedupe on the path alone. Derived views are computed on demand: isVideo and hasGpsInfo
 * read the stored fields, generateVideo copies them into a recorder Video, and
 * getFormatShootingTime turns shooting_time into seconds. generatePoiData sends the raw lat and
 * lng to a paged point-of-interest lookup and hands the response to the caller's subscriber.
 */
package com.pelrotia.pott.core.mine.data;

import app.geo.CoordinateUtils;
import android.text.TextUtils;

import com.mm.recorduisdk.recorder.model.Video;

import app.http.common.ObservableUtil;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.common.album.StringUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ParseUtils;

import java.io.Serializable;
import java.util.Objects;

public class PhotoInfoBean implements Serializable {

    /**
     * Fixed so that serialized instances still deserialize after the class changes; editing this
     * value makes older serialized data fail with InvalidClassException.
     */
    public static final long serialVersionUID = -8018394303964306265L;
    public String filePath;
    public int id;
    /**
     * Stored as a string, and generateVideo uses it as the video height.
     */
    public String length;
    public String width;
    /**
     * lat and lng stay at 0.0 until a constructor or setter fills them, and hasGpsInfo reads a
     * zero as "no location".
     */
    public double lng = 0.0;
    public double lat = 0.0;
    /**
     * May hold a seconds or milliseconds number, "0", null or a non-numeric text;
     * getFormatShootingTime handles each form.
     */
    public String shooting_time;
    public double bdLat;
    public double bdLng;
    public String folderName;
    public boolean isCover;
    /**
     * getFormatShootingTime falls back to this value: divided by 1000 when shooting_time is "0",
     * and passed as the default when shooting_time is not numeric.
     */
    public long modifyTime;
    public String country;
    public String province;
    public String city;
    public String distinct;
    public String regionName;
    public String business;
    public String address_description;
    public String bid;
    public String bidReal;
    public boolean hasUpload;
    public boolean isNew;
    public String addressDesc;//用于展示的poi地址
    /**
     * isVideo() also requires a non-empty width, so this flag alone does not make an entry a
     * video.
     */
    public boolean isVideo;
    //poi地址
    public String ADDRESS;
    public String CLIENT;
    public String DESC;
    public String SID;
    public String TYPE;
    public String UID;
    public float sid_lat;//poi的lat
    public float sid_lng;//poi的lng

    public String exif;

    public long duration; //视频时长

    public String guid;
    public String asset_id;
    public String time;
    public int none_origin_local;
    public String marker_label;
    public String gone;
    public String guide;
    public String rotation;

    public boolean hasSelect;    //选中
    public boolean hasRequestLat;
    public boolean startRequestTag;
    public int avgBitrate;//媒体平均码率
    public boolean fromMap;
    public int is_ai;
    public String theme_id;
    public String lables;

    public int getIs_ai() {
        return is_ai;
    }

    public void setIs_ai(int is_ai) {
        this.is_ai = is_ai;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getLables() {
        return lables;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public PhotoInfoBean() {
    }



    /**
     * Copies ADDRESS, sid_lat, sid_lng, TYPE and SID from the given bean. CLIENT, DESC, UID and
     * addressDesc keep their current values. A null bean throws NullPointerException.
     */
    public void updatePoi(PhotoInfoBean bean) {
        ADDRESS = bean.ADDRESS;
        sid_lat = bean.sid_lat;
        sid_lng = bean.sid_lng;
        TYPE = bean.TYPE;
        SID = bean.SID;
    }

    public boolean isStartRequestTag() {
        return startRequestTag;
    }

    public void setStartRequestTag(boolean startRequestTag) {
        this.startRequestTag = startRequestTag;
    }

    /**
     * The columns user.db stores (PhotoInfoBeanDao.readEntity); the rest keep their defaults.
     */
    public PhotoInfoBean(String filePath, int id, String length, String width, double lng, double lat, String shooting_time, double bdLat, double bdLng, String folderName, boolean isCover, long modifyTime, String country, String province, String city, String distinct, String regionName, String business, String address_description, String bid, String bidReal, boolean hasUpload, boolean isNew) {
        // Delegates with null or zero for addressDesc, sid_lat, sid_lng, time, duration, rotation
        // and avgBitrate, so a row read this way is not treated as having POI coordinates or a
        // video length.
        this(filePath, id, length, width, lng, lat, shooting_time, bdLat, bdLng, folderName, isCover, modifyTime, country, province, city, distinct, regionName, business, address_description, bid, bidReal, hasUpload, isNew, null, 0f, 0f, null, 0L, null, 0);
    }

    /**
     * Fields outside this parameter list, such as the point-of-interest strings, exif, isVideo and
     * the selection flags, keep their Java defaults.
     */
    public PhotoInfoBean(String filePath, int id, String length, String width, double lng, double lat, String shooting_time, double bdLat, double bdLng, String folderName, boolean isCover, long modifyTime, String country, String province, String city, String distinct, String regionName, String business, String address_description, String bid, String bidReal, boolean hasUpload, boolean isNew, String addressDesc, float sid_lat, float sid_lng, String time, long duration, String rotation, int avgBitrate) {
        this.filePath = filePath;
        this.id = id;
        this.length = length;
        this.width = width;
        this.lng = lng;
        this.lat = lat;
        this.shooting_time = shooting_time;
        this.bdLat = bdLat;
        this.bdLng = bdLng;
        this.folderName = folderName;
        this.isCover = isCover;
        this.modifyTime = modifyTime;
        this.country = country;
        this.province = province;
        this.city = city;
        this.distinct = distinct;
        this.regionName = regionName;
        this.business = business;
        this.address_description = address_description;
        this.bid = bid;
        this.bidReal = bidReal;
        this.hasUpload = hasUpload;
        this.isNew = isNew;
        this.addressDesc = addressDesc;
        this.sid_lat = sid_lat;
        this.sid_lng = sid_lng;
        this.time = time;
        this.duration = duration;
        this.rotation = rotation;
        this.avgBitrate = avgBitrate;
    }

    /**
     * Only a subset is printed. folderName, isCover, modifyTime, isNew, addressDesc, duration,
     * rotation and avgBitrate do not appear, so a log line cannot tell apart entries that differ
     * only in those fields.
     */
    @Override
    public String toString() {
        return "PhotoInfoBean{" +
                "filePath='" + filePath + '\'' +
                ", id=" + id +
                ", length='" + length + '\'' +
                ", width='" + width + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", shooting_time='" + shooting_time + '\'' +
                ", bdLat=" + bdLat +
                ", bdLng=" + bdLng +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", distinct='" + distinct + '\'' +
                ", regionName='" + regionName + '\'' +
                ", business='" + business + '\'' +
                ", address_description='" + address_description + '\'' +
                ", bid='" + bid + '\'' +
                ", bidReal='" + bidReal + '\'' +
                ", hasUpload=" + hasUpload +
                ", marker_label='" + marker_label + '\'' +
                ", UID='" + UID + '\'' +
                ", DESC='" + DESC + '\'' +
                ", SID='" + SID + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", ADDRESS='" + ADDRESS + '\'' +
                ", CLIENT='" + CLIENT + '\'' +
                ", sid_lat=" + sid_lat +
                ", sid_lng=" + sid_lng +
                ", none_origin_local=" + none_origin_local +
                ", exif='" + exif + '\'' +
                ", is_ai=" + is_ai +
                ", theme_id='" + theme_id + '\'' +
                ", lables='" + lables + '\'' +
                '}';
    }

    /**
     * id stays 0 and all region, POI and video fields stay at their defaults; only the path, size,
     * raw coordinates and shooting time are set.
     */
    public PhotoInfoBean(String filePath, String length, String width, double lng, double lat,
                         String shooting_time) {
        this.filePath = filePath;
        this.length = length;
        this.width = width;
        this.lng = lng;
        this.lat = lat;
        this.shooting_time = shooting_time;
    }

    /**
     * The hash uses only filePath, to match equals. Changing filePath while the bean is in a
     * HashSet or HashMap makes it unreachable there. Two beans with a null path hash and compare
     * as equal.
     */
    @Override
    public int hashCode() {

        return Objects.hash(filePath);

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class check is exact, so an instance of a subclass never equals a plain
        // PhotoInfoBean, even when the paths match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PhotoInfoBean bean = (PhotoInfoBean) obj;
        return Objects.equals(filePath, bean.filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getShooting_time() {
        return shooting_time;
    }

    public void setShooting_time(String shooting_time) {
        this.shooting_time = shooting_time;
    }

    public double getBdLat() {
        return bdLat;
    }

    public void setBdLat(double bdLat) {
        this.bdLat = bdLat;
    }

    public double getBdLng() {
        return bdLng;
    }

    public void setBdLng(double bdLng) {
        this.bdLng = bdLng;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * getIsCover/setIsCover and isCover/setCover read and write the same field. The same holds for
     * the isNew accessor pairs further down.
     */
    public boolean getIsCover() {
        return isCover;
    }

    public void setIsCover(boolean cover) {
        isCover = cover;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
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

    public String getDistinct() {
        return distinct;
    }

    public void setDistinct(String distinct) {
        this.distinct = distinct;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getAddress_description() {
        return address_description;
    }

    public void setAddress_description(String address_description) {
        this.address_description = address_description;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBidReal() {
        return bidReal;
    }

    public void setBidReal(String bidReal) {
        this.bidReal = bidReal;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public boolean getHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    /**
     * Example: a filePath ending in "mp4" with width "1080" gives true even when the isVideo field
     * is false. The same path with an empty width gives false even when the field is true. The
     * suffix test is case-sensitive, so "clip.MP4" needs the flag.
     */
    public boolean isVideo() {
        return (isVideo || (!TextUtils.isEmpty(filePath) && filePath.endsWith("mp4"))) && !StringUtils.isEmpty(width);
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean getIsNew() {
        return this.isNew;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getDESC() {
        return DESC;
    }

    public void setDESC(String DESC) {
        this.DESC = DESC;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getCLIENT() {
        return CLIENT;
    }

    public void setCLIENT(String CLIENT) {
        this.CLIENT = CLIENT;
    }

    public float getSid_lat() {
        return sid_lat;
    }

    public void setSid_lat(float sid_lat) {
        this.sid_lat = sid_lat;
    }

    public float getSid_lng() {
        return sid_lng;
    }

    public void setSid_lng(float sid_lng) {
        this.sid_lng = sid_lng;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNone_origin_local() {
        return none_origin_local;
    }

    public void setNone_origin_local(int none_origin_local) {
        this.none_origin_local = none_origin_local;
    }

    public String getExif() {
        return exif;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }

    /**
     * Both coordinates must be non-zero according to CoordinateUtils.isZeroCoordinate. A point
     * with lat 0 and a real lng counts as having no GPS, and a freshly built bean reports false.
     */
    public boolean hasGpsInfo() {
        return !CoordinateUtils.isZeroCoordinate(lat) && !CoordinateUtils.isZeroCoordinate(lng);
    }


    /**
     * Sends the raw lat and lng, not bdLat/bdLng or sid_lat/sid_lng, turned into strings by
     * concatenation (31.2 becomes "31.2"). It does not check hasGpsInfo, so an entry without a
     * location still sends "0.0". The outcome arrives only through the subscriber.
     */
    public void generatePoiData(BaseSubscriber<DataResponse<PoiSearchResult>> subscriber) {
        ObservableUtil.subscribe(ObservableUtil.instance.getPoiPage("" + lat, "" + lng), subscriber);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * For a non-video entry it returns an empty Video rather than null, so callers must use
     * isVideo() and not a null check to tell the two apart.
     */
    public Video generateVideo(boolean is4K) {
        if (!isVideo()) {
            return new Video();
        }
        Video video = new Video();
        video.path = getFilePath();
        // 1 marks 4K output and 0 marks everything else.
        video.type = (is4K ? 1 : 0);
        video.duration = getDuration();
        // An unparsable width or length becomes 800. Height comes from the length field, so the
        // two map to width and height in that order.
        video.setWidth(ParseUtils.parseInt(width, 800));
        video.setHeight(ParseUtils.parseInt(length, 800));
        video.name = filePath;
        video.latitude = lat;
        video.longitude = lng;
        // Both channels are set to 100 on every generated video.
        video.leftVolume = 100;
        video.rightVolume = 100;
        // The raw shooting_time string is copied, not the value normalized by
        // getFormatShootingTime.
        video.description = shooting_time;
        video.bitrate = avgBitrate;
        return video;
    }

    public int getAvgBitrate() {
        return avgBitrate;
    }

    public void setAvgBitrate(int avgBitrate) {
        this.avgBitrate = avgBitrate;
    }

    public String getRotation() {
        return rotation;
    }

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    /**
     * Returns a timestamp in seconds. A null or non-numeric shooting_time makes Long.parseLong
     * throw NumberFormatException and lands in the catch below.
     */
    public long getFormatShootingTime() {
        long time;
        try {
            time = Long.parseLong(shooting_time);
            // "0" means no usable shooting time, so modifyTime is divided by 1000 and used
            // instead.
            if (time == 0) {
                return modifyTime / 1000;
            }
            // A 10 to 12 digit number is taken as seconds and returned as is, e.g. "1700000000".
            // Any other length is divided by 1000, so "1700000000000" gives 1700000000 and a short
            // "12345" gives 12.
            if (shooting_time.length() >= 10 && shooting_time.length() < 13) {
                return time;
            } else {
                return time / 1000;
            }

        } catch (NumberFormatException e) {
            // Non-numeric text, such as a formatted date, goes to ParseUtils.parseTimestamp with
            // modifyTime passed as its default.
            return ParseUtils.parseTimestamp(shooting_time, modifyTime);
        }
    }
}
