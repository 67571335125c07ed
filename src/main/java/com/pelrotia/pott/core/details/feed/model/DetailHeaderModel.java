/*
 * Supplies one header row for a theme list. It keeps the banner passed in, names the layout, and
 * creates holders whose constructor binds views through ButterKnife. On bind it loads the
 * background and tag images and sets the theme name and explanation text.
 */
package com.pelrotia.pott.core.details.feed.model;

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

    public DetailHeaderModel(@NonNull CommonDataEntity.Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.detail_header_model;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        // The cast holds only because getViewHolderCreator builds this model's own ViewHolder for
        // the layout.
        DetailHeaderModel.ViewHolder viewHolder = (DetailHeaderModel.ViewHolder) itemHolder;
        ImageLoader.load(viewHolder.itemView.getContext(), false, banner.getBg_image(), viewHolder.imageBg);
        ImageLoader.load(viewHolder.itemView.getContext(), false, banner.getTag_image(), viewHolder.imageTag);

        viewHolder.tvName.setText(banner.getTheme_name());
        viewHolder.tvDesc.setText(banner.getExplain());

    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // This constructor reference matches the creator's single View argument, so each holder
        // binds its views as it is built.
        return DetailHeaderModel.ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.image_tag)
        public ImageView imageTag;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView, so the layout must contain every
            // bound id.
            ButterKnife.bind(this, itemView);
        }
    }
}
