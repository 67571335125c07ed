/*
 * Builds the share card for a location entry and sends it either as a captured picture or as a
 * mini-program share. handleAction keeps the incoming ShareData and needs a store with store info.
 * It stacks header, picture, description and footer models, attaches an extra applet view to the
 * footer, then opens the share dialog. onScrollResult captures the view as a bitmap for the
 * image-share call. With the applet switch on, notifyShared renders the card through bindCard and
 * sends it with a path built from the store id. notifyShared and createDefaultPair read the entity
 * field set by handleAction.
 */
package app.share.label.handler;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.common.model.CommonShareFooterModel;
import com.pelrotia.pott.core.share.common.model.CommonShareHeaderModel;
import com.pelrotia.pott.core.share.label.type.model.CommonLabelSharePicModel;
import com.pelrotia.pott.core.share.label.type.model.RecommendLocationShareDescModel;
import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.share.card.BaseShareCard;
import app.share.card.ShareAction;
import app.share.label.ShareData;
import app.startup.helper.AppContext;
import app.util.ScreenUtils;

import java.util.List;

/**
 * 地点
 */
public class LocationShare extends BaseShareCard {

    /**
     * Assigned by handleAction for any ShareData, before the store checks, and read later by
     * notifyShared and createDefaultPair.
     */
    public ShareData entity;

    @Override
    public void onScrollResult(final boolean isSaveLocalPicture, ShareScrollView scrollView, final Utils.Callback<Void> callback) {
        // With the applet switch on, a save-to-local request returns before capturing, so the
        // callback is not invoked on that path.
        if (AppGlobals.getAppInitEntity().isAppletShareSwitch() && isSaveLocalPicture) {
            return;
        }

        scrollView.captureBitmap(new Utils.Callback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                // The flag passes straight through; the callback fires with null after the
                // hand-off.
                AppGlobals.wxOperator.shareBitmap2WXWithFile(isSaveLocalPicture, bitmap);
                callback.onResult(null);
            }
        });
    }

    @Override
    public void notifyShared(Utils.Callback<Void> callback) {
        if (AppGlobals.getAppInitEntity().isAppletShareSwitch()) {
            // Only entity and store are checked here, while the callback below also reads
            // entity.params.sid.
            if (entity == null || entity.store == null)
                return;

            User user = AppGlobals.daoManager.getUser();

            // Nothing is sent for a null bitmap, but the callback still runs.
            bindCard(entity, bitmap -> {
                if (bitmap != null) {
                    // For example sid 42 and uid 7 give
                    // pages/pott/postDetail/place?locationID=42&shareUid=7.
                    StringBuilder path = new StringBuilder("pages/pott/postDetail/place?locationID=");
                    path.append(entity.params.sid);
                    path.append("&shareUid=");
                    path.append(user.getUid());

                    // Title and description are the same text: the nickname and a fixed phrase,
                    // with no location name.
                    AppGlobals.wxOperator.share2MiniProgram("",
                            path.toString(),
                            user.getNickName() + "给你推荐了地点",
                            user.getNickName() + "给你推荐了地点",
                            "https://share.example/home/index/index", bitmap);
                }

                if (callback != null) {
                    callback.onResult(null);
                }
            });
        }
    }

    @Override
    public void handleAction(ShareAction action) {
        if (!(action instanceof ShareData)) return;
        entity = (ShareData) action;

        if (entity == null) return;
        StoreDetailEntity store = entity.store;
        // Each missing level ends the call with no dialog, while the entity stays stored for later
        // calls.
        if (store == null) return;
        StoreDetailEntity.StoreInfo storeInfo = store.getStoreInfo();
        if (storeInfo == null) return;

        ShareScrollView scrollView = new ShareScrollView(AppContext.context);
        scrollView.addItem(new CommonShareHeaderModel());

        // Picture URLs come through the RECOMMEND_LOCATION share type, and the store's circle URL
        // is passed as the model's extra image.
        List<String> pictures = ShareType.RECOMMEND_LOCATION.getRealPictureUrlDataList(entity);
        CommonLabelSharePicModel model = new CommonLabelSharePicModel(R.mipmap.item_share_recommend_location_pic, pictures, storeInfo.getCircleUrl());
        // A fixed value replaces the model's aspectRatio before the item is added to the scroll
        // view.
        model.aspectRatio = 2.34375f;
        scrollView.addItem(model);

        scrollView.addItem(new RecommendLocationShareDescModel(storeInfo, entity.commonData));
        // This footer uses its own QR resource and is given a 164dp size in pixels.
        CommonShareFooterModel fotterModel = new CommonShareFooterModel(R.mipmap.share_zhilian_details_qr_code, ScreenUtils.dpToPx(164));
        scrollView.addItem(fotterModel);
        //再次loadData
        CommonShareFooterModel.ViewHolder viewHolder = fotterModel.viewHolder;
        // Binding happens only if a holder already exists; when it is null this step is skipped.
        if (viewHolder != null) {
            fotterModel.bindData(viewHolder);
        }

        // applet share footer with the QR image, rendered at the fixed share width
        View view = ScreenUtils.getLayoutView(R.layout.layout_applet_share_view);
        View tvContentTitle = view.findViewById(R.id.tvContentTitle);
        tvContentTitle.setVisibility(View.GONE);
        // The visibility change is also reported through VdsAgent.onSetViewVisibility with the
        // same view and value.
        VdsAgent.onSetViewVisibility(tvContentTitle, View.GONE);
        ImageView ivArrow = view.findViewById(R.id.ivArrow);
        // The applet view shows the same image resource as the footer model.
        ivArrow.setImageResource(fotterModel.imageResId);
        ImageView ivArrowTip = view.findViewById(R.id.ivArrowTip);
        ivArrowTip.setImageResource(R.mipmap.ic_arrow_right_tip);
        fotterModel.setImageSize(ivArrow, ScreenUtils.dpToPx(375));
        // The view goes into the footer model's container with its layout params, after the footer
        // content bound above.
        fotterModel.container.addView(view, fotterModel.containerParams);

        // Set only after the applet view is attached, just before the dialog is shown.
        fotterModel.loaded = true;
        showShareDialog("", scrollView);
    }

    @Override
    public Pair<Integer, String> createDefaultPair() {
        if (entity == null) {
            return new Pair<>(0, "");
        }
        String shareCustomBody = entity.type.getShareCustomBody(entity);
        // Same pattern as the label card, but the message type is the location value.
        return new Pair<>(CustomMessageType.CUSTOM_MESSAGE_LOCATION.getTypeValue(), shareCustomBody);
    }
}
