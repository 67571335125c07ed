/*
 * Base holder that wraps a non-null item view and reads an adapter position stored as a view tag.
 */
package app.ui.recycler.adapter;

import android.view.View;

import com.pelrotia.pott.R;

/**
 * ItemView视图持有者
 */
public abstract class ItemViewHolder {

    /**
     * ItemView
     */
    public final View itemView;

    public ItemViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }

        this.itemView = itemView;
    }

    /**
     * Unboxes the tag under R.id.tag_view_holder, so it throws if that tag is absent or not an
     * Integer.
     */
    public static int getTagPosition(View v) {
        return (int) v.getTag(R.id.tag_view_holder);
    }

}
