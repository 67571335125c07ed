/*
 * Shows a user's shareable card and lets the viewer share it or save it as an image. initViews
 * picks the uid (the intent extra, else the logged-in user), sizes images against the screen, then
 * fetches the card. onSuccess fills the counters, loads the avatar, QR code and first feed image,
 * and starts a workflow that loads every feed image off-screen. The share and save handlers need
 * ready[0] to be true; they hide the change button while the card is captured and then restore its
 * earlier visibility. clickShareChange cycles the large image through the feed list.
 */
package com.pelrotia.pott.core.user;

import app.ui.util.ViewBitmapUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.UserCardEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.RoundImageView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.user.card.FeedImageCallback;
import app.user.card.share.UserCardShareHandler;
import app.user.card.share.UserCardShareState;
import app.common.album.Constants;
import app.common.album.StringUtils;
import app.workflow.chain.WorkNode;
import app.workflow.chain.Workflow;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.util.Locale;

public class UserCardActivity extends BaseCommonActivity {

    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.rv_image)
    public RoundImageView rvImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.user_image)
    public CircleImageView userImage;
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.tv_country)
    public TextView tvCountry;
    @BindView(R.id.tv_country_num)
    public TextView tvCountryNum;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_city_num)
    public TextView tvCityNum;
    @BindView(R.id.tv_call)
    public TextView tvCall;
    @BindView(R.id.tv_call_num)
    public TextView tvCallNum;
    @BindView(R.id.tv_photo)
    public TextView tvPhoto;
    @BindView(R.id.tv_photo_num)
    public TextView tvPhotoNum;
    @BindView(R.id.iv_pott)
    public ImageView ivPott;
    @BindView(R.id.iv_pott_invite)
    public ImageView ivPottInvite;
    @BindView(R.id.iv_share_friend)
    public ImageView ivShareFriend;
    @BindView(R.id.iv_share_circle)
    public ImageView ivShareCircle;
    @BindView(R.id.iv_share_save)
    public ImageView ivShareSave;
    @BindView(R.id.cl_user_card)
    public ConstraintLayout clUserCard;
    @BindView(R.id.iv_share_change)
    public ImageView ivShareChange;
    @BindView(R.id.tv_provider)
    public TextView tvProvider;

    /**
     * Null until getUserCardInfo succeeds; clickShareChange checks this, while the share handlers
     * rely on ready[0] instead.
     */
    public UserCardEntity userCard;

    /**
     * Index into userCard's feed list of the image shown in rvImage; it starts at the first feed,
     * which onSuccess loads.
     */
    public int shareIndex = 0;
    /**
     * A one-element final array, so code holding this activity can change the flag from a
     * callback; it starts false, and while it stays false every share or save handler shows a
     * toast and returns.
     */
    public final boolean[] ready = {false};

    public Context context;

    /**
     * Uid whose card is shown; initViews fills it before the request, and onSuccess also uses it
     * to decide whether the change button may show.
     */
    public String uid = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_card;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        context=this;

        updateTitle("分享名片");
        Intent intent = getIntent();
        // Falls back to the logged-in user's uid when there is no intent or its "uid" extra is
        // empty.
        if (intent == null || StringUtils.isEmpty(intent.getStringExtra("uid"))) {
            uid = AppGlobals.daoManager.getUser().getUid();
        } else {
            uid = intent.getStringExtra("uid");
        }
        // Both pott images get the screen width minus 280dp, and adjustViewBounds lets ivPott keep
        // its aspect ratio at that width; e.g. a 1080px screen at density 3 gives 1080 - 840 =
        // 240px.
        ivPott.setAdjustViewBounds(true);
        ((ConstraintLayout.LayoutParams)ivPott.getLayoutParams()).width=ScreenUtils.getScreenWidth()-ScreenUtils.dp2px(280);
        ((ConstraintLayout.LayoutParams)ivPottInvite.getLayoutParams()).width=ScreenUtils.getScreenWidth()-ScreenUtils.dp2px(280);
        // Caps the feed image so the status bar plus 350dp of other content still fit; e.g. 2340 -
        // 80 - 1050 = 1210px at density 3.
        rvImage.setMaxHeight(ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dp2px(350));
        rvImage.setRadius(ScreenUtils.dp2px(10));


        // Fetches the card for uid; everything below runs only on success.
        ObservableUtil.subscribe(ObservableUtil.instance.getUserCardInfo(uid), new BaseSubscriber<DataResponse<UserCardEntity>>(this) {
            @Override
            public void onSuccess(DataResponse<UserCardEntity> response) {
                // 数据初始化
                userCard = response.data;
                tvCityNum.setText(String.format(Locale.CHINA,"%d",userCard.getCity_num()));
                tvCountryNum.setText(String.format(Locale.CHINA,"%d",userCard.getCountry_num()));
                tvCallNum.setText(String.format(Locale.CHINA,"%d",userCard.getLikesCount()));
                tvPhotoNum.setText(String.format(Locale.CHINA,"%d",userCard.getPhoto_num()));
                tvId.setText(String.format("ID:%s",uid));
                tvNick.setText(userCard.getNickName());
                // The provider credit shows the nickname only when the user has photos; otherwise
                // it is removed from the layout and VdsAgent is told of the change.
                if(userCard.getPhoto_num()!=0){
                    tvProvider.setText(CommonUtils.getFormattedString(R.string.user_card_share_provider, userCard.getNickName()));
                }else {
                    tvProvider.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvProvider, View.GONE);
                }
                // The change button stays only when there are at least two feeds and the card is
                // the logged-in user's own.
                if (userCard.getFeedList().size() <= 1 || !uid.equals(AppGlobals.daoManager.getUser().getUid())) {
                    ivShareChange.setVisibility(View.GONE);
                }

                // 变量依次赋值实现轮播
                SparseArray<WorkNode> sparseArray = new SparseArray<>();

                ImageLoader.load(context,true, userCard.getAvatar(),userImage);

                ImageLoader.load(context,userCard.getQrCode(), ivScan);

                if (!userCard.getFeedList().isEmpty()) {
                    String guid = userCard.getFeedList().get(0).getGuid();
                    // Shows the first feed image so it matches the starting shareIndex of 0.
                    ImageLoader.load(10, rvImage, AppGlobals.getImageUrlWithParam(false, guid, Constants.L));
                }

                // Node ids count from 1 because of the pre-increment; three feeds give nodes 1, 2
                // and 3, appended in feed order.
                int i = 0;
                for (UserCardEntity.FeedListBean feed : userCard.getFeedList()) {
                    // Each feed loads into a new ImageView that is never attached to the layout;
                    // the node's action gets a next handle and passes it, with this activity, to
                    // FeedImageCallback.
                    ImageView target = new ImageView(context);
                    WorkNode model = new WorkNode(++i, next ->
                            ImageLoader.load(context,false, feed.getGuid(), target,
                                    new FeedImageCallback(UserCardActivity.this, next)));
                    sparseArray.append(model.nodeId, model);
                }

                // Starts the chain over the nodes built above; with an empty feed list the array
                // is empty.
                new Workflow(sparseArray).start();
            }
        });
    }

    @OnClick(R.id.iv_share_circle)
    public void clickCircle() {
        // Hands a bitmap of the card to wxOperator, but only once ready[0] is true.
        if (!ready[0]) {
            ToastUtils.show(R.string.image_download_not_ready);
            return;
        }
        // Hides the change button so it does not appear in the captured bitmap. The callback
        // restores it after sharing.
        int changeVisibility = ivShareChange.getVisibility();
        ivShareChange.setVisibility(View.GONE);
        Utils.Callback<Void> callback = next -> ivShareChange.setVisibility(changeVisibility);
        // Fixed capture size of screen width minus 20dp by 416dp, e.g. 1020 x 1248px on a
        // 1080px-wide screen at density 3; shareSaveClick uses the same size.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20);
        int height = ScreenUtils.dp2px(416);
        // Lay the card out at a fixed size before drawing it into a bitmap
        clUserCard.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Lays the card out at the origin with its measured size, so getWidth and getHeight below
        // return exactly that size.
        clUserCard.layout(0, 0, clUserCard.getMeasuredWidth(), clUserCard.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(clUserCard.getWidth(), clUserCard.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Color 0 is fully transparent, so any area the card leaves undrawn stays transparent in
        // the bitmap.
        canvas.drawColor(0);
        clUserCard.draw(canvas);
        AppGlobals.wxOperator.shareBitmap2WX(false, bitmap);
        // Restores the change button's earlier visibility once the share call has returned.
        callback.call(null);
    }

    @OnClick(R.id.iv_share_friend)
    public void clickFriend() {
        if (!ready[0]) {
            ToastUtils.show(R.string.image_download_not_ready);
            return;
        }
        // Unlike clickCircle, capture and sharing happen in UserCardShareHandler from the card
        // view, uid and loaded card; the button comes back only when that handler calls
        // model.callback.
        int changeVisibility = ivShareChange.getVisibility();
        ivShareChange.setVisibility(View.GONE);
        UserCardShareState model = new UserCardShareState(clUserCard,uid,userCard);
        model.callback = next -> ivShareChange.setVisibility(changeVisibility);
        new UserCardShareHandler().handleAction(model);
    }

    @OnClick(R.id.iv_share_change)
    public void clickShareChange(){
        // Ignores taps that arrive before the card has loaded.
        if (userCard == null) {
            return;
        }
        shareIndex++;
        // Wraps to the first feed after the last one; with three feeds the index runs 1, 2, 0, 1.
        if (shareIndex > userCard.getFeedList().size() - 1) {
            shareIndex = 0;
        }
        String guid = userCard.getFeedList().get(shareIndex).getGuid();
        ImageLoader.load(10, rvImage, AppGlobals.getImageUrlWithParam(false, guid, Constants.L));
    }

    @OnClick(R.id.iv_share_save)
    public void shareSaveClick(){
        if (!ready[0]) {
            ToastUtils.show(R.string.image_download_not_ready);
            return;
        }
        int changeVisibility = ivShareChange.getVisibility();
        ivShareChange.setVisibility(View.GONE);
        Utils.Callback<Void> callback = next -> ivShareChange.setVisibility(changeVisibility);
        // Captures at the same fixed size as clickCircle, saves the bitmap, then confirms with a
        // toast.
        Bitmap bitmap = ViewBitmapUtils.viewToBitmap(clUserCard, ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20),
                ScreenUtils.dp2px(416));
        ViewBitmapUtils.saveBitmap(bitmap);
        ToastUtils.show(R.string.post_save_tips);
        // Restores the change button's visibility after saving.
        callback.call(null);
    }
}
