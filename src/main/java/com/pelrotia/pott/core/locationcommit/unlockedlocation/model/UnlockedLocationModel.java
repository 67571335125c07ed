/*
 * Represents one unlocked location as a list row. It names the row layout and supplies a
 * ViewHolder factory. In bindData it fills the icon, name and address from its ListBean and
 * forwards row taps to the given callback with that bean. The nested ViewHolder binds its views
 * through Butter Knife in its constructor, so bindData can use them at once.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import app.recycler.BaseAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationData;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;

public class UnlockedLocationModel extends PresenterAdapter {

    public UnLockLocationData.ListBean listBean;

    public Utils.Callback<UnLockLocationData.ListBean> clickListener;

    public UnlockedLocationModel(UnLockLocationData.ListBean bean, Utils.Callback<UnLockLocationData.ListBean> clickListener) {
        listBean = bean;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_unlocked_location;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference makes the adapter build a ViewHolder, and so run the Butter
        // Knife binding, for every row it creates.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast assumes the holder came from getViewHolderCreator.
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(AppGlobals.context, listBean.getSidIcon(), viewHolder.imagePhotoItemLocation);
        viewHolder.tvCity.setText(listBean.getName());
        viewHolder.tvInfo.setText(listBean.getAddress());
        // The listener is replaced on every bind, so a recycled row reports the bean of the item
        // bound to it last.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            clickListener.onResult(listBean);
        });
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tvCity)
        public MediumSizeTextView tvCity;
        @BindView(R.id.tvInfo)
        public TextView tvInfo;
        @BindView(R.id.imagePhotoItemLocation)
        public ImageView imagePhotoItemLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
