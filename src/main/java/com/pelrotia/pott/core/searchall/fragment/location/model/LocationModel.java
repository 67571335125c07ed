/*
 * Shows one place from a location search page as a list row and handles two taps. bindData loads
 * the image, sets name, desc and detail text, and shows the tvSee button only for items whose
 * isMark is 0. Tapping the row opens the place; tapping tvSee sends a doMark request whose result
 * goes to LocationMarkCallback.
 */
package com.pelrotia.pott.core.searchall.fragment.location.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.core.searchall.fragment.location.presenter.LocationPresenterImpl;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.flow.presenter.BasePresenter;
import app.http.common.ObservableUtil;
import app.search.location.callback.LocationMarkCallback;
import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class LocationModel extends PresenterAdapter<BasePresenter, LocationModel.ViewHolder> {

    public SearchLocationEntity.ListBean item;

    public LocationModel(@NonNull SearchLocationEntity.ListBean item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        ImageLoader.load(holder.itemView.getContext(), item.getImage(), holder.imageAvatar);
        // Example: isMark 0 shows the button; 1 or any other value hides it with GONE, so it takes
        // no space.
        holder.tvSee.setVisibility(item.getIsMark()== 0 ? View.VISIBLE:View.GONE);
        holder.tvTitle.setText(item.getName());
        holder.tvMsg.setText(item.getDesc());
        holder.tvDetail.setText(item.getDetailInfo());
        holder.itemView.setOnClickListener(v -> {
            // The recommended path casts presenter to LocationPresenterImpl to get the activity,
            // so this model must be attached to that presenter or the tap throws
            // ClassCastException; other items open by key and skip the presenter.
            if(item.isSidIsRecommend()) {
                Router.openLocalRecommendDetail(((LocationPresenterImpl)presenter).getActivity(), item.getId());
            }else {
                Router.openLocalDetailByKey(item.getKey());
            }
        });
        holder.tvSee.setOnClickListener(v -> {
            // The mark request carries the item's id and topic; the result goes to a
            // LocationMarkCallback built from this model and the holder.
            ObservableUtil.subscribe(ObservableUtil.instance.doMark("", item.getId(), item.getTopic()), new LocationMarkCallback(this, null, holder));
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_location_2;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageAvatar)
        public ImageView imageAvatar;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tvDetail)
        public TextView tvDetail;

        @BindView(R.id.tvMsg)
        public TextView tvMsg;

        @BindView(R.id.imagePic)
        public ImageView imagePic;

        @BindView(R.id.tvSee)
        public MediumSizeTextView tvSee;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
