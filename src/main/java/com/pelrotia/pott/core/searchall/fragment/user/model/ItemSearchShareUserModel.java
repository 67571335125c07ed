/*
 * Binds one share target row. bindData fills in the name and the first avatar, sets the checkbox
 * from checked, and routes row taps to clickListener. The row does not toggle itself, so whoever
 * sets clickListener must change checked and rebind the row for the tick to show.
 */
package com.pelrotia.pott.core.searchall.fragment.user.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.fragment.user.presenter.SearchShareUserPresenter;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

/**
 * One user or group to share to: avatar, name and whether it is ticked; a tap hands the row to
 * clickListener, which flips the tick.
 */
public class ItemSearchShareUserModel extends AdapterItem<ItemSearchShareUserModel.ViewHolder> {

    @NonNull
    public final ShareUserEntity shareUserEntity;
    /**
     * Read only while binding, so changing it alone does not update a checkbox already on screen.
     */
    public boolean checked;
    public Utils.Callback<ItemSearchShareUserModel> clickListener;
    public SearchShareUserPresenter presenter;

    public ItemSearchShareUserModel(@NonNull ShareUserEntity shareUserEntity) {
        this.shareUserEntity = shareUserEntity;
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
        // A null nickname is replaced with an empty string.
        holder.textNick.setText(shareUserEntity.nickName == null ? "" : shareUserEntity.nickName);
        // Only the first avatar is loaded. With no avatars, no load is started and the image view
        // keeps whatever it showed before.
        if (shareUserEntity.avatars != null && !shareUserEntity.avatars.isEmpty()) {
            ImageLoader.load(holder.itemView.getContext(), true, shareUserEntity.avatars.get(0), holder.imageAvatar);
        }
        holder.checkSelect.setChecked(checked);
        // A new listener is set on each bind, so a recycled holder reports the model it is
        // currently bound to.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onResult(this);
            }
        });
    }

    public static class ViewHolder extends ItemHolder {
        public ImageView imageAvatar;
        public TextView textNick;
        public CheckBox checkSelect;

        public ViewHolder(View view) {
            super(view);
            imageAvatar = view.findViewById(R.id.image_avatar);
            textNick = view.findViewById(R.id.text_nick);
            checkSelect = view.findViewById(R.id.check_select);
        }
    }
}
