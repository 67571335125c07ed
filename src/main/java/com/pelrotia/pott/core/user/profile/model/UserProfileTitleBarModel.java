package com.pelrotia.pott.core.user.profile.model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.data.SettingItemType;
import com.pelrotia.pott.core.setting.fragment.main.model.ItemSettingDialogModel;
import com.pelrotia.pott.core.setting.fragment.main.presenter.SettingPageDialogPresenter;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

import app.common.album.ConfirmCallback;
import app.detail.action.PresenterViewHolder;
import app.recycler.ItemHolder;
import app.ui.list.LoadMoreAdapter;
import app.ui.util.UserIdentity;
import app.ui.widget.DialogHelper;
import app.util.CommonUtils;
import ext.dialog.setting.util.DialogUtil;
import ext.main.app.helper.widget.PopupWindowHelper;

/**
 * The profile page's title bar: the back button, the title (the shooting date of the timeline row
 * on top while scrolling) and, on another user's profile, the button that blocks or unblocks them.
 */
public class UserProfileTitleBarModel extends PresenterViewHolder<UserProfilePresenter, UserProfileTitleBarModel.ViewHolder> {

    public ViewHolder holder;
    public TouchLinearLayout touchLayout;
    /** The group chat the profile was opened from, or "" / null. */
    public String groupChatId;
    /** Told of every other user's profile bound here (the own profile has no follow and chat bar). */
    public Utils.Callback<UserProfileInfoEntity> titleBarChangeListener;
    public UserProfileInfoEntity profile;

    public UserProfileTitleBarModel(View itemView, TouchLinearLayout touchLayout) {
        holder = new ViewHolder(itemView);
        this.touchLayout = touchLayout;
    }

    /**
     * fromHome: the page is the home screen's own tab, which has no screen to go back to, so the
     * back button only shows while the photo sheet is hidden.
     */
    public void bindProfile(Activity activity, UserProfileInfoEntity info, boolean fromHome) {
        profile = info;
        boolean isSelf = UserIdentity.isCurrentUser(info.getUid());
        int backVisibility = fromHome && touchLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        holder.imageLeftButton.setVisibility(backVisibility);
        VdsAgent.onSetViewVisibility(holder.imageLeftButton, backVisibility);
        if (isSelf) {
            holder.imageRightButton.setImageResource(R.mipmap.common_icon_setting);
            holder.imageRightButton.setOnClickListener(v -> onSettingClick(activity));
        } else {
            holder.imageRightButton.setOnClickListener(v -> onBlackClick(activity, v));
        }
        if (titleBarChangeListener != null && !isSelf) {
            titleBarChangeListener.call(info);
        }
    }

    /**
     * The settings pop-up: a row for each SettingItemType, each leading where DialogUtil sends it.
     */
    public void onSettingClick(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_setting_list, null);
        PopupWindowHelper popupWindow = PopupWindowHelper.show(activity, contentView);
        RecyclerView itemContentListView = contentView.findViewById(R.id.item_content_list_view);
        itemContentListView.setItemAnimator(null);
        itemContentListView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));

        LoadMoreAdapter adapter = new LoadMoreAdapter();
        SettingPageDialogPresenter presenter = new SettingPageDialogPresenter();
        for (SettingItemType itemType : SettingItemType.values()) {
            ItemSettingDialogModel itemModel = new ItemSettingDialogModel(itemType);
            itemModel.listener = type -> DialogUtil.onSettingItemClick(activity, popupWindow, itemModel);
            itemModel.presenter = presenter;
            adapter.addModel(itemModel);
        }
        itemContentListView.setAdapter(adapter);
        // Posted so that the refresh runs after the rows are bound.
        itemContentListView.post(() -> DialogUtil.refreshList(itemContentListView));
    }

    public void setTitle(String title) {
        holder.textTitle.setText(CommonUtils.nullToEmptyString(title));
    }

    /**
     * Blocking asks first; unblocking does not.
     */
    public final void onBlackClick(Activity activity, View view) {
        VdsAgent.lambdaOnClick(view);
        UserProfileInfoEntity info = profile;
        if (info == null || presenter == null) {
            return;
        }
        if (info.is_black()) {
            presenter.handleAddOrRemoveBlack(false, info);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogHelper.showConfirmDialog(activity, CommonUtils.getString(R.string.black_user_tip),
                CommonUtils.getString(R.string.black_user_des), CommonUtils.getString(R.string.cancel),
                CommonUtils.getString(R.string.str_mblack), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.handleAddOrRemoveBlack(true, info);
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    public static class ViewHolder extends ItemHolder {
        public ImageView imageLeftButton;
        public TextView textTitle;
        public ImageView imageRightButton;

        public ViewHolder(View itemView) {
            super(itemView);
            imageLeftButton = itemView.findViewById(R.id.image_left_button);
            textTitle = itemView.findViewById(R.id.text_title);
            imageRightButton = itemView.findViewById(R.id.image_right_button);
        }
    }
}
