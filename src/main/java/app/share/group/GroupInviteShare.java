/*
 * Builds and sends a group-invite share. handleAction stores the GroupShareData in shareData and
 * opens the share dialog with an empty scroll view. notifyShared inflates an invite card holding
 * the group name and up to four member avatars, renders it to a bitmap after a delay and passes
 * that bitmap to a mini-program share. createDefaultPair turns the same data into a JSON body for
 * a group custom IM message. Both later methods depend on handleAction having stored usable data
 * first.
 */
package app.share.group;

import app.ui.util.ViewBitmapUtils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.im.entity.CustomShareMessageData;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.GroupAvatarLayout;

import app.startup.helper.AppContext;
import app.share.card.ShareAction;
import app.share.card.BaseShareCard;
import app.common.UiThreadPoster;
import app.common.album.Constants;
import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite card whose three layout toggles all report hidden, so the dialog shows none of those
 * optional layouts.
 */
public class GroupInviteShare extends BaseShareCard {

    /**
     * Stays null until handleAction gets a GroupShareData; each use also needs groupInfo and a
     * non-empty groupId.
     */
    public GroupShareData shareData;

    @Override
    public void handleAction(ShareAction shareAction) {
        // Any other ShareAction is ignored and leaves an earlier shareData in place.
        if (!(shareAction instanceof GroupShareData)) return;
        shareData = (GroupShareData) shareAction;
        ShareScrollView scrollView = new ShareScrollView(AppGlobals.context);
        // The scroll view gets no items; the group id is the first argument where the other
        // handlers pass an empty string.
        showShareDialog(shareData.groupId, scrollView);
    }

    @Override
    public void notifyShared(final Utils.Callback<Void> callback) {
        // On incomplete data this returns without ever calling the callback.
        if (shareData == null || shareData.groupInfo == null || TextUtils.isEmpty(shareData.groupId)) {
            return;
        }

        // Runs once the card bitmap exists: builds the path from the group id and device
        // identifier, shares, then calls the callback if one was given.
        final Utils.Callback<Bitmap> bitmapCallback = bitmap -> {
            String path = "pages/pott/wxchatGroup?gid=" + shareData.groupId + "&shareUid=" + AppContext.getDeviceIdentifier();
            AppContext.wxOperator.share2MiniProgram("", path, "Pott \u7fa4\u7ec4\u9080\u8bf7",
                    "Pott \u7fa4\u7ec4\u9080\u8bf7", "https://share.example/home/index/index", bitmap);
            if (callback != null) {
                callback.call(null);
            }
        };

        GroupInfoEntity groupInfoEntity = shareData.groupInfo;
        final View view = ScreenUtils.getLayoutView(R.layout.group_share_invite_card);
        GroupAvatarLayout avatarLayout = view.findViewById(R.id.avatar_layout);
        avatarLayout.setBorderColor(CommonUtils.getColor(R.color.black));
        avatarLayout.setBorderSize(ScreenUtils.dpToPx(1));

        TextView tvTitle = view.findViewById(R.id.tv_group_name);
        tvTitle.setText(CommonUtils.getFormattedString(R.string.group_invite_img_desc, groupInfoEntity.getInfo().getGroupName()));

        List<String> avatarList = getAvatarList(groupInfoEntity);
        // Exactly four avatars selects TYPE_4; any other count (0 to 3) uses TYPE_3, e.g. two
        // members give TYPE_3 with two URLs.
        avatarLayout.setAvatars(avatarList.size() == 4 ? 
                        GroupAvatarLayout.AvatarType.TYPE_4 : GroupAvatarLayout.AvatarType.TYPE_3,
                ScreenUtils.dpToPx(31.5f), avatarList);

        // 延迟生成卡片图片，等待头像加载
        UiThreadPoster.postDelayed(()-> {
            if (bitmapCallback != null) {
                // The detached view is drawn at a fixed 201 by 160 dp, converted to pixels for the
                // bitmap.
                int width = ScreenUtils.dpToPx(201);
                int height = ScreenUtils.dpToPx(160);
                bitmapCallback.call(ViewBitmapUtils.viewToBitmap(view, width, height));
            }
        },500L);
    }

    @Override
    public boolean isLayoutThreeVisible() {
        return false;
    }

    @Override
    public boolean isLayoutOneVisible() {
        return false;
    }

    @Override
    public boolean isLayoutTwoVisible() {
        return false;
    }

    @Override
    public Pair<Integer, String> createDefaultPair() {
        // Same completeness check as notifyShared; failing it yields type 0 with an empty body.
        if (shareData == null || shareData.groupInfo == null || TextUtils.isEmpty(shareData.groupId)) {
            return new Pair<>(0, "");
        }
        CustomShareMessageData customShareMessageData = new CustomShareMessageData();
        GroupInfoEntity groupInfoEntity = shareData.groupInfo;
        customShareMessageData.setTitle(groupInfoEntity.getInfo().getGroupName());
        customShareMessageData.setSubTitle(CommonUtils.getString(R.string.group_invite_desc));
        customShareMessageData.setTargetID(shareData.groupId);
        // The message reuses the capped avatar URL list that the invite card shows.
        customShareMessageData.setPictures(getAvatarList(groupInfoEntity));

        return new Pair<>(CustomMessageType.CUSTOM_GROUP_MESSAGE_4.getTypeValue(), JsonUtils.toJson(customShareMessageData));
    }

    @NonNull
    public final List<String> getAvatarList(GroupInfoEntity groupInfoEntity) {
        // Bounds 0 and 4 keep at most the first four members.
        List<GroupInfoEntity.ListBean> listBeans = CommonUtils.safeSubList(groupInfoEntity.getList(), 0, 4);
        List<String> avatarList = new ArrayList<>();
        for (GroupInfoEntity.ListBean listBean:listBeans) {
            // Each avatar is rewritten through getImageUrlWithParam with flag true and
            // Constants.M.
            avatarList.add(AppContext.getImageUrlWithParam(true, listBean.getAvatar(), Constants.M));
        }
        return avatarList;
    }

}
