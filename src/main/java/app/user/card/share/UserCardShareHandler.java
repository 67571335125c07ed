/*
 * Share card for a user profile. openShareView wraps the entity in a ShareScrollView, stores a
 * UserCardShareState and shows the share dialog, and later calls read that stored state.
 * handleAction accepts only a UserCardShareState. When the app share switch is on, it sends a
 * mini-program link whose thumbnail is rendered from the avatar. When the switch is off, it
 * renders the view to a bitmap and shares that through wxOperator. createDefaultPair builds the
 * profile message type and JSON for in-app sharing.
 */
package app.user.card.share;

import app.ui.util.ViewBitmapUtils;

import app.filter.ui.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.common.entity.ItemSimpleFeedData;
import com.pelrotia.pott.common.entity.UserCardEntity;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.im.entity.CustomShareMessageData;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.userCard.model.UserCardShareModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.common.album.Constants;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import app.recuser.ui.RecUserHelper;
import app.share.card.BaseShareCard;
import app.share.card.ShareAction;
import app.ui.util.image.CallbackBitmapListener;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCardShareHandler extends BaseShareCard {
    public UserCardShareState state;

    @Override
    public void handleAction(ShareAction action) {
        if (!(action instanceof UserCardShareState)) {
            return;
        }
        // This replaces the state set by openShareView, so the action's callback is the one run
        // after sharing.
        this.state = (UserCardShareState) action;
        if (AppGlobals.getAppInitEntity().isAppletShareSwitch()) {
            notifyShared(v -> {
                if (state.callback != null) {
                    state.callback.call(null);
                }
            });
        } else {
            shareViewAsImage(true, this.state.view, v -> {
                if (state.callback != null) {
                    state.callback.call(null);
                }
            });
        }
    }

    @Override
    public void notifyShared(Utils.Callback<Void> callback) {
        // Without state or a card nothing is shared, and the callback is never called.
        if (state == null) return;
        if (state.card == null) return;
        UserCardEntity.ShareInfoBean shareInfo = state.card.getShareInfo();
        UserCardEntity.FeedListBean feedBean = CommonUtils.getFirstOrNull(state.card.getFeedList());
        // Only a profile with at least one feed is shared this way. With none, nothing happens and
        // the callback is not called.
        if (feedBean != null) {
            Utils.Callback<Bitmap> bitmap = t -> {
                // The mini-program path adds the viewed uid, the current user's uid, the
                // URL-encoded image URL of the first feed and the encoded author.
                String minPath = shareInfo.getPath()
                        + "?userID=" + state.uid
                        + "&shareUid=" + AppGlobals.daoManager.getUser().getUid()
                        + "&url=" + Uri.encode(AppGlobals.getImageUrl(false, feedBean.getGuid()))
                        + "&author=" + Uri.encode(feedBean.getAuthor());
                AppGlobals.wxOperator
                        .share2MiniProgram(
                                shareInfo.getUserName(),
                                minPath,
                                shareInfo.getDescription(), shareInfo.getTitle(), shareInfo.getWebpageUrl(), t);
                if (callback != null) {
                    callback.call(null);
                }
            };

            // The thumbnail comes from a freshly inflated layout that is never attached, filled
            // with the nickname and a fixed prompt string.
            View cardView = ScreenUtils.getLayoutView(R.layout.view_user_card_init);
            CircleImageView avatarImg = cardView.findViewById(R.id.iv_avatar);
            TextView nameTv = cardView.findViewById(R.id.tv_name);
            TextView contentTv = cardView.findViewById(R.id.tv_content);
            nameTv.setText(state.card.getNickName());
            contentTv.setText(ScreenUtils.getString(R.string.sign_start_find_friend));


            // The snapshot is taken only after the avatar bitmap arrives, so it shows the avatar.
            // If that load never calls back, nothing is shared.
            ImageLoader.load(avatarImg,
                    AppGlobals.getImageUrlWithParam(true, state.card.getAvatar(), Constants.M),
                    new CallbackBitmapListener(b -> {
                        avatarImg.setImageBitmap(b);
                        if (bitmap != null) {
                            // The card is drawn at 201x160dp.
                            Bitmap bmp = ViewBitmapUtils.viewToBitmap(cardView, ScreenUtils.dpToPx(201), ScreenUtils.dpToPx(160));
                            bitmap.call(bmp);
                        }
                    })
            );
        }
    }


    @Override
    public Pair<Integer, String> createDefaultPair() {
        // Without a card the pair is type 0 with an empty string.
        if (state == null || state.card == null) {
            return new Pair<>(0, "");
        }
        UserCardEntity card = state.card;
        CustomShareMessageData data = new CustomShareMessageData();
        data.setAvatar(AppGlobals.getImageUrlWithParam(true, card.getAvatar(), Constants.M));
        data.setTitle(card.getNickName());
        // The subtitle is shown only when the photo count is above zero, as the count followed by
        // the moment string.
        data.setSubTitle(card.getPhoto_num() > 0 ? (card.getPhoto_num() + CommonUtils.getString(R.string.moment)) : "");

        GotoBean gotoBean = new GotoBean();
        gotoBean.setAction("goto_user_info");
        GotoBean.PrmBean prm = new GotoBean.PrmBean();
        prm.setUid(state.uid);
        gotoBean.setPrm(prm);
        data.setGotoX(gotoBean);

        List<UserCardEntity.FeedListBean> feedList = card.getFeedList();
        List<ItemSimpleFeedData> userFeeds = new ArrayList<>();
        // Only up to the first six feeds are copied, and collectFeedGuids is also capped at six.
        for (UserCardEntity.FeedListBean bean : CommonUtils.nullToEmptyList(CommonUtils.safeSubList(feedList, 0, 6))) {
            ItemSimpleFeedData feed = new ItemSimpleFeedData();
            feed.setFeedId(bean.getFeedid());
            feed.setGuid(bean.getGuid());
            feed.setWt(bean.getWt());
            feed.setHt(bean.getHt());
            userFeeds.add(feed);
        }
        data.setPictures(RecUserHelper.collectFeedGuids(userFeeds, 6));

        return new Pair<>(CustomMessageType.CUSTOM_MESSAGE_PROFILE.getTypeValue(), JsonUtils.toJson(data));
    }

    public final void openShareView(String uid, String source, UserCardEntity entity) {
        ShareScrollView shareView = new ShareScrollView(AppGlobals.context);
        shareView.addItem(new UserCardShareModel(uid, entity));
        // The state is created here without a callback. handleAction may swap in a state that
        // carries one.
        state = new UserCardShareState(shareView, uid, entity);
        showShareDialog(source, shareView);
    }

    public void shareViewAsImage(boolean isTimeline, View view, Utils.Callback<Void> callback) {
        // The view is measured and laid out exactly at screen width less 20dp by 416dp. Without
        // this step a view that was never laid out would have no size to create the bitmap from or
        // draw into.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20);
        int height = ScreenUtils.dpToPx(416);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        AppGlobals.wxOperator.shareBitmap2WX(isTimeline, bitmap);
        if (callback != null) {
            callback.call(null);
        }
    }

    @Override
    public boolean isLayoutTwoVisible() {
        return false;
    }

    @Override
    public void onScrollResult(boolean isTimeline, ShareScrollView view, Utils.Callback<Void> callback) {
        // With the share switch on, timeline shares return early and the callback is not run.
        if (AppGlobals.getAppInitEntity().isAppletShareSwitch() && isTimeline) {
            return;
        }
        view.captureBitmap(bitmap -> {
            AppGlobals.wxOperator.shareBitmap2WX(isTimeline, bitmap);
            if (callback != null) {
                callback.call(null);
            }
        });
    }
}
