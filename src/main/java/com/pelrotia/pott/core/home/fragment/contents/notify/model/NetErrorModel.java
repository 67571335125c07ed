/*
 * A messages-list row with no data of its own, inflated from item_notify_net_error, whose tap asks
 * the presenter to load the notifications again.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.presenter.NotifyPresenterImpl;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * Row shown under the messages when loading them failed; a tap loads them again.
 */
public class NetErrorModel extends PresenterAdapter<NotifyPresenterImpl, ItemHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_net_error;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ItemHolder> getViewHolderCreator() {
        return ItemHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // presenter is set from outside, and until then a tap does nothing; false is passed as
            // getNotify's isFirstLoad flag.
            if (presenter != null) {
                presenter.getNotify(false);
            }
        });
    }
}
