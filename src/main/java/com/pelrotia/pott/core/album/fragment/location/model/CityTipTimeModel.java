/*
 * List item model that shows one time string as a header row. It supplies the item_city_tip_time
 * layout and gives the adapter a factory for its ViewHolder. When bound, it writes the stored time
 * into that holder's text view.
 */
package com.pelrotia.pott.core.album.fragment.location.model;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import com.pelrotia.pott.R;

public class CityTipTimeModel extends PresenterAdapter {

    public String time;

    public CityTipTimeModel(String time) {
        this.time = time;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_city_tip_time;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference is the factory the adapter calls with each inflated item view.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        // The cast holds only when the adapter built the holder through getViewHolderCreator
        // above.
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        viewHolder.textCityTime.setText(time);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_city_time)
        public MediumSizeTextView textCityTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means textCityTime is set before bindData can run.
            ButterKnife.bind(this, itemView);
        }
    }

}
