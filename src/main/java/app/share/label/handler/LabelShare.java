/*
 * Builds the share card for a label entry and sends it either as a captured picture or as a
 * mini-program share. handleAction keeps the incoming ShareData in the entity field. It then
 * stacks header, picture, description and footer models in a ShareScrollView and opens the share
 * dialog. onScrollResult captures that view as a bitmap and hands it to the image-share call. When
 * the applet switch is on, notifyShared renders the card through bindCard and sends it with a page
 * path built from the entity's params. notifyShared and createDefaultPair read only the entity
 * field, so they have data only after handleAction has accepted a ShareData.
 */
package app.share.label.handler;

import android.graphics.Bitmap;
import android.util.Pair;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.common.model.CommonShareFooterModel;
import com.pelrotia.pott.core.share.common.model.CommonShareHeaderModel;
import com.pelrotia.pott.core.share.label.type.model.CommonLabelShareDescModel;
import com.pelrotia.pott.core.share.label.type.model.CommonLabelSharePicModel;
import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.share.card.BaseShareCard;
import app.share.card.ShareAction;
import app.share.label.ShareData;
import app.startup.helper.AppContext;
import app.util.ToastUtils;
import app.util.CommonUtils;

import java.util.List;

/**
 * 标签分享
 */
public class LabelShare extends BaseShareCard {

    /**
     * Assigned by handleAction whenever the action is a ShareData, before any null checks; it
     * stays null until then, which makes createDefaultPair return (0, "") and notifyShared return
     * early.
     */
    public ShareData entity;

    @Override
    public void onScrollResult(final boolean isSaveLocalPicture, ShareScrollView scrollView, final Utils.Callback<Void> callback) {
        // With the applet switch on, a save-to-local request returns before any capture, so
        // neither the bitmap step nor the callback runs.
        if (AppGlobals.getAppInitEntity().isAppletShareSwitch() && isSaveLocalPicture) {
            return ;
        }

        scrollView.captureBitmap(new Utils.Callback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                // The caller's flag is passed through unchanged, so saving and sending share this
                // one path; the callback then gets a null result.
                AppGlobals.wxOperator.shareBitmap2WXWithFile(isSaveLocalPicture, bitmap);
                callback.onResult(null);
            }
        });
    }

    @Override
    public void notifyShared(Utils.Callback<Void> callback) {
        if (AppGlobals.getAppInitEntity().isAppletShareSwitch()) {
            // All three are dereferenced inside the bindCard callback, so missing data ends the
            // call without invoking the callback.
            if (entity == null || entity.params == null || entity.label == null) return;

            User user = AppGlobals.daoManager.getUser();

            // The lambda receives the rendered bitmap; when it is null nothing is sent, but the
            // callback is still invoked.
            bindCard(entity, bitmap -> {
                if (bitmap != null) {
                    ShareData.ShareParams params = entity.params;
                    LabelEntity.BaseInfoBean bean = entity.label.getBase_info();
                    // A missing base_info gives an empty label name, so the title ends right after
                    // the fixed phrase.
                    String labelName = bean == null ? "" : bean.getLabel_name();

                    // Values are appended as they are; for example labelId 12, name "a", country
                    // "b" and uid 7 give
                    // pages/pott/postDetail/title?tagID=12&name=a&country=b&shareUid=7.
                    StringBuilder path = new StringBuilder("pages/pott/postDetail/title?tagID=");
                    path.append(params.labelId);
                    path.append("&name=");
                    path.append(params.name);
                    path.append("&country=");
                    path.append(params.country);
                    path.append("&shareUid=");
                    path.append(user.getUid());
                    // Only the NEW_USER_REPORT type adds UIStyle=1; any other type leaves the path
                    // as built above.
                    path.append(entity.type == ShareType.NEW_USER_REPORT ? "&UIStyle=1" : "");

                    // The same nickname-plus-label text is passed as both title and description.
                    AppGlobals.wxOperator.share2MiniProgram("",
                            path.toString(),
                            user.getNickName() + "推荐看看" + labelName,
                            user.getNickName() + "推荐看看" + labelName,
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
        // Any other action type is ignored and leaves the previously stored entity in place.
        if (!(action instanceof ShareData)) return;
        entity = (ShareData) action;

        if (entity != null) {
            CommonDataEntity commonData = entity.commonData;
            if (commonData == null) return;
            if (entity.label == null) return;

            // With an empty list there is nothing to show, so a toast appears and no dialog opens,
            // although entity has already been replaced.
            if (CommonUtils.isEmptyList(commonData.getList())) {
                ToastUtils.showToastResource(R.string.umeng_share_no_top);
                return;
            }

            ShareScrollView scrollView = new ShareScrollView(AppContext.context);
            scrollView.addItem(new CommonShareHeaderModel());
            // Picture URLs come through the TOPIC share type whatever entity.type holds.
            List<String> picture = ShareType.TOPIC.getRealPictureUrlDataList(entity);
            scrollView.addItem(new CommonLabelSharePicModel(R.mipmap.item_share_label_pic, picture, getFirstImageUrl(commonData)));
            scrollView.addItem(new CommonLabelShareDescModel(ShareType.TOPIC, entity));
            CommonShareFooterModel fotterModel = new CommonShareFooterModel(R.mipmap.share_app_download_qrcode);
            scrollView.addItem(fotterModel);
            String requestJson = entity.params.requestJson;
            // The setter is handed over as a callback, so the footer icon is set whenever
            // loadShareIcon delivers it.
            loadShareIcon(requestJson, fotterModel::setShareIcon);

            showShareDialog("", scrollView);
        }
    }

    @Override
    public Pair<Integer, String> createDefaultPair() {
        if (entity == null) {
            return new Pair<>(0, "");
        }
        // The body text follows the entity's own type, while the message type is always the label
        // value.
        String shareCustomBody = entity.type.getShareCustomBody(entity);
        return new Pair<>(CustomMessageType.CUSTOM_MESSAGE_LABEL.getTypeValue(), shareCustomBody);
    }
}
