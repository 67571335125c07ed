/*
 * Renders one group member row that works either as a pick-list entry or as a link to the member's
 * profile. bindData fills the avatar, nickname and an optional description, and shows the
 * selection mark only when selectable is set. In selectable mode a tap flips selected on the model
 * itself and fires onSelectChanged, which GroupMemberPresenter uses to recount selections by
 * reading selected from every model. Otherwise a tap opens the member's profile by uid. Because
 * the state lives on the model rather than on the holder, a reused row is redrawn with the right
 * mark on its next bind.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.framework.Utils;

import app.common.album.Constants;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.notify.holder.NotifyItemViewHolder;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class UserSelectModel extends PresenterAdapter {
    public GroupInfoEntity.ListBean bean;
    public boolean selectable;
    /**
     * Starts false for every new model and changes only through the row's click handler; it is
     * read back when the chosen members are collected.
     */
    public boolean selected;
    public Utils.Callback<Void> onSelectChanged;

    public UserSelectModel(GroupInfoEntity.ListBean bean, boolean selectable, Utils.Callback<Void> onSelectChanged) {
        this.bean = bean;
        this.selectable = selectable;
        this.onSelectChanged = onSelectChanged;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_select;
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

        // The avatar URL is requested through AppGlobals with Constants.M.
        ImageLoader.load(holder.imageAvatar, AppGlobals.getImageUrlWithParam(true, bean.getAvatar(), Constants.M));
        holder.imageSelect.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The mark is redrawn from selected on every bind, even while hidden, so a reused holder
        // never keeps another row's icon.
        holder.imageSelect.setImageResource(selected ? R.mipmap.icon_black_ok : R.mipmap.icon_label_circle_unselect);

        holder.textNickName.setText(bean.getNickName());
        holder.textMsg.setText(bean.getDesc());
        // A null or empty description hides the message line, leaving the nickname alone; the same
        // visibility value is then reported to VdsAgent.
        int msgVisibility = TextUtils.isEmpty(bean.getDesc()) ? View.GONE : View.VISIBLE;
        holder.textMsg.setVisibility(msgVisibility);
        VdsAgent.onSetViewVisibility(holder.textMsg, msgVisibility);

        holder.itemView.setOnClickListener((View v) -> {
            VdsAgent.lambdaOnClick(v);
            if (selectable) {
                // The toggle updates the icon in place instead of rebinding the row, then notifies
                // the listener, which may be null for rows that need no count.
                selected = !selected;
                holder.imageSelect.setImageResource(selected ? R.mipmap.icon_black_ok : R.mipmap.icon_label_circle_unselect);
                if (onSelectChanged != null) {
                    onSelectChanged.call(null);
                }
            } else {
                // Rows that are not selectable open the profile with the uid only, unlike the
                // header item, which also passes a group id.
                Router.openUserProfileById(bean.getUid());
            }
        });
    }

    public static class ViewHolder extends NotifyItemViewHolder {

        @BindView(R.id.imageAvatar)
        public ImageView imageAvatar;

        @BindView(R.id.textNickName)
        public TextView textNickName;

        @BindView(R.id.textMsg)
        public TextView textMsg;

        @BindView(R.id.imageSelect)
        public ImageView imageSelect;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
