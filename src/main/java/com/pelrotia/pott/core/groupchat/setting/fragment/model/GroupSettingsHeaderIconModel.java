/*
 * Renders one header item of the group settings screen in one of two modes, chosen by which
 * constructor built it. The icon constructor makes an action item that shows a drawable and a
 * label and runs a caller-supplied callback on tap. The bean constructor makes a member item that
 * loads the member's avatar and nickname and opens that member's profile together with the group
 * id. bindData picks the mode from whether bean is null, and ViewHolder supplies the two views it
 * fills.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.framework.Utils;

import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.notify.holder.NotifyItemViewHolder;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class GroupSettingsHeaderIconModel extends PresenterAdapter {

    public int iconRes;
    public String name;
    public Utils.Callback<Void> callback;

    /**
     * Set only by the member constructor; when it is null, the item renders as an action item from
     * iconRes, name and callback.
     */
    public GroupInfoEntity.ListBean bean;
    /**
     * Stored by both constructors but read only in member mode, where it is passed with the uid
     * when opening a profile.
     */
    public String gid;

    public GroupSettingsHeaderIconModel(int iconRes, String name, Utils.Callback<Void> callback, String gid) {
        this.iconRes = iconRes;
        this.name = name;
        this.callback = callback;
        this.gid = gid;
    }

    public GroupSettingsHeaderIconModel(GroupInfoEntity.ListBean bean, String gid) {
        this.bean = bean;
        this.gid = gid;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_group_settings_header_icon;
    }


    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        super.bindData(holder);

        if (bean == null) {
            holder.imageAvatar.setImageResource(iconRes);
            holder.textName.setText(name);
            holder.itemView.setOnClickListener((View v) -> {
                VdsAgent.lambdaOnClick(v);
                // callback is called without a null check, so the action constructor must receive
                // a non-null one; the argument passed is always null.
                callback.call(null);
            });

        } else {
            ImageLoader.load(true, holder.imageAvatar, bean.getAvatar());
            holder.textName.setText(bean.getNickName());
            holder.itemView.setOnClickListener((View v) -> {
                VdsAgent.lambdaOnClick(v);
                Router.openUserProfile(bean.getUid(), gid);

            });
        }
    }

    public static class ViewHolder extends NotifyItemViewHolder {

        @BindView(R.id.imageAvatar)
        public ImageView imageAvatar;

        @BindView(R.id.textName)
        public TextView textName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
