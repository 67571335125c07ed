/*
 * Shares a feed post. handleAction accepts only ShareFeedData and rejects private feeds with a
 * toast. For other feeds it reports the share click to the server and opens a scrollable share
 * dialog of header, media items, description, spacer and footer, whose footer icon arrives later.
 * The overridden hooks then serve the chosen channel: notifyShared renders a mini-program card
 * when the applet switch is on, onScrollResult shares a captured image otherwise, canCapture saves
 * videos to the album, and createDefaultPair serializes the feed as a custom feed message. All of
 * these read shareData, which handleAction sets.
 */
package app.share.feed;

import app.ui.util.ViewBitmapUtils;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.common.model.CommonShareHeaderModel;
import com.pelrotia.pott.core.share.common.model.SharePlaceHolderModel;
import com.pelrotia.pott.core.share.feed.data.ShareFeedBean;
import com.pelrotia.pott.core.share.feed.model.FeedShareDescModel;
import com.pelrotia.pott.core.share.feed.model.FeedShareFooterModel;
import com.pelrotia.pott.core.share.feed.model.FeedShareItemModel;
import com.pelrotia.pott.core.share.feed.model.FeedShareItemVideoModel;
import com.pelrotia.pott.framework.Utils;

import app.startup.helper.AppContext;
import app.http.common.MediaDataParser;
import app.http.common.ObservableUtil;
import app.update.SourceStack;
import app.jalnovan.main.feature.AppGlobals;
import app.share.card.BaseShareCard;
import app.share.card.ShareAction;
import app.common.album.Constants;
import app.filter.ui.ImageLoader;
import app.perf.json.JsonUtils;
import app.ui.util.image.CallbackBitmapListener;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

/**
 * 分享动态的卡片
 */
public class ShareFeedCard extends BaseShareCard {

    /**
     * Null until handleAction receives a ShareFeedData; it is assigned before the private check,
     * so it holds even a rejected private feed.
     */
    public ShareFeedData shareData;

    @Override
    public void handleAction(ShareAction shareAction) {
        // Any other ShareAction type is ignored without a message.
        if (!(shareAction instanceof ShareFeedData)) return;
        this.shareData = (ShareFeedData) shareAction;
        // Private feeds stop here: no click report and no dialog.
        if (shareData.feed.isPrivate()){
            ToastUtils.showToastResource(R.string.pott_private_is_not_share_feed);
            return;
        }
        // The click report is sent first and its success response is ignored; the dialog does not
        // wait for it.
        postShareFeedData();
        loadShareDialog();
    }

    private void postShareFeedData() {
        CommonDataEntity.ListBean feedBean=shareData.feed;
        // The current source from SourceStack is sent along with the feed id and topic.
        String source = SourceStack.Holder.INSTANCE.currentSource().getSource();
        ObservableUtil.subscribe(ObservableUtil.instance.clickShare(feedBean.getFeedid(),feedBean.getTopic(), source),
                new ShareFeedRequestCallback(this, null));
    }

    private void loadShareDialog() {
        if(shareData!=null) {
            CommonDataEntity.ListBean bean = shareData.feed;
            // The dialog opens only when the feed and its user info exist; otherwise nothing is
            // shown.
            if(bean!=null && bean.getUser_info()!=null) {
                ShareScrollView view = new ShareScrollView(AppContext.context);
                view.addItem(new CommonShareHeaderModel());
                // One item per parsed image; for video feeds each one becomes a video model
                // carrying the feed's video source.
                for (CommonDataEntity.ListBean.ImageObject image : MediaDataParser.parseImages(bean)) {
                    view.addItem(shareData.feed.isVideo()?new FeedShareItemVideoModel(image, shareData.feed.getVideoSource())
                            :new FeedShareItemModel(image));
                }
                view.addItem(new FeedShareDescModel(bean));
                view.addItem(new SharePlaceHolderModel(ScreenUtils.dpToPx(30f)));

                FeedShareFooterModel footerModel = new FeedShareFooterModel();
                view.addItem(footerModel);

                JsonObject jo = new JsonObject();
                jo.addProperty("type","feed");
                jo.addProperty("id",shareData.feed.getFeedid());
                // The icon is requested with {"type":"feed","id":<feedid>} and lands in the footer
                // asynchronously, receiving null if the request fails; the dialog is shown without
                // waiting.
                loadShareIcon(jo.toString(), footerModel::showShareIcon);

                showShareDialog("",view);
            }
        }
    }

