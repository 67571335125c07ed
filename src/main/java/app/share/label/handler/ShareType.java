/*
 * Maps each share kind to a handler, and builds from ShareData the card's texts, avatar ids,
 * picture urls and the IM message body. TOPIC and NEW_USER_REPORT fall to the default branches and
 * read the label's base info. COLLECT shares DAILY's handler, but its texts come from the label.
 * Missing nested parts give empty strings or lists. getShareCustomBody combines the other getters
 * with the route parameters for the chat card.
 */
package app.share.label.handler;

import android.text.TextUtils;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.im.entity.CustomShareMessageData;

import app.common.album.Constants;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import app.share.card.ShareDialogHelper;
import app.share.label.ShareData;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What is shared: a topic or collection label, a new-user report, a location, a recommended
 * location or a daily. Each kind reads its texts, avatars and pictures from the part of ShareData
 * its constructor fills, and picks the share sheet that shows it.
 */
public enum ShareType {
    /**
     * TOPIC and NEW_USER_REPORT have no case in any switch, so they take every default branch.
     */
    TOPIC, NEW_USER_REPORT, COLLECT, LOCATION, RECOMMEND_LOCATION, DAILY;

    /** Opens the share sheet of this kind for the data. */
    public void doShare(ShareData data) {
        // With null data no sheet opens.
        if (data == null) return;
        // A new handler is made for every share.
        createHandler().handleAction(data);
    }

    public ShareDialogHelper createHandler() {
        // COLLECT and DAILY share one handler; TOPIC and NEW_USER_REPORT get LabelShare.
        switch (this) {
            case COLLECT:
            case DAILY:
                return new DailyLabelShareHandler();
            case LOCATION:
                return new LocationShareHandler();
            case RECOMMEND_LOCATION:
                return new LocationShare();
            default:
                return new LabelShare();
        }
    }

    public String getMainTitleText(ShareData data) {
        switch (this) {
            case DAILY:
                DailyRecommendEntity.PcgDetail detail = pgcDetail(data);
                return detail == null ? "" : CommonUtils.nullToEmptyString(detail.getTitle());
            case LOCATION:
                CommonDataEntity.BasicInfoBean.AddressInfoBean address = addressInfo(data);
                return address == null ? "" : CommonUtils.nullToEmptyString(address.getName());
            case RECOMMEND_LOCATION:
                StoreDetailEntity.StoreInfo store = storeInfo(data);
                if (store == null) return "";
                // Uses getChinaName, or getEnglishName when that is empty.
                return CommonUtils.nullToEmptyString(TextUtils.isEmpty(store.getChinaName()) ? store.getEnglishName() : store.getChinaName());
            case COLLECT:
                LabelEntity.BaseInfoBean collect = baseInfo(data);
                if (collect == null) return "";
                // Uses the collection name, or the label name when that is empty.
                return CommonUtils.nullToEmptyString(TextUtils.isEmpty(collect.getCollection_name()) ? collect.getLabel_name() : collect.getCollection_name());
            default:
                LabelEntity.BaseInfoBean label = baseInfo(data);
                // Example: label name "coffee" gives "#coffee"; an empty name gives "" rather than
                // a lone "#".
                return label == null || TextUtils.isEmpty(label.getLabel_name()) ? "" : "#" + label.getLabel_name();
        }
    }

    public String getMainDescText(ShareData data) {
        switch (this) {
            case DAILY:
                DailyRecommendEntity.PcgDetail detail = pgcDetail(data);
                return detail == null ? "" : CommonUtils.nullToEmptyString(detail.getIntroduction());
            case LOCATION:
                CommonDataEntity.BasicInfoBean.AddressInfoBean address = addressInfo(data);
                return address == null ? "" : CommonUtils.nullToEmptyString(address.getAddress());
            case RECOMMEND_LOCATION:
                StoreDetailEntity.StoreInfo store = storeInfo(data);
                return store == null ? "" : CommonUtils.nullToEmptyString(store.getRecommendReason());
            case COLLECT:
                LabelEntity.BaseInfoBean collect = baseInfo(data);
                return collect == null ? "" : CommonUtils.nullToEmptyString(collect.getCollection_desc());
            default:
                LabelEntity.BaseInfoBean label = baseInfo(data);
                return label == null ? "" : CommonUtils.nullToEmptyString(label.getLabelDesc());
        }
    }

