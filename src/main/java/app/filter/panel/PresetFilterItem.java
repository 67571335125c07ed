/*
 * Renders one preset filter in a list with an optional tag label, a name and a background that
 * marks selection. The filter is fixed at construction and its hash code becomes the item id.
 * selected is a public flag the caller sets before rebinding.
 */
package app.filter.panel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.R;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class PresetFilterItem extends AdapterItem {
    public final MMPresetFilter filter;
    public boolean selected = false;

    public PresetFilterItem(MMPresetFilter filter) {
        this.filter = filter;
        // The id follows the filter's hashCode, so the same filter object yields the same id
        // across rebuilt lists.
        id(this.filter.hashCode());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.moment_filter_list_item;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        PresetFilterHolder filterItem = (PresetFilterHolder) holder;
        super.bindData(holder);
        String tag = filter.getTag();
        // A null or empty tag hides the tag view with GONE so it takes no space. Otherwise the
        // view is shown with the tag text.
        if (!TextUtils.isEmpty(tag)) {
            filterItem.tagText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(filterItem.tagText, View.VISIBLE);
            filterItem.tagText.setText(tag);
        } else {
            filterItem.tagText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(filterItem.tagText, View.GONE);
        }
        // An unselected item sets the background INVISIBLE rather than GONE, which keeps the
        // cell's layout the same size.
        if (selected) {
            View backgroundView = PresetFilterHolder.getBackgroundView(filterItem);
            backgroundView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(backgroundView, View.VISIBLE);
        } else {
            View backgroundView = PresetFilterHolder.getBackgroundView(filterItem);
            backgroundView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(backgroundView, View.INVISIBLE);
        }
        // A null or empty name clears nameText.
        if (!TextUtils.isEmpty(filter.getName())) {
            filterItem.nameText.setText(filter.getName());
        } else {
            filterItem.nameText.setText("");
        }
    }

    @Override
    public boolean isItemTheSame(@NonNull AdapterItem other) {
        return super.isItemTheSame(other);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @NonNull
            @Override
            public ItemHolder create(@NonNull View v) {
                return new PresetFilterHolder(v);
            }
        };
    }

    public static class PresetFilterHolder extends ItemHolder {
        public TextView nameText;
        public TextView tagText;
        public View backgroundView;

        public PresetFilterHolder(View v) {
            super(v);
            ImageView imgView = (ImageView) v.findViewById(R.id.moment_filter_item_img);
            nameText = (TextView) v.findViewById(R.id.moment_filter_item_text);
            tagText = (TextView) v.findViewById(R.id.moment_filter_tag);
            backgroundView = v.findViewById(R.id.moment_filter_item_bg);
        }

        /**
         * Static accessor that bindData uses in both selection branches.
         */
        public static View getBackgroundView(PresetFilterHolder holder) {
            return holder.backgroundView;
        }
    }
}
