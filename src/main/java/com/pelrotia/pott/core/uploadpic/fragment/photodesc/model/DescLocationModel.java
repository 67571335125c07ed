/*
 * Shows the location row of the description screen, with an icon, the place name and a fill
 * marker, and sends taps on the row to the presenter's onLocInfoClicked. bindLocation chooses
 * between an empty row and a filled one from the DescParams. For a filled row without POI data, it
 * fetches the POIs near the coordinates and caches the first one in the params with
 * setPoiDataOnly. setAddress lets the caller overwrite the name text directly.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import app.geo.CoordinateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;

import app.http.common.ObservableUtil;
import app.detail.action.PresenterViewHolder;
import app.feed.publish.desc.DescParams;
import app.upload.photodesc.item.DescLocationCallback;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.jalnovan.main.feature.AppGlobals;
import app.recycler.ItemHolder;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.filter.ui.ImageLoader;

public class DescLocationModel extends PresenterViewHolder<PhotoDescPresenterImpl, DescLocationModel.ViewHolder> {
    public ViewHolder holder;
    public DescLocationModel(RelativeLayout rootView) {
        holder = new ViewHolder(rootView);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.text_loc)
        public TextView textLoc;
        @BindView(R.id.image_fill_location)
        public ImageView imageFillLocation;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    /**
     * 绑定地址
     */
    public void bindLocation(DescParams photoInfo) {
        // Both branches below set this visibility again, so the final state comes from them.
        holder.imageFillLocation.setVisibility(photoInfo.getPoiData() == null ? View.VISIBLE :View.GONE);
        // This is an exact comparison, so only (0, 0) skips the lookup. DescLocationCallback
        // receives this model and the params.
        if ((photoInfo.getLat() != 0.0) || (photoInfo.getLng() != 0.0)) {
            ObservableUtil.subscribe(ObservableUtil.instance.searchDistinct(photoInfo.getLat(), photoInfo.getLng()),
                    new DescLocationCallback(this, null, photoInfo));
        }
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            presenter.onLocInfoClicked();
        });
        // Clear state wins over coordinates. The zero test here uses CoordinateUtils.isZeroCoordinate, not the
        // exact comparison above.
        if (photoInfo.isClearState() || CoordinateUtils.isZeroCoordinate(photoInfo.getLat()) && CoordinateUtils.isZeroCoordinate(photoInfo.getLng())) {
            holder.textLoc.setText("");
            holder.imageFillLocation.setVisibility(View.GONE);
            holder.iv.setImageResource(R.drawable.ic_location);
        } else {
            holder.iv.setImageResource(R.drawable.ic_location_fill);
            holder.imageFillLocation.setVisibility(View.VISIBLE);
            if (photoInfo.getPoiData() == null) {
                // Lat and lng are sent as strings by concatenation with "", so 31.2 becomes
                // "31.2".
                ObservableUtil.subscribe(ObservableUtil.instance.getPOI(AppGlobals.getDeviceIdentifier(), 0, photoInfo.getLat() + "", photoInfo.getLng() + "", ""), new BaseSubscriber<DataResponse<PoiSearchResult>>(null) {
                    @Override
                    public void onSuccess(DataResponse<PoiSearchResult> response) {
                        // Only the first entry of a non-null, non-empty list is used; otherwise
                        // textLoc keeps its current text. The name appears when the response
                        // arrives, after bindLocation has returned.
                        if (response.data != null && response.data.getList() != null && response.data.getList().size() > 0) {
                            photoInfo.setPoiDataOnly(response.data.getList().get(0));
                            holder.textLoc.setText(photoInfo.getPoiData().getName());
                        }
                    }
                });
            } else {
                holder.textLoc.setText(photoInfo.getPoiData().getName());
            }
        }
    }

    /** Shows the address in the location row; null shows an empty row. */
    public void setAddress(String address) {
        holder.textLoc.setText(address == null ? "" : address);
    }
}
