package app.main.core.helper.home.map.card.item;


import androidx.annotation.NonNull;

import com.pelrotia.pott.R;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gap row of the map card panel where a new year of cards begins; its title row shows
 * getDateText.
 */
public class DateHeaderModel extends AdapterItem<ItemHolder> {
    public final Date date;

    public DateHeaderModel(Date date) {
        this.date = date;
    }

    public String getDateText() {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_map_card_date_gap;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ItemHolder> getViewHolderCreator() {
        return ItemHolder::new;
    }
}
