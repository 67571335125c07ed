/*
 * One row of the location search results. It shows a place's name and, where there is one, its
 * address, and reports a tap through selectListener with the row's status and place. The presenter
 * builds one row per result, sets the listener and adds the row to a LoadMoreAdapter. That adapter
 * inflates getLayoutRes and creates the ViewHolder before it calls bindData.
 */
package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.model;

import app.util.CommonUtils;
import app.uploadpic.poiselect.entity.PoiSearchResult;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorviria.proxy.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.CurrentStatus;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.ui.presenter.PresenterAdapter;
import app.common.album.StringUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;

public class ItemLocationSearchResultModel extends PresenterAdapter {
    public CurrentStatus currentStatus;
    public PoiSearchResult.PoiItem poiItem;

    /**
     * The constructor leaves this null, and while it is null a tap on the row does nothing.
     */
    public Utils.PairCallback<CurrentStatus, PoiSearchResult.PoiItem> selectListener;
    public ItemLocationSearchResultModel(CurrentStatus currentStatus, PoiSearchResult.PoiItem poiItem) {
        this.currentStatus = currentStatus;
        this.poiItem = poiItem;
    }

    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.textTitle.setText(poiItem.getName());
        holder.textAddress.setText(CommonUtils.nullToEmptyString(poiItem.getAddress()));
        // The address is hidden when it is empty or when the row is a CITY result. City rows
        // therefore show only the name, even if an address was set.
        int visibility = TextUtils.isEmpty(poiItem.getAddress()) || (currentStatus == CurrentStatus.CITY) ? View.GONE : View.VISIBLE;
        holder.textAddress.setVisibility(visibility);
        // Passes the same visibility value to VdsAgent after it is set on the view.
        VdsAgent.onSetViewVisibility(holder.textAddress, visibility);
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (selectListener == null) {
                return;
            }
            // The listener receives this row's own status and item, so it does not need the
            // adapter position.
            selectListener.call(currentStatus,poiItem);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_location_search_result;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.textTitle)
        public MediumSizeTextView textTitle;
        @BindView(R.id.textAddress)
        public MediumSizeTextView textAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
