/*
 * One row in the upload-history city list. It holds a country, province and city, shows only the
 * city, and forwards all three to the presenter when tapped.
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
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.presenter.SetLocPresenterImpl;

public class HistoryCityModel extends PresenterAdapter {

    public String country;

    public String city;
    @NonNull
    public String province;

    public HistoryCityModel(@NonNull String country, String province, String city) {
        this.province = province;
        this.country = country;
        this.city = city;
    }

    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTextViewContent.setText(city);

        // presenter must be a SetLocPresenterImpl, or the tap throws ClassCastException. The
        // listener is set again on every bind, replacing the one left by the holder's previous
        // item.
        holder.itemView.setOnClickListener(v -> ((SetLocPresenterImpl) presenter).onUploadCitySelect(country, province, city));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_history_city;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.textview_history_city)
        public TextView mTextViewContent;

        /**
         * ButterKnife.bind fills mTextViewContent from itemView through the generated binding
         * class.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
