/*
 * Shows a single line of tip text as one list row. The adapter creates the ViewHolder from the
 * layout returned by getLayoutRes and passes it to bindData. bindData copies the text given to the
 * constructor into the holder's text view.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class LocationCityFilterTipModel extends PresenterAdapter {

    /**
     * Set once in the constructor and written to the view again on each bind. Null is passed to
     * setText unchanged.
     */
    public String text;

    public LocationCityFilterTipModel(String text) {
        this.text = text;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        holder.textNotOpenTitleTip.setText(text);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_location_city_not_open_tip;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_not_open_title_tip)
        public TextView textNotOpenTitleTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
