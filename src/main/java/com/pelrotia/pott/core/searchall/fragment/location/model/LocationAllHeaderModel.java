/*
 * Shows one recommended place from a combined search result as a header row. bindData loads the
 * background image, sets the name, shows the subtitle and detail lines only when they have text,
 * and sets a row click that opens the place. Which detail screen opens depends on the item's
 * sidIsRecommend flag; the recommended path reads the activity from the presenter, cast to
 * LocationAllPresenterImpl.
 */
package com.pelrotia.pott.core.searchall.fragment.location.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.presenter.LocationAllPresenterImpl;

import app.flow.presenter.BasePresenter;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * @描述: 搜索全部用的model
 **/
public class LocationAllHeaderModel extends PresenterAdapter<BasePresenter, LocationAllHeaderModel.ViewHolder> {

    /**
     * The entity row; bindData reads background, name, desc, detailInfo, sidIsRecommend, id and
     * key from it.
     */
    public SearchAllEntity.RecommendOne item;

    public LocationAllHeaderModel(@NonNull SearchAllEntity.RecommendOne item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        ImageLoader.load(holder.itemView.getContext(), item.background, holder.iv);
        holder.title.setText(item.name);
        // Subtitle and detail are made visible only when their text is non-empty. Otherwise they
        // are hidden.
        if (!StringUtils.isEmpty(item.desc)) {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(item.desc);
        } else {
            // Both branches set visibility, so if a holder is bound again, a row without desc does
            // not keep the subtitle shown from an earlier row that had one.
            holder.tvSubTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(item.detailInfo)) {
            holder.tvDetailInfo.setVisibility(View.VISIBLE);
            holder.tvDetailInfo.setText(item.detailInfo);
        } else {
            holder.tvDetailInfo.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // The presenter must be a LocationAllPresenterImpl here, or the cast throws
            // ClassCastException on click; the other branch needs no presenter and opens the place
            // by key.
            if (item.sidIsRecommend) {
                Router.openLocalRecommendDetail(((LocationAllPresenterImpl) presenter).getActivity(), item.id);
            } else {
                Router.openLocalDetailByKey(item.key);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_location_all_header;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.iv)
        public ImageView iv;

        @BindView(R.id.tvTitle)
        public TextView title;

        @BindView(R.id.tvSubTitle)
        public TextView tvSubTitle;

        @BindView(R.id.tvDetailInfo)
        public TextView tvDetailInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
