/*
 * Holds the app configuration that Gson builds from a JSON response: flags, counters and four
 * nested objects. Lombok's @Data generates accessors, equals, hashCode and toString for each
 * class. Fields with @SerializedName read the snake_case JSON key given there, and the other
 * fields read a key equal to their own name. Implementing Serializable here and in every nested
 * class lets the whole object graph pass through Java serialization.
 */
package com.pelrotia.pott.core.splash.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AppConfigEntity implements Serializable {

    /**
     * Static, so Gson's default rules skip it, and it never appears in the JSON or in serialized
     * state.
     */
    public static final String TAG = "AppConfigEntity";

    public String uid;
    public String mobile;
    public String countryCode;
    // 是否是微信绑定
    @SerializedName("bind_wx")
    public boolean bindWx;
    @SerializedName("map_auth_switch")
    public int mapAuthSwitch;
    @SerializedName("album_try_one")
    public int albumTryOne;
    @SerializedName("visit_switch")
    public boolean visitSwitch;
    @SerializedName("place_switch")
    public boolean placeSwitch;
    @SerializedName("recommend_style")
    public int recommendStyle; // 推荐界面样式
    @SerializedName("debug_switch")
    public int debugSwitch;
    @SerializedName("httpDns_switch")
    public int httpDnsSwitch; // httpDns开关
    @SerializedName("album_select")
    public int albumSelect;
    @SerializedName("cold_start_frame")
    public int coldStartFrame;
    public LocalRecommendBean localRecommend;
    /**
     * Unannotated, so these read camelCase keys that match the field names exactly.
     */
    public int sameCitySwitch;
    public int searchGSwitch;
    //新手任务是否显示
    public int newUserTaskFollowSwitch;
    //新手任务进行的UI显示
    public int newUserTaskUIStyle;
    //打招呼是否展示
    @SerializedName("greet_switch")
    public int greetSwitch;
    //主页是否显示
    public int homepageSwitch;
    //雷达是否展示
    @SerializedName("radar_switch")
    public int radarSwitch;
    //帖子属于关联 -- 推荐功能
    public int feedRelatedRecommendSwitch;
    //帖子属于关联 -- 同城位置信息功能
    public int localRelatedRecommendSwitch;
    /**
     * A missing key leaves this list null, because Gson does not set fields that are absent from
     * the JSON.
     */
    @SerializedName("push_switch")
    public List<PushSwitchBean> pushSwitch;
    //App 更新相关
    public BetaConfig betaConfig;
    //帖子标签出处开关 true帖子标签隐藏
    public boolean hiddenLabelFeedSwitch;
    // 是否参与活动
    public int isActivity;
    //是否能够修改手机号
    public boolean canModifyMobile;
    //是否上传真人照片
    public boolean uploadRealImage;
    //是否关服
    public boolean closeServer;
    //完成上传一张图片的任务
    public FinishUploadOneTask finishUploadOneTask;

    // coldStartFrame shifted down by one, never below 0
    public int getRealColdStartFrame() {
        // For example, 3 gives 2, while 1, 0 and any negative value all give 0.
        return coldStartFrame > 0 ? coldStartFrame - 1 : 0;
    }

    @Data
    public static class LocalRecommendBean implements Serializable {

        /**
         * switch is a Java keyword, so the field takes another name and the annotation keeps the
         * JSON key.
         */
        @SerializedName("switch")
        public boolean switchX;
        public int type;
        public String tabText;
        public String level;
        public String name;
        public String showName;
        public int frame;
        public String province;
        public String country;

    }

    @Data
    public static class PushSwitchBean implements Serializable {
        //开关Type，value为其对应的开关状态
        public int type;
        public int value;
    }

    @Data
    public static class BetaConfig implements Serializable {
        // 版本号
        public int versionCode;
        // 更新开关
        public boolean updateSwitch;
        // 配置地址
        public String configUrl;
    }

    /**
     * Must stay Serializable, or serializing the outer object throws NotSerializableException
     * while this field is non-null.
     */
    @Data
    public static class FinishUploadOneTask implements Serializable {
        //是否完成上传任务
        public boolean finishUpload;
        //当前点赞数
        public int currentLikeNum;
        //最大点赞数
        public int maxLikeNum;
    }
}
