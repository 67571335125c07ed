/*
 * Shows a fixed row with no data of its own. A tap on the row calls the presenter's
 * requestPermissionViewClicked, and a tap on the clear icon calls giveUpPermissionViewClicked.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;

public class NoPermissionAndNotGiveUpModel extends PresenterAdapter {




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
    public void bindData(@NonNull ItemHolder h) {
        // Both listeners cast presenter to NewFriendPresenterImpl when clicked, so this row only
        // works under that presenter.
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

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_clear)
        public ImageView imageClear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
