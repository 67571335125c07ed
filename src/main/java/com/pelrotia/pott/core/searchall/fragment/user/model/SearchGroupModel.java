/*
 * Turns one ShareUserEntity into a row of the shared-user layout. bindData writes the nickname,
 * loads the first avatar and sets a click that opens the join confirmation for group.targetId. The
 * layout and holder come from getLayoutRes and getViewHolderCreator. The holder hides the layout's
 * check box, so these rows never show a selection state.
 */
package com.pelrotia.pott.core.searchall.fragment.user.model;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.view.GroupChatConfirmJoinActivity;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;

import app.filter.ui.ImageLoader;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

/**
 * A group found by the search: its avatar and name; a tap opens the group's join screen.
 */
public class SearchGroupModel extends AdapterItem<SearchGroupModel.ViewHolder> {

    @NonNull
    public final ShareUserEntity group;

    public SearchGroupModel(@NonNull ShareUserEntity group) {
        this.group = group;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_share_user;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        holder.textNick.setText(group.nickName == null ? "" : group.nickName);
        // Only avatars.get(0) is loaded. With a null or empty list no load is made, and the image
        // view is left as it was.
        if (group.avatars != null && !group.avatars.isEmpty()) {
            ImageLoader.load(holder.itemView.getContext(), true, group.avatars.get(0), holder.imageAvatar);
        }
        holder.itemView.setOnClickListener(v -> {
            // GroupChatConfirmJoinActivity.start needs an Activity, so a tap does nothing when the
            // view's context is not one.
            if (v.getContext() instanceof Activity) {
                GroupChatConfirmJoinActivity.start((Activity) v.getContext(), group.targetId);
            }
        });
    }

    public static class ViewHolder extends ItemHolder {
        public ImageView imageAvatar;
        public TextView textNick;

        public ViewHolder(View view) {
            super(view);
            imageAvatar = view.findViewById(R.id.image_avatar);
            textNick = view.findViewById(R.id.text_nick);
            view.findViewById(R.id.check_select).setVisibility(View.GONE);
        }
    }
}
