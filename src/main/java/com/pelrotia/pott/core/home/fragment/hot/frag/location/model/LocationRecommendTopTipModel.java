/*
 * Item model for the location list's top tip card: it formats the location name into two texts and
 * opens the album with defaults on tap. Its adapter creates a ViewHolder through
 * getViewHolderCreator, the holder binds its views in its constructor, and bindData then fills
 * them from locationName. Unlike the other models here it is typed with its own ViewHolder, so
 * bindData needs no cast.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.HomeLocationPresenter;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class LocationRecommendTopTipModel extends PresenterAdapter<HomeLocationPresenter, LocationRecommendTopTipModel.ViewHolder> {

    /**
     * Set in the constructor and read again on every bindData call, so a change shows at the next
     * bind.
     */
    public String locationName;

    public LocationRecommendTopTipModel(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_location_recommend_top_tip;
    }

    @Override
    public void bindData(@NonNull LocationRecommendTopTipModel.ViewHolder holder) {
        ScreenUtils.setFullSpan(holder.itemView, true);
        holder.textCollectLocation.setText(CommonUtils.getFormattedString(R.string.location_recommend_top_tip_collect_location, this.locationName));
        holder.textCollectLocationDesc.setText(CommonUtils.getFormattedString(R.string.location_recommend_top_tip_collect_location_desc, this.locationName));
        // The whole item is the click target; with no top activity, or one that is finishing, a
        // tap does nothing.
        ClickUtils.setOnClick(holder.itemView, v -> {
            Activity activity = AppGlobals.getTopActivity();
            if (activity == null || activity.isFinishing()) return;
            Router.openAlbumWithDefaults(activity);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<LocationRecommendTopTipModel.ViewHolder> getViewHolderCreator() {
        // Constructor reference; each holder it creates runs ButterKnife.bind on its view before
        // bindData can use the fields.
        return LocationRecommendTopTipModel.ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_collect_location)
        public LargerSizeTextView textCollectLocation;
        @BindView(R.id.text_collect_location_desc)
        public TextView textCollectLocationDesc;
        @BindView(R.id.text_receive)
        public TextView textReceive;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
