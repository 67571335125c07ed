/*
 * One row of a "label" moment, binding a LabelSignListBean into the item_moment_label layout
 * through ViewHolder. bindData loads the label's cover, shows its name, and sets a tap that opens
 * the label page by its id and name, with the first two arguments left as empty strings.
 */
package com.pelrotia.pott.core.moment.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;

import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * A label someone signed, in a "label" moment: its cover and name; a tap opens the label's page.
 */
public class LabelSignModel extends PresenterAdapter {

    public final MomentsEntity.ListBean.LabelSignListBean label;

    public LabelSignModel(MomentsEntity.ListBean.LabelSignListBean label) {
        this.label = label;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        ImageLoader.load(holder.itemView.getContext(), false, label.getCover(), holder.imageCover);
        holder.tvName.setText(label.getLabelName());
        // The listener is set again on every bind, so a recycled row always opens the label it
        // currently shows.
        holder.itemView.setOnClickListener(v -> Router.openLabelPage("", "", label.getLabelId(), label.getLabelName()));
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_moment_label;
    }

    public static class ViewHolder extends ItemHolder {
        public final ImageView imageCover;
        public final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
