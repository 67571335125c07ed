/*
 * Mutable holder for the fields of a picture or video post, with every field public and no
 * validation. toString prints each field in declaration order as name=value, and null strings
 * appear as null.
 */
package app.http.common;

public class PostPicParam {
    public String uid;
    public String source; //发布来源
    public String lng; //经度
    public String lat; //纬度
    public String desc; //描述
    public String ht; //高度
    public String wt; //宽度
    public String sid;
    public String type;
    public String address; //地址
    public String shootingTime; //拍摄时间
    /**
     * The upload bid the client sends with the post; like sid it is a String, while sidLat and
     * sidLng below are floats.
     */
    public String clientUploadBid;
    public float sidLat;
    public float sidLng;
    /**
     * Integer flags such as noneOriginLocal, isAi and isVideo keep Java's default 0 unless they
     * are set.
     */
    public int noneOriginLocal;
    public String assetId;
    public String exif; //Exif
    public int isAi;
    public String themeId; //话题id
    public String labels; //标签
    public int isPrivate; //是否私密
    public String addressDesc; //地址描述
    public String images; //图片信息
    /**
     * Stored as a long and printed unformatted; this class does not fix its unit.
     */
    public long videoDuration; //视频时长
    public int isVideo;


    /**
     * Several labels are printed in snake_case, such as shooting_time, client_upload_bid, sid_lat
     * and theme_id, while isPrivate, addressDesc, images, videoDuration and isVideo keep their
     * field names; anything that parses this text depends on those exact labels.
     */
    @Override
    public String toString() {
        return "PostPicParam(" +
                "uid=" + uid +
                ", source=" + source +
                ", lng=" + lng +
                ", lat=" + lat +
                ", desc=" + desc +
                ", ht=" + ht +
                ", wt=" + wt +
                ", sid=" + sid +
                ", type=" + type +
                ", address=" + address +
                ", shooting_time=" + shootingTime +
                ", client_upload_bid=" + clientUploadBid +
                ", sid_lat=" + sidLat +
                ", sid_lng=" + sidLng +
                ", none_origin_local=" + noneOriginLocal +
                ", asset_id=" + assetId +
                ", exif=" + exif +
                ", is_ai=" + isAi +
                ", theme_id=" + themeId +
                ", labels=" + labels +
                ", isPrivate=" + isPrivate +
                ", addressDesc=" + addressDesc +
                ", images=" + images +
                ", videoDuration=" + videoDuration +
                ", isVideo=" + isVideo +
                ")";
    }
}
