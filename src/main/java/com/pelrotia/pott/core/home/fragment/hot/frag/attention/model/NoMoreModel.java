package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * Row of the follow feed that marks where the posts already seen begin, or that the feed has no
 * more pages.
 */
public class NoMoreModel extends PresenterAdapter<AttentionPresenterImpl, NoMoreModel.ViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_follow_no_more;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
