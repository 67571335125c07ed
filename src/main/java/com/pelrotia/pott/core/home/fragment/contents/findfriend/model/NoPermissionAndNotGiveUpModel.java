package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.list.adapter.RecyclerViewHolder;
import com.base.list.adapter.creator.ViewHolderCreator;
import com.app.module.common.ui.list.model.ListItemModel;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;

/**
 * Data-free row. All taps go to a NewFriendPresenterImpl, the only presenter type the casts
 * accept.
 */
public class NoPermissionAndNotGiveUpModel extends ListItemModel {




    @Override
    public int getLayoutRes() {
        return R.layout.item_nopermission_and_notgiveup;
    }

    @NonNull
    @Override
    public ViewHolderCreator<NoPermissionAndNotGiveUpModel.ViewHolder> getViewHolderCreator() {
        return NoPermissionAndNotGiveUpModel.ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder h) {
        NoPermissionAndNotGiveUpModel.ViewHolder holder = (NoPermissionAndNotGiveUpModel.ViewHolder) h;
        //点击整个区域，开启权限
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((NewFriendPresenterImpl)presenter).requestPermissionViewClicked();
        });
        //点击不再使用的按钮
        holder.imageClear.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((NewFriendPresenterImpl)presenter).giveUpPermissionViewClicked();
        });


    }

    public static class ViewHolder extends RecyclerViewHolder {
        @BindView(R.id.image_clear)
        public ImageView imageClear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
