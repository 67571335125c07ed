/*
 * One row in the place search results. It shows a PoiItem's name over its address and hands the
 * item to the presenter's onPoiSelected when tapped.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.model;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.presenter.SetLocPresenterImpl;

public class SearchPoiModel extends PresenterAdapter {

    @NonNull
    public PoiSearchResult.PoiItem poiItem;

    public SearchPoiModel(@NonNull PoiSearchResult.PoiItem poiItem) {
        this.poiItem = poiItem;
    }


    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTextViewTile.setText(poiItem.getName());
        holder.mTextViewMsg.setText(poiItem.getAddress());

        // The cast assumes presenter is a SetLocPresenterImpl. The click listener is reset on each
        // bind, so a recycled row always reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> ((SetLocPresenterImpl) presenter).onPoiSelected(poiItem));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_poi;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.textview_tiitle)
        public TextView mTextViewTile;

        @BindView(R.id.textview_msg)
        public TextView mTextViewMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills both text views from itemView through the generated binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
