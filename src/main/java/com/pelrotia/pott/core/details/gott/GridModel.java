/*
 * Grid cell that shows one MarkDetail: photo, address, photo count with distance, and two badges.
 * bindData casts the holder built by getViewHolderCreator, sizes the cell from the photo's aspect
 * ratio, fills the views and, on click, opens the detail for the record's sid. getLayoutRes names
 * the layout the holder is inflated from, whose ids must match the ViewHolder bindings.
 */
package com.pelrotia.pott.core.details.gott;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;

import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

public class GridModel extends PresenterAdapter {


    @NonNull
    public MarkDetailEntity.MarkDetail markDetail;

    public GridModel(@NonNull MarkDetailEntity.MarkDetail markDetail) {
        this.markDetail = markDetail;
    }


    public MarkDetailEntity.MarkDetail getMarkDetail() {
        return markDetail;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast holds because this model's getViewHolderCreator builds this nested ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = viewHolder.itemView.getLayoutParams();

        double parseDouble = ParseUtils.parseDouble(markDetail.width);
        double parseDouble2 = ParseUtils.parseDouble(markDetail.height);
        // Height over width, applied to a cell half the screen wide so it keeps the photo's
        // proportions. Example: screen 1080, width "400", height "600" give ratio 1.5 and round
        // 810.
        double ratio = parseDouble2 / parseDouble;
        double round = Math.round(((double) ScreenUtils.getScreenWidth() / 2.0) * ratio);

        // Heights below half the screen width are raised to it, so cells are at least square: with
        // ratio 0.5 the computed 270 becomes 540. The item and the image always get the same
        // height.
        if ((int) round < ScreenUtils.getScreenWidth() / 2) {
            layoutParams1.height = ScreenUtils.getScreenWidth() / 2;
            layoutParams.height = ScreenUtils.getScreenWidth() / 2;
        } else {
            layoutParams1.height = (int) round;
            layoutParams.height = (int) round;
        }

        // Only the first photo is shown.
        ImageLoader.load(holder.itemView.getContext(), false, markDetail.photoList.get(0), viewHolder.image);
        viewHolder.tvTitle.setText(markDetail.address);
        // For example, photoNum 12 and distance "3km" render as "12·3km".
        viewHolder.tvMsg.setText(String.format("%s·%s", markDetail.photoNum, markDetail.distance));

        // The two badges exclude each other: tvNew shows only when isUpload is not 1, so a record
        // that is both uploaded and new shows only tvMark.
        if (markDetail.isUpload == 1) {
            viewHolder.tvMark.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tvMark, View.VISIBLE);
        } else {
            viewHolder.tvMark.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tvMark, View.GONE);
        }

        if (markDetail.isUpload != 1 && markDetail.isNew) {
            viewHolder.tvNew.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tvNew, View.VISIBLE);
        } else {
            viewHolder.tvNew.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tvNew, View.GONE);
        }


        // The listener is replaced on every bind, so a recycled holder opens the record it
        // currently shows.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openLocaDetailById("sid", markDetail.sid);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_grid;
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_3)
        public ImageView image;
        @BindView(R.id.tv_store_address_pre)
        public TextView tvTitle;
        @BindView(R.id.tv_msg_3)
        public TextView tvMsg;
        @BindView(R.id.tv_hot)
        public TextView tvMark;
        @BindView(R.id.tv_new_2)
        public TextView tvNew;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
