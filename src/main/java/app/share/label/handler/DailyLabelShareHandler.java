/*
 * Shares either a daily recommendation or a label/collection from one ShareData, branching on
 * whether its type is DAILY. handleAction stores the data, builds a ShareScrollView of header,
 * content cards and footer, starts loading the footer share icon and opens the dialog.
 * onScrollResult captures that view as an image share. notifyShared, only with the applet share
 * switch on, renders a card through bindCard and shares it as a mini-program with a path per kind.
 * createDefaultPair encodes the same data as a custom IM message.
 */
package app.share.label.handler;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.common.entity.ShareDailyDataEntity;
import com.pelrotia.pott.core.share.common.model.CommonShareFooterModel;
import com.pelrotia.pott.core.share.common.model.CommonShareHeaderModel;
import com.pelrotia.pott.core.share.feed.model.FeedShareFooterModel;
import com.pelrotia.pott.core.share.label.type.model.CollectShareDescModel;
import com.pelrotia.pott.core.share.label.type.model.CommonLabelSharePicModel;
import com.pelrotia.pott.framework.Utils;

import app.share.card.ShareAction;
import app.share.card.BaseShareCard;
import app.share.label.ShareData;
import app.share.model.daily.DailyPicCard;
import app.share.model.daily.DailyTitleCard;
import app.share.model.daily.DailyUserCard;
import app.share.model.daily.DailyLocationCard;
import app.startup.helper.AppContext;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * 主题/日常 分享
 */
public class DailyLabelShareHandler extends BaseShareCard {

    /**
     * Set by handleAction and null until then, so every share path checks it first.
     */
    public ShareData shareData;

    /**
     * With the applet switch on, a timeline share returns here without capturing or calling back;
     * otherwise the captured bitmap is shared as a file and the callback, which must be non-null,
     * is called.
     */
    @Override
    public void onScrollResult(boolean isTimeLine, ShareScrollView shareScrollView, Utils.Callback<Void> callback) {
        if ((AppContext.getAppInitEntity().isAppletShareSwitch()) && isTimeLine) return;
        shareScrollView.captureBitmap(bitmap -> {
            AppContext.wxOperator.shareBitmap2WXWithFile(isTimeLine, bitmap);
            callback.call(null);
        });
    }

    @Override
    public void notifyShared(Utils.Callback<Void> callback) {
        // With the switch off nothing is shared and the callback is never called.
        if (!AppContext.getAppInitEntity().isAppletShareSwitch()) return;
        // The daily lambda reads this local copy; the label lambda rereads the field when the
        // bitmap arrives.
        ShareData shareData = this.shareData;
        if (shareData == null || shareData.params == null) return;
        if (shareData.type == ShareType.DAILY) {
            if (shareData == null || shareData.dailyData == null) return;
            // A null bitmap ends the daily path without calling the callback.
            bindCard(shareData, bitmap -> {
                if (bitmap == null) return;
                User user = AppContext.daoManager.getUser();
                String path = "pages/pott/postDetail/pgc?pid=" + shareData.dailyData.getPid() + "&shareUid=" + user.getUid();
                AppContext.wxOperator.share2MiniProgram("", path, user.getNickName() + "\u7ed9\u4f60\u63a8\u8350\u4e86",
                        user.getNickName() + "\u7ed9\u4f60\u63a8\u8350\u4e86", "https://share.example/home/index/index", bitmap);
                if (callback != null) {
                    callback.call(null);
                }
            });
        } else {
            // Missing label data returns before the user is loaded, without a callback.
            if (shareData.label == null) return;
            User user = AppContext.daoManager.getUser();
            bindCard(this.shareData, bitmap -> {
                if (bitmap != null) {
                    ShareData.ShareParams params = this.shareData.params;
                    LabelEntity.BaseInfoBean baseInfo = this.shareData.label.getBase_info();
                    // The label name falls back to empty when base info is absent.
                    String labelName = baseInfo == null ? "" : baseInfo.getLabel_name();
                    // Values are joined unescaped, e.g. labelId 12, name x, country cn give
                    // tagID=12&name=x&country=cn&shareUid= plus the user id.
                    String path = "pages/pott/postDetail/tagTitle?tagID=" + params.labelId + "&name=" + params.name + "&country=" + params.country + "&shareUid=" + user.getUid();
                    AppContext.wxOperator.share2MiniProgram("", path, user.getNickName() + "\u63a8\u8350\u770b\u770b" + labelName,
                            user.getNickName() + "\u63a8\u8350\u770b\u770b" + labelName, "https://share.example/home/index/index", bitmap);
                }
                // Unlike the daily branch, the callback runs even when no bitmap was made.
                if (callback != null) {
                    callback.call(null);
                }
            });
        }
    }

    @Override
    public boolean isLayoutThreeVisible() {
        // The third layout appears only for non-daily data.
        return shareData != null && shareData.type != ShareType.DAILY;
    }

