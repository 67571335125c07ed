package com.pelrotia.pott.core.uploadpic.fragment.setlocation.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import common.framework.recycler.adapter.factory.HolderFactory;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchPoiEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.presenter.SetLocPresenterImpl;

/**
 * List row for one place search result, showing its name above its address.
 */
public class SearchPoiModel extends PresenterAdapter {

    @NonNull
    public SearchPoiEntity.ListBean poiItem;

    public SearchPoiModel(@NonNull SearchPoiEntity.ListBean poiItem) {
        this.poiItem = poiItem;
    }


    @Override
    public void bindViewHolder(@NonNull ItemHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTextViewTile.setText(poiItem.getName());
        holder.mTextViewMsg.setText(poiItem.getAddress());

        // The presenter must be a SetLocPresenterImpl, or the click throws ClassCastException.
        holder.itemView.setOnClickListener(v -> ((SetLocPresenterImpl) presenter).onPoiSelected(poiItem));
    }

    @NonNull
    @Override
    public HolderFactory<ViewHolder> createHolderFactory() {
        // Creates a new ViewHolder for each row view handed to it.
        return new HolderFactory() {
            @NonNull
            @Override
            public ItemHolder createViewHolder(@NonNull View convertView) {
                return new ViewHolder(convertView);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return 2131493050;
    }

    public static class ViewHolder extends ItemHolder {
        /**
         * The id is spelled textview_tiitle and must match the row layout exactly.
         */
        @BindView(R.id.textview_tiitle)
        public TextView mTextViewTile;

        @BindView(R.id.textview_msg)
        public TextView mTextViewMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
