/*
 * Row holder that binds its annotated view fields from the item view through ButterKnife at
 * construction.
 */
package app.notify.holder;

import android.view.View;

import butterknife.ButterKnife;

import app.recycler.ItemHolder;

public class NotifyItemViewHolder extends ItemHolder {

    public NotifyItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