    @Override
    public void handleAction(ShareAction shareAction) {
        if (!(shareAction instanceof ShareData)) return;
        // Stored before any validation, so notifyShared and createDefaultPair see it even if no
        // dialog opens below.
        shareData = (ShareData) shareAction;
        if (shareData.type == ShareType.DAILY) {
            if (shareData == null || shareData.dailyData == null) return;
            // 只显示第一项
            DailyRecommendPresenterImpl presenter = new DailyRecommendPresenterImpl();
            ShareDailyDataEntity dailyData = shareData.dailyData;
            // The pgc detail is dereferenced without a null check, so daily data must carry one.
            DailyRecommendEntity.PcgDetail pgcDetail = dailyData.getPgcDetail();
            ShareScrollView view = new ShareScrollView(AppGlobals.context);
            // 统一 Header
            view.addItem(new CommonShareHeaderModel());
            // Title
            DailyTitleCard dailyTitleCard = new DailyTitleCard(pgcDetail.getTitle(), pgcDetail.getIntroduction());
            // The title and content cards share one presenter instance.
            dailyTitleCard.presenter = presenter;
            view.addItem(dailyTitleCard);
            // 置入 第一个卡片
            DailyRecommendEntity.Content firstItem = CommonUtils.getFirstOrNull(pgcDetail.getContent());
            // An empty content list leaves the header and title built but never shows the dialog.
            if (firstItem != null) {
                // Type 1 is a picture, 2 a store and 3 a user; any other value adds no content
                // card, but the footer and dialog still follow.
                switch (firstItem.getType()) {
                    case 1:
                        // 图片
                        DailyPicCard dailyPicCard = new DailyPicCard(firstItem);
                        dailyPicCard.presenter = presenter;
                        view.addItem(dailyPicCard);
                        break;
                    case 2:
                        // 店铺
                        DailyLocationCard dailyLocationCard = new DailyLocationCard(firstItem);
                        dailyLocationCard.presenter = presenter;
                        view.addItem(dailyLocationCard);
                        break;
                    case 3:
                        // 用户
                        DailyUserCard dailyUserCard = new DailyUserCard(firstItem);
                        dailyUserCard.presenter = presenter;
                        view.addItem(dailyUserCard);
                        break;
                }
                // Footer
                FeedShareFooterModel footerModel = new FeedShareFooterModel();
                view.addItem(footerModel);
                String pid = dailyData.getPid();
                JsonObject sidJson = new JsonObject();
                // For pid p1 the request is {"type":"pgc","id":"p1"}, and the icon it yields goes
                // to the footer's showShareIcon.
                sidJson.addProperty("type", "pgc");
                sidJson.addProperty("id", pid);
                loadShareIcon(sidJson.toString(), footerModel::showShareIcon);
                showShareDialog("", view);
            }
        } else {
            // 主题/收藏
            if (shareData == null || shareData.commonData == null || shareData.label == null)
                return;
            // An empty item list shows an error toast and opens no dialog.
            if (CommonUtils.isEmptyList(shareData.commonData.getList())) {
                ToastUtils.showToastResource(R.string.error_data);
                return;
            }
            ShareScrollView layout = new ShareScrollView(AppGlobals.context);
            layout.addItem(new CommonShareHeaderModel());
            List<String> pictureUrlDataList = ShareType.COLLECT.getRealPictureUrlDataList(shareData);
            LabelEntity.BaseInfoBean baseInfo = shareData.label.getBase_info();
            // The collection background goes in front, so after the cap of three below only two
            // collection pictures remain; the returned list must accept inserts.
            if (baseInfo != null) pictureUrlDataList.add(0, baseInfo.getCollection_bg());
            CommonLabelSharePicModel labelPic = new CommonLabelSharePicModel(R.layout.common_label_share_pic_double, CommonUtils.safeSubList(pictureUrlDataList, 0, 3), getFirstImageUrl(shareData.commonData));
            // Stays null when the label has no base info.
            labelPic.labelBgUrl = baseInfo == null ? null : baseInfo.getCollection_icon();
            layout.addItem(labelPic);
            layout.addItem(new CollectShareDescModel(shareData));
            CommonShareFooterModel footerModel = new CommonShareFooterModel(R.layout.common_share_footer_4_diviver);
            layout.addItem(footerModel);
            // params must be non-null; its request JSON selects the footer icon.
            loadShareIcon(shareData.params.requestJson, footerModel::setShareIcon);
            showShareDialog("", layout);
        }
    }

    @Override
    public Pair<Integer, String> createDefaultPair() {
        if (shareData == null) {
            return new Pair<>(0, "");
        }
        ShareType type = shareData.type;
        // The body comes from the ShareType; any non-daily type is sent with the label message
        // type value.
        String body = type.getShareCustomBody(shareData);
        int typeValue = shareData.type == ShareType.DAILY ? CustomMessageType.CUSTOM_MESSAGE_DAILY.getTypeValue() : CustomMessageType.CUSTOM_MESSAGE_LABEL.getTypeValue();
        return new Pair<>(typeValue, body);
    }

}
