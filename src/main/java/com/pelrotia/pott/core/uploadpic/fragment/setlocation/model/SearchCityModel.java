/*
 * One row in the city search results. It wraps a SearchCityEntity.ListBean and passes it to the
 * presenter's onCitySelected when tapped.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.presenter.SetLocPresenterImpl;

public class SearchCityModel extends PresenterAdapter {

    @NonNull
    public SearchCityEntity.ListBean cityItem;

    public SearchCityModel(@NonNull SearchCityEntity.ListBean cityItem) {
        this.cityItem = cityItem;
    }

    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Country and city are joined by a middle dot, so country "X" and city "Y" show as "X ·
        // Y"; a null part appears as the text null.
        holder.mTextViewContent.setText(cityItem.getCountry() + " · " + cityItem.getCity());

        // Requires presenter to be a SetLocPresenterImpl. Each bind replaces the previous listener
        // on the recycled row, so the tap reports the item currently shown.
        holder.itemView.setOnClickListener(v -> ((SetLocPresenterImpl) presenter).onCitySelected(cityItem));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_city;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.textview_history_city)
        public TextView mTextViewContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