    @Override
    public void notifyShared(Utils.Callback<Void> callback) {
        // Returns without calling callback when the applet switch is off or there is no feed.
        if(!AppGlobals.getAppInitEntity().isAppletShareSwitch()){return;}
        if(shareData==null || shareData.feed==null)return;
        CommonDataEntity.ListBean feed = shareData.feed;
        CommonSimpleUser userInfo = feed.getUser_info();
        User user = AppGlobals.daoManager.getUser();

        // With a bitmap, shares the post-detail mini-program page carrying the feed id and the
        // sharer's uid, using the same "sharer recommended author's photo" text as title and
        // description. callback runs even when the bitmap is null and nothing is shared.
        Utils.Callback<Bitmap> onBitmapLoaded = (Bitmap bitmap) -> {
            if(bitmap!=null){
                AppGlobals.wxOperator.share2MiniProgram("", "pages/pott/postDetail/postDetail?feedID="+feed.getFeedid()+"&shareUid="+user.getUid(), user.getNickName() + "给你推荐了" + userInfo.getNickName() + "的照片", user.getNickName() + "给你推荐了" + userInfo.getNickName() + "的照片", "https://web.example/home/index/index", bitmap);
            }
            if(callback!=null) callback.call(null);
        };

        // Builds a preview card; the video badge shows only for video feeds, and INVISIBLE keeps
        // its space in the layout.
        View sampleView = ScreenUtils.getLayoutView(R.layout.share_vistor_card_mini_item);
        ImageView iconView = sampleView.findViewById(R.id.iv_share_card_icon);
        ImageView photoView = sampleView.findViewById(R.id.iv_share_card_photo);
        ImageView videoIcon = sampleView.findViewById(R.id.iv_video_icon);
        videoIcon.setVisibility(feed.getIsVideo()?View.VISIBLE:View.INVISIBLE);

        iconView.setImageBitmap(ViewBitmapUtils.toRoundBitmap(CommonUtils.decodeBitmapResource(R.drawable.share_card_icon), ScreenUtils.dpToPx(10.0F), 3));
        CommonDataEntity.ListBean.ImageObject single = null;
        // Only the first parsed image is used; with none, onBitmapLoaded(null) completes the
        // callback without sharing.
        single = CommonUtils.getFirstOrNull(MediaDataParser.parseImages(feed));
        if(single==null){
            onBitmapLoaded.call(null);
            return;
        }
        ImageLoader.load(photoView, AppGlobals.getImageUrlWithParam(false, single.getGuid(), Constants.M), new CallbackBitmapListener(resource -> {
            // The photo is rounded (6.5dp radius) before the whole card is captured at 200x160dp.
            photoView.setImageBitmap(ViewBitmapUtils.toRoundBitmap(resource, ScreenUtils.dpToPx(6.5f), 12));
            onBitmapLoaded.call(ViewBitmapUtils.viewToBitmap(sampleView, ScreenUtils.dpToPx(200.0F), ScreenUtils.dpToPx(160.0F)));
        }));
    }

    @Override
    public void onScrollResult(boolean isFriends, ShareScrollView shareScrollView, Utils.Callback<Void> callback) {
        // Captures and shares the image when the applet switch is off, or for a non-friends target
        // either way. With the switch on and isFriends true, this does nothing and never calls
        // callback.
        if (!AppGlobals.getAppInitEntity().isAppletShareSwitch() || !isFriends) {
            shareScrollView.captureBitmap(bitmap -> {
                AppGlobals.wxOperator.shareBitmap2WXWithFile(isFriends, bitmap);
                callback.call(null);
            });
        }
    }

    @Override
    public boolean canCapture(Utils.Callback<Void> callback) {
        // Video feeds are downloaded, copied to the album and toasted as saved or failed, then
        // callback runs; returning true marks the capture as handled. Image feeds return false and
        // leave callback uncalled.
        if (shareData.feed.isVideo()){
            String videoSource=shareData.feed.getVideoSource();
            Utils.Callback<Boolean> saveCallback = (Boolean result) -> {
                ToastUtils.showToast("视频保存" + (result ? "成功" : "失败"));
                callback.call(null);
            };
            ImageLoader.downloadFile(videoSource, videoPath -> ImageLoader.copyVideoToAlbum(saveCallback, videoPath));
            return true;
        }
        return false;
    }

    @Override
    public Pair<Integer, String> createDefaultPair() {
        // Without share data the pair is (0, "").
        if(shareData==null) return new Pair<>(0, "");
        CommonDataEntity.ListBean feed = shareData.feed;
        ShareFeedBean shareFeedBean = new ShareFeedBean();
        shareFeedBean.setFeedId(feed.getFeedid());
        shareFeedBean.setAssetId(feed.getAsset_id());
        shareFeedBean.setDesc(feed.getDesc());
        shareFeedBean.setGuid(feed.getGuid());
        shareFeedBean.setHt(feed.getHt());
        shareFeedBean.setImages(feed.getImages());
        shareFeedBean.setServerAddress(feed.getServer_address());
        shareFeedBean.setSimpleUser(feed.getUser_info());
        shareFeedBean.setWt(feed.getWt());
        shareFeedBean.setExt(feed.getExt());
        shareFeedBean.setVideoSource(feed.getVideoSource());
        // Copies the listed feed fields into a ShareFeedBean and serializes it to JSON, paired
        // with the feed custom-message type value.
        String shareContentJson = JsonUtils.toJson(shareFeedBean);
        return new Pair<>(CustomMessageType.CUSTOM_MESSAGE_FEED.getTypeValue(), shareContentJson);
    }
}
