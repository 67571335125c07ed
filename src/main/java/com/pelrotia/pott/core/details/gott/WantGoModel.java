/*
 * Fixed-height, selectable cell for one MarkDetail, showing its first photo, address and
 * description and opening the record's detail by sid on click. The public noRightMargin and
 * selected flags are read on every bindData, so a caller changes them and then rebinds for the
 * change to show.
 */
package com.pelrotia.pott.core.details.gott;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;

import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

public class WantGoModel extends PresenterAdapter {

    @NonNull
    public MarkDetailEntity.MarkDetail markDetail;
    /**
     * Starts false, which gives the cell a negative right margin; true keeps the right margin at
     * zero.
     */
    public boolean noRightMargin;
    /**
     * Drives both the item view's selected state and which background image is shown.
     */
    public boolean selected;

    public WantGoModel(@NonNull MarkDetailEntity.MarkDetail markDetail) {
        this.noRightMargin = false;
        this.markDetail = markDetail;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Both branches write the margin because a recycled holder keeps the value left by its
        // previous item.
        if (this.noRightMargin) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.rightMargin = 0;
            viewHolder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            // A -10dp right margin lets the following item start 10dp inside this one's bounds.
            layoutParams.rightMargin = -ScreenUtils.dpToPx(10.0f);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
        // setSelected also passes the state down to the item's children, alongside the explicit
        // background swap below.
        viewHolder.itemView.setSelected(this.selected);

        if (this.selected) {
            viewHolder.ivBackground.setImageResource(R.mipmap.ic_guide_small_cornor_bg_yellow_6);
        } else {
            viewHolder.ivBackground.setImageResource(R.mipmap.ic_guide_small_cornor_bg_white_6);
        }

        viewHolder.image.getLayoutParams();
        viewHolder.itemView.getLayoutParams();

        // The height is fixed at 110dp whatever the photo's proportions, unlike GridModel.
        viewHolder.itemView.getLayoutParams().height = (ScreenUtils.dpToPx(110.0f));

        // Only the first entry of photoList is loaded.
        ImageLoader.load(holder.itemView.getContext(), false, markDetail.photoList.get(0), viewHolder.image);
        viewHolder.tvTitle.setText(markDetail.address);
        viewHolder.tvMsg.setText(markDetail.desc);


        // Set again on each bind so a recycled holder opens the sid it now shows.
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
        return R.layout.item_want_go;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_3)
        public ImageView image;
        @BindView(R.id.iv_background)
        public ImageView ivBackground;
        @BindView(R.id.tv_store_address_pre)
        public TextView tvTitle;
        @BindView(R.id.tv_msg_3)
        public TextView tvMsg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
