/*
 * List row for one MarkDetail showing its photo, a title and its description. The title prefers
 * title, then country, then blank, and a tap calls Router.openWantGoDetail with a city and the
 * country, substituting the literal "全部" when city is empty.
 */
package com.pelrotia.pott.core.details.gott;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;

import app.common.album.StringUtils;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

public class LinearModel extends PresenterAdapter {

    @NonNull
    public MarkDetailEntity.MarkDetail markDetail;

    public LinearModel(@NonNull MarkDetailEntity.MarkDetail markDetail) {
        this.markDetail = markDetail;
    }


    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        //头像
        ImageLoader.load(AppGlobals.context, false, markDetail.photo, viewHolder.imageAvatar);
        // The title falls back to country. If both are empty, the title is cleared.
        if (!StringUtils.isEmpty(markDetail.title)) {
            viewHolder.tvTitle.setText(markDetail.title);
        } else if (!StringUtils.isEmpty(markDetail.country)) {
            viewHolder.tvTitle.setText(markDetail.country);
        } else {
            // Clearing is needed because the holder may be recycled from a row that had a title.
            viewHolder.tvTitle.setText("");
        }

        viewHolder.tvMsg.setText(markDetail.desc);

        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The literal "全部" passed for an empty city is the same value WantGoDetailActivity
            // checks for to title itself with the country instead.
            Router.openWantGoDetail(!StringUtils.isEmpty(markDetail.city) ? markDetail.city : "全部", markDetail.country);
        });

    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_linear;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_3)
        public ImageView imageAvatar;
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
