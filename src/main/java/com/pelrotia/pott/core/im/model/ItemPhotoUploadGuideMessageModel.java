/*
 * Renders a chat message that prompts the user to upload photos. It shows a sender avatar that
 * opens the profile, an optional timestamp, a banner whose URL comes from the message's custom
 * JSON payload, and a description built from string resources plus the cities in the current photo
 * list. The constructor stores the message, user and timestamp. bindData fills a ViewHolder made
 * by getViewHolderCreator from the layout in getLayoutRes, and tapping the item opens the album
 * from the presenter's current activity.
 */
package com.pelrotia.pott.core.im.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.recycler.ItemHolder;
import app.ui.list.LoadMoreAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.im.chat.ui.BaseChatView;
import app.main.core.utils.tools.photo.UnlockPhotoHelper;
import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 发布图片指引类型消息
 */
public class ItemPhotoUploadGuideMessageModel extends BaseChatView {

    public String timestamp;

    public UserProfileInfoEntity userProfile;

    /**
     * Reused by every bindData call and emptied at its start, so binding the same model again does
     * not pile up text.
     */
    public StringBuffer descBuilder = new StringBuffer();

    public ItemPhotoUploadGuideMessageModel(PhotonIMMessage photonIMMessage, UserProfileInfoEntity user,
                                            String timestampStr) {
        this.userProfile = user;
        message = photonIMMessage;
        this.timestamp = timestampStr;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null userProfile still loads an avatar; tapping it then opens no profile.
        ImageLoader.loadCircle(true, viewHolder.imageReceiveAvatar, userProfile == null ? "" : userProfile.getAvatar());
        viewHolder.imageReceiveAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (userProfile != null) {
                Router.openUserProfileById(userProfile.getUid());
            }
        });
        // 展示时间
        viewHolder.textChatTimestamp.setText(CommonUtils.nullToEmptyString(timestamp));
        // A null or empty timestamp uses GONE so the row takes no space; VdsAgent is told of each
        // visibility change next to the real call.
        int timestampVisibility = TextUtils.isEmpty(timestamp) ? View.GONE : View.VISIBLE;
        viewHolder.textChatTimestamp.setVisibility(timestampVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.textChatTimestamp, timestampVisibility);

        // The cast requires the message body to be a PhotonIMCustomBody, or bindData throws
        // ClassCastException; its bytes are decoded with the platform default charset.
        PhotonIMCustomBody imBody = (PhotonIMCustomBody) message.body;
        String extraInfo = new String(imBody.data);
        try {
            JSONObject jsonObject = new JSONObject(extraInfo);
            // optString gives an empty string for a missing key, so a payload without background
            // still reaches ImageLoader.load. Malformed JSON skips only the banner, and the rest
            // of bindData still runs.
            String url = jsonObject.optString("background");
            ImageLoader.load(false, viewHolder.imageBannerBg, CommonUtils.nullToEmptyString(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        descBuilder.replace(0, descBuilder.length(), ""); //reset
        descBuilder.append(CommonUtils.getString(R.stringb.item_photo_upload_guide_message_text));
        UnlockPhotoHelper photoHelper = AppGlobals.photoHelper;
        // For cities A, B, C in list order, the middle part reads A、B、C等. A list that
        // CommonUtils.isEmptyList treats as empty leaves only the first and third resource
        // strings.
        List<PhotoInfoBean> list = photoHelper.getPhotoList(photoHelper.getRecords());
        if (!CommonUtils.isEmptyList(list)) {
            descBuilder.append(CommonUtils.getString(R.stringb.item_photo_upload_guide_message_text_2));
            for (int i = 0; i < list.size(); i++) {
                PhotoInfoBean item = list.get(i);
                if (i == list.size() - 1) { //last one
                    descBuilder.append(item.getCity()).append("等");
                } else {
                    descBuilder.append(item.getCity()).append("、");
                }
            }
        }
        descBuilder.append(CommonUtils.getString(R.stringb.item_photo_upload_guide_message_text_3));
        viewHolder.textMessageDesc.setText(descBuilder.toString());
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The cast requires presenter to be an IMChatPagePresenter at the time the item is
            // tapped.
            Router.openAlbum(((IMChatPagePresenter) presenter).getCurrentActivity());
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_photo_upload_guide_message;
    }

    @Override
    @NonNull
    public LoadMoreAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }


    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_receive_avatar)
        public ImageView imageReceiveAvatar;

        @BindView(R.id.text_chat_timestamp)
        public TextView textChatTimestamp;

        @BindView(R.id.text_message_desc)
        public TextView textMessageDesc;

        @BindView(R.id.image_banner_bg)
        public ImageView imageBannerBg;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
