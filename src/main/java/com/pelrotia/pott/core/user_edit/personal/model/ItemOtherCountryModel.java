/*
 * A list row for one country: it shows the country name, shows the more icon only when the country
 * has provinces, and on click hands the callback a list of provinces together with the country
 * name. A country without provinces is passed on as a single synthetic Province carrying the
 * country's own name, so the receiver always gets at least one entry.
 */
package com.pelrotia.pott.core.user_edit.personal.model;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.momocv.R;
import com.pelrotia.pott.core.user_edit.personal.entity.UserAreaDataEntity;
import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class ItemOtherCountryModel extends PresenterAdapter {

    public UserAreaDataEntity.Country country;
    /**
     * Set after construction; while it is null a click builds the list but sends it nowhere.
     */
    public Utils.ItemClickCallback<List<UserAreaDataEntity.Province>, String> callback;

    public ItemOtherCountryModel(UserAreaDataEntity.Country country) {
        this.country = country;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Example: a country with three provinces shows the icon; one whose province list is empty
        // shows none, since tapping it selects the country itself.
        viewHolder.imageMore.setVisibility(CommonUtils.isEmptyList(country.getProvince()) ? View.GONE : View.VISIBLE);
        viewHolder.textName.setText(country.getCountry());
        ClickUtils.setOnClick(viewHolder.itemView, o -> {
            List<UserAreaDataEntity.Province> list = new ArrayList<>();
            if (CommonUtils.isEmptyList(country.getProvince())) {
                UserAreaDataEntity.Province province = new UserAreaDataEntity.Province();
                province.setName(country.getCountry());
                list.add(province);
            } else {
                // Copied into a new list, so the receiver can add or remove entries without
                // touching the country's own province list.
                list.addAll(country.getProvince());
            }
            if (callback != null) {
                callback.onItemClick(list, country.getCountry());
            }
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return view -> new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_other_country;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_name)
        public TextView textName;
        @BindView(R.id.image_more)
        public ImageView imageMore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