    /** The count line: photos (and people) of the label or place, or the daily's description. */
    public String getSubDescText(ShareData data) {
        switch (this) {
            case DAILY:
                DailyRecommendEntity.PcgDetail detail = pgcDetail(data);
                return detail == null ? "" : CommonUtils.nullToEmptyString(detail.getDesc());
            case LOCATION:
                // LOCATION reads the feed count from the basic info itself, not from the address
                // info.
                CommonDataEntity.BasicInfoBean basic = data.commonData == null ? null : data.commonData.getBasic_info();
                // Example: a feed count of 12 gives "12张照片"; 0 or less gives "".
                return basic == null || basic.getFeed_count() <= 0 ? "" : basic.getFeed_count() + "张照片";
            case RECOMMEND_LOCATION:
                StoreDetailEntity.StoreInfo store = storeInfo(data);
                if (store == null || store.getPhotoNum() <= 0) return "";
                // Example: 3 uploaders and 40 photos give "3人 · 40张照片"; 0 uploaders give "40张照片".
                return store.getUploadUserNum() > 0
                        ? store.getUploadUserNum() + "人 · " + store.getPhotoNum() + "张照片"
                        : store.getPhotoNum() + "张照片";
            default:
                LabelEntity.BaseInfoBean label = baseInfo(data);
                // The label's counts are strings; an empty photo count hides the whole line, even
                // when a user count is set.
                if (label == null || TextUtils.isEmpty(label.getUpload_photo_count())) return "";
                return TextUtils.isEmpty(label.getUpload_user_count())
                        ? label.getUpload_photo_count() + "张照片"
                        : label.getUpload_user_count() + "人 · " + label.getUpload_photo_count() + "张照片";
        }
    }

    /** Avatar ids (not yet urls) of the people who posted there; never null. */
    public List<String> getUserAvatarWallData(ShareData data) {
        // A new mutable list on every call.
        List<String> avatars = new ArrayList<>();
        switch (this) {
            case DAILY:
                DailyRecommendEntity.PcgDetail detail = pgcDetail(data);
                if (detail != null && detail.getContributor() != null) {
                    for (DailyRecommendEntity.UserBean user : CommonUtils.nullToEmptyList(detail.getContributor().getUserList())) {
                        // Empty avatar ids are skipped.
                        addAvatar(avatars, user.avatar);
                    }
                }
                break;
            case LOCATION:
                CommonDataEntity.BasicInfoBean basic = data.commonData == null ? null : data.commonData.getBasic_info();
                if (basic != null && basic.getAvatar_list() != null) {
                    for (CommonDataEntity.BasicInfoBean.AvatarListBean.ListBean user : CommonUtils.nullToEmptyList(basic.getAvatar_list().getList())) {
                        addAvatar(avatars, user.getAvatar());
                    }
                }
                break;
            case RECOMMEND_LOCATION:
                if (data.commonData != null) {
                    // One avatar per feed that has user info; repeated avatars are not merged.
                    for (CommonDataEntity.ListBean feed : CommonUtils.nullToEmptyList(data.commonData.getList())) {
                        if (feed.getUser_info() != null) addAvatar(avatars, feed.getUser_info().avatar);
                    }
                }
                break;
            default:
                LabelEntity.BaseInfoBean label = baseInfo(data);
                if (label != null) {
                    for (LabelEntity.BaseInfoBean.UploadUserBean user : CommonUtils.nullToEmptyList(label.getUpload_user())) {
                        addAvatar(avatars, user.avatar);
                    }
                }
        }
        return avatars;
    }

