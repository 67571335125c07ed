/*
 * Wraps one POI search result as a row for a presenter-driven list. It supplies the row layout and
 * a factory for its ViewHolder, and bindData fills the row from the item. bindData shows the POI
 * name as the title and its address as the message, and attaches a click listener that holds this
 * model.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.ui.presenter.PresenterAdapter;

public class AddLocationModel extends PresenterAdapter {
    @NonNull
    public PoiSearchResult.PoiItem poiItem;

    public AddLocationModel(@NonNull PoiSearchResult.PoiItem listBean) {
        this.poiItem = listBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_add_loc;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        viewHolder.mTextViewTitle.setText(this.poiItem.getName());
        viewHolder.mTextViewMsg.setText(this.poiItem.getAddress());
        // A new listener is attached on each bind, replacing the one from any model the recycled
        // row showed before.
        viewHolder.itemView.setOnClickListener(new PoiItemClickListener(this));
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter uses this factory to build holders, and the cast in bindData depends on it
        // returning this ViewHolder type.
        return new BaseAdapter.ViewHolderCreator<ViewHolder>() {
            @Override
            @NonNull
            public ViewHolder create(@NonNull View view) {
                return new ViewHolder(view);
            }
        };
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_view_msg)
        public TextView mTextViewMsg;
        @BindView(R.id.text_view_title)
        public TextView mTextViewTitle;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor means both TextViews are set before any bindData call
            // uses them.
            ButterKnife.bind(this, view);
        }
    }
}
