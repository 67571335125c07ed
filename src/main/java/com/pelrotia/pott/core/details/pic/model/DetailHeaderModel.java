/*
 * Supplies one list item that shows a banner header. It names the layout and gives the adapter a
 * creator that builds a ViewHolder. bindData then fills that holder's two images and two texts
 * from the banner passed to the constructor. ButterKnife finds the holder's views when the holder
 * is built, so bindData can use them directly.
 */
package com.pelrotia.pott.core.details.pic.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class DetailHeaderModel extends PresenterAdapter {
    @NonNull
    public CommonDataEntity.Banner banner;

    /**
     * Each field is filled by ButterKnife.bind from the matching id in the layout.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.image_tag)
        public ImageView imageTag;

        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DetailHeaderModel(@NonNull CommonDataEntity.Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_detail_header_banner;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Constructor reference: the adapter calls it with the inflated item view to get a
        // ViewHolder.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        // The cast only holds for holders built by the creator above, and any other holder type
        // throws ClassCastException.
        ViewHolder viewHolder = (ViewHolder) baseHolder;
        // Both images load with the item view's context and the same false flag, and the texts
        // come from the banner's theme name and explain fields.
        ImageLoader.load(viewHolder.itemView.getContext(), false, this.banner.getBg_image(), viewHolder.imageBg);
        ImageLoader.load(viewHolder.itemView.getContext(), false, this.banner.getTag_image(), viewHolder.imageTag);
        viewHolder.tvName.setText(this.banner.getTheme_name());
        viewHolder.tvDesc.setText(this.banner.getExplain());
    }
}
