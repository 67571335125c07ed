/*
 * Wraps one country code entry as a presenter-backed list row. Binding shows the country and
 * Chinese-name fields and attaches a click listener that passes the entry to the presenter.
 */
package com.pelrotia.pott.core.register.fragment.frag_phone_area_select.countrycode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.CountryCodeEntity;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.text.MessageFormat;

public class CountryCodeItem extends PresenterAdapter {
    public CountryCodeEntity.Bean item;

    public static class ViewHolder extends ItemHolder {
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name_view);
        }
    }

    public CountryCodeItem(CountryCodeEntity.Bean item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        super.bindData(holder);
        // MessageFormat substitutes the country value, a literal plus sign and then the name_cn
        // value into the row text.
        holder.nameView.setText(MessageFormat.format("{0}+{1}", new Object[]{this.item.getCountry(), this.item.getName_cn()}));
        // A new listener is attached on each bind, so a recycled row always reports the item bound
        // most recently.
        holder.itemView.setOnClickListener(new CountryItemClickListener(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_country_code;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference serves as the factory that builds a ViewHolder from the
        // inflated item_country_code view.
        return ViewHolder::new;
    }
}