    /** Picture urls of the card, in order, three at most (the card's picture spots); a new, mutable list. */
    public List<String> getRealPictureUrlDataList(ShareData data) {
        List<String> urls = new ArrayList<>();
        // DAILY returns every background url in order, whatever their number, and reads no feeds.
        if (this == DAILY) {
            if (data.dailyData != null) urls.addAll(CommonUtils.nullToEmptyList(data.dailyData.getBackgroundUrls()));
            return urls;
        }
        if (this == RECOMMEND_LOCATION) {
            StoreDetailEntity.StoreInfo store = storeInfo(data);
            // The store's background image takes the first picture spot.
            if (store != null && !TextUtils.isEmpty(store.getBgImage())) urls.add(store.getBgImage());
        }
        if (data.commonData != null) {
            // Feeds fill the spots left out of three. Example: with a background image and 5
            // feeds, the first 2 feeds are used; without one, the first 3.
            for (CommonDataEntity.ListBean feed : CommonUtils.safeSubList(CommonUtils.nullToEmptyList(data.commonData.getList()), 0, 3 - urls.size())) {
                // Each feed's guid is turned into an image url by AppGlobals.getImageUrlWithParam.
                urls.add(AppGlobals.getImageUrlWithParam(false, feed.getGuid(), Constants.L));
            }
        }
        return urls;
    }

    /** The IM card body (CustomShareMessageData json) for sending the share to a chat. */
    public String getShareCustomBody(ShareData data) {
        CustomShareMessageData message = new CustomShareMessageData();
        message.setTitle(getMainTitleText(data));
        String imDesc = data.params == null ? null : data.params.shareIMDesc;
        // The caller's shareIMDesc wins; the count line is used only when it is empty or params is
        // missing.
        message.setSubTitle(TextUtils.isEmpty(imDesc) ? getSubDescText(data) : imDesc);
        message.setContent(getMainDescText(data));
        message.setPictures(CommonUtils.safeSubList(getRealPictureUrlDataList(data), 0, 6));

        GotoBean gotoBean = new GotoBean();
        GotoBean.PrmBean prm = new GotoBean.PrmBean();
        ShareData.ShareParams params = data.params;
        switch (this) {
            case DAILY:
                gotoBean.setAction("goto_pgc_detail");
                // The daily's own pid wins; params.labelId is used only when dailyData is missing.
                prm.setPid(data.dailyData == null ? (params == null ? null : params.labelId) : data.dailyData.getPid());
                message.setTargetID(prm.getPid());
                break;
            case LOCATION:
            case RECOMMEND_LOCATION:
                gotoBean.setAction("goto_sid_feed_list");
                // sid, or labelId when sid is empty; null when params is missing, which leaves
                // both the route sid and the target id empty.
                String sid = params == null ? null : (TextUtils.isEmpty(params.sid) ? params.labelId : params.sid);
                prm.setSid(sid);
                message.setTargetID(sid);
                break;
            default:
                gotoBean.setAction("goto_label_detail");
                // Without params the label route carries no id, name or country, and the target id
                // stays unset.
                if (params != null) {
                    prm.setId(params.labelId);
                    prm.setName(params.name);
                    prm.setCountry(params.country);
                    message.setTargetID(params.labelId);
                }
        }
        // The route is attached after its parameters are filled, then put on the message.
        gotoBean.setPrm(prm);
        message.setGotoX(gotoBean);
        // Serialized as JSON for the chat card.
        return JsonUtils.toJson(message);
    }

    private static void addAvatar(List<String> avatars, String avatar) {
        if (!TextUtils.isEmpty(avatar)) avatars.add(avatar);
    }

    private static LabelEntity.BaseInfoBean baseInfo(ShareData data) {
        // Null at any level gives null, which the callers turn into empty text.
        return data == null || data.label == null ? null : data.label.getBase_info();
    }

    private static StoreDetailEntity.StoreInfo storeInfo(ShareData data) {
        return data == null || data.store == null ? null : data.store.getStoreInfo();
    }

    private static DailyRecommendEntity.PcgDetail pgcDetail(ShareData data) {
        return data == null || data.dailyData == null ? null : data.dailyData.getPgcDetail();
    }

    private static CommonDataEntity.BasicInfoBean.AddressInfoBean addressInfo(ShareData data) {
        // Each level is checked, so a partial location record gives empty title and description
        // rather than throwing.
        if (data == null || data.commonData == null || data.commonData.getBasic_info() == null) return null;
        return data.commonData.getBasic_info().getAddress_info();
    }
}
