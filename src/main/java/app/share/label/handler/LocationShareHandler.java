/*
 * Shares a place from a ShareData built with location data. handleAction stores the data and, when
 * it has a non-empty item list, opens a dialog of header, single picture block, description and
 * footer, with the footer icon loaded from the request JSON. onScrollResult shares the captured
 * view as an image. notifyShared, with the applet share switch on, renders a card through bindCard
 * and shares it as a mini-program pointing at the place. createDefaultPair always tags the message
 * as a location.
 */
package app.share.label.handler;

import android.util.Pair;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.common.model.CommonShareFooterModel;
import com.pelrotia.pott.core.share.common.model.CommonShareHeaderModel;
import com.pelrotia.pott.core.share.label.type.model.CommonLabelShareDescModel;
import com.pelrotia.pott.core.share.label.type.model.CommonLabelSharePicModel;
import com.pelrotia.pott.framework.Utils;

import app.share.card.ShareAction;
import app.share.card.BaseShareCard;
import app.share.label.ShareData;
import app.startup.helper.AppContext;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * 地点分享
 */
public class LocationShareHandler extends BaseShareCard {

    /**
     * Set by handleAction even when the data then turns out to be unusable.
     */
    public ShareData shareData;

    @Override
    public void onScrollResult(boolean isTimeLine, ShareScrollView shareScrollView, Utils.Callback<Void> callback) {
        // A timeline share with the applet switch on returns without capturing or calling back;
        // the callback must be non-null otherwise.
        if ((AppContext.getAppInitEntity().isAppletShareSwitch()) && isTimeLine) return;
        shareScrollView.captureBitmap(bitmap -> {
            AppContext.wxOperator.shareBitmap2WXWithFile(isTimeLine, bitmap);
            callback.call(null);
        });
    }

    @Override
    public void notifyShared(Utils.Callback<Void> callback) {
        if (!AppContext.getAppInitEntity().isAppletShareSwitch()) return;
        // params is not checked here, yet the lambda reads params.sid.
        if (shareData == null || shareData.commonData == null) return;
        User user = AppContext.daoManager.getUser();
        bindCard(shareData, bitmap -> {
            if (bitmap != null) {
                // params.sid is set only by setSid; the two-argument ShareParams constructor puts
                // its sid into labelId.
                String path = "pages/pott/postDetail/place?locationID=" + shareData.params.sid + "&shareUid=" + user.getUid();
                AppContext.wxOperator.share2MiniProgram("", path, user.getNickName() + "\u7ed9\u4f60\u63a8\u8350\u4e86\u5730\u70b9",
                        user.getNickName() + "\u7ed9\u4f60\u63a8\u8350\u4e86\u5730\u70b9", "https://share.example/home/index/index", bitmap);
            }
            // The callback runs whether or not a bitmap was produced.
            if (callback != null) {
                callback.call(null);
            }
        });
    }

    @Override
    public void handleAction(ShareAction shareAction) {
        if (!(shareAction instanceof ShareData)) return;
        shareData = (ShareData) shareAction;
        // shareData cannot be null after the cast; missing commonData simply shows nothing, with
        // no toast.
        if (shareData != null && shareData.commonData != null) {
            if (CommonUtils.isEmptyList(shareData.commonData.getList())) {
                ToastUtils.showToastResource(R.string.error_data);
                return;
            }
            ShareScrollView layout = new ShareScrollView(AppGlobals.context);
            layout.addItem(new CommonShareHeaderModel());
            // The full LOCATION picture list is passed without the three-item cap used for
            // collections.
            List<String> pictureUrlDataList = ShareType.LOCATION.getRealPictureUrlDataList(shareData);
            CommonLabelSharePicModel commonLabelSharePicModel = new CommonLabelSharePicModel(R.layout.common_label_share_pic_single, pictureUrlDataList, getFirstImageUrl(shareData.commonData));
            layout.addItem(commonLabelSharePicModel);
            layout.addItem(new CommonLabelShareDescModel(ShareType.LOCATION, shareData));
            // This footer is built from a drawable id, not a layout id.
            CommonShareFooterModel footerModel = new CommonShareFooterModel(R.mipmap.ic_share_text_local);
            layout.addItem(footerModel);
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
        String body = type.getShareCustomBody(shareData);
        // The type value is fixed to location, while the body still comes from the data's own
        // ShareType.
        return new Pair<>(CustomMessageType.CUSTOM_MESSAGE_LOCATION.getTypeValue(), body);
    }

}
