/*
 * Renders one row in a forward-to-chat picker and handles its tap. A search-entry row shows a
 * search icon and label and opens SearchShareUserActivity when tapped. A user or group row shows a
 * single avatar or a group avatar grid, and a tap sends shareTarget through the
 * IMChatBottomPresenter created in the constructor. The send result is shown as a toast, and the
 * optional callback from setCallback runs after each non-search tap.
 */
package com.pelrotia.pott.core.share.common.model;

import app.filter.ui.ImageLoader;

import app.extra.view.click.util.ClickUtils;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.presenter.IMChatBottomPresenter;
import com.pelrotia.pott.core.searchall.fragment.user.view.SearchShareUserActivity;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.GroupAvatarLayout;

import app.common.album.Constants;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.util.CommonUtils;

import java.util.List;

/**
 * @Description: 转发聊天到 - 用户
 */
public class ItemShareAvatarModel extends PresenterAdapter {

    public ShareUserEntity userEntity;
    public boolean searchEntry;

    /**
     * Passed unchanged both to the search screen and to the presenter's send call.
     */
    public Pair<Integer, String> shareTarget;

    public Utils.Callback<Void> callback;

    public ItemShareAvatarModel(ShareUserEntity userEntity, Pair<Integer, String> shareTarget, boolean searchEntry){
            this.searchEntry = searchEntry;
            this.userEntity = userEntity;
            this.shareTarget = shareTarget;
            presenter = new IMChatBottomPresenter();
    }



    /**
     * Returns this so it can be chained after the constructor.
     */
    public ItemShareAvatarModel setCallback(Utils.Callback<Void> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void bindData(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder) h;

        // In search mode the label is a fixed string and userEntity is not read during binding.
        holder.textUserName.setText(searchEntry? CommonUtils.getString(R.string.seach_user):userEntity.getNickName());
        if(searchEntry){
            holder.imageItemUserAvatar.setVisibility(View.VISIBLE);
            holder.groupAvatarLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.groupAvatarLayout, View.GONE);
            holder.imageItemUserAvatar.setImageResource(R.drawable.search_bottom);
        }else{
            List<String> avatares = userEntity.getAvatars();
            if (userEntity.isGroup()) {
                // Four or more avatars choose the four-tile layout; fewer, including a null list
                // counted as empty, choose the three-tile layout.
                GroupAvatarLayout.AvatarType type = CommonUtils.nullToEmptyList(avatares).size()>=4? GroupAvatarLayout.AvatarType.TYPE_4: GroupAvatarLayout.AvatarType.TYPE_3;
                holder.groupAvatarLayout.setAvatars(type, ScreenUtils.dpToPx(29.5f), avatares);
            } else {
                // A single user shows the first avatar URL, or an empty string when the list is
                // null or empty, passed through getImageUrlWithParam with Constants.M.
                ImageLoader.load(holder.imageItemUserAvatar, AppGlobals.getImageUrlWithParam(true, CommonUtils.nullToEmptyString(CommonUtils.getFirstOrNull(avatares)), Constants.M));
            }
            // Exactly one of the two avatar views is made visible, chosen by isGroup, so a
            // recycled row never shows both.
            holder.imageItemUserAvatar.setVisibility(userEntity.isGroup() ? View.GONE : View.VISIBLE);
            int groupVisibility = userEntity.isGroup() ? View.VISIBLE : View.GONE;
            holder.groupAvatarLayout.setVisibility(groupVisibility);
            VdsAgent.onSetViewVisibility(holder.groupAvatarLayout, groupVisibility);
        }



        ClickUtils.setOnClick(holder.itemView, v -> {
            if (searchEntry) {

                // Groups pass their target id to the search screen, and single users pass an empty
                // string.
                SearchShareUserActivity.start(AppGlobals.getTopActivity(),shareTarget,userEntity.isGroup()? userEntity.getTargetId():"");

            } else {
                // A null or false result from the presenter is shown as the failure toast.
                if (presenter != null) {
                    ((IMChatBottomPresenter) presenter).handleSendItemCustomShareMessage(shareTarget,userEntity, isSuccess -> ToastUtils.showToastResource(isSuccess != null && isSuccess ? R.string.tip_share_success : R.string.tip_share_fail));
                }
                // Runs whatever the send result is, since it sits outside the result lambda.
                if(callback!=null){
                    callback.call(null);
                }
            }
        });


    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_select_user;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ItemShareAvatarModel.ViewHolder>getViewHolderCreator() {
        return ItemShareAvatarModel.ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_item_user_avatar)
        public ImageView imageItemUserAvatar;
        @BindView(R.id.text_user_name)
        public TextView textUserName;
        @BindView(R.id.groupAvatarLayout)
        public GroupAvatarLayout groupAvatarLayout;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

}
