/*
 * Supplies a recycler row that shows only a title. The adapter inflates item_simple_title, creates
 * a ViewHolder through the returned constructor reference, and bindData copies the title into the
 * row's text view.
 */
package com.pelrotia.pott.common.model;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.recycler.BaseAdapter;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;

/**
 * @Description 一栏只有文字的model
 */
public class SimpleTitleModel extends AdapterItem {

    public String title;

    public SimpleTitleModel(String title) {
        this.title = title;
    }


    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_simple_title;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseViewHolder) {
        final ViewHolder holder = (ViewHolder) baseViewHolder;
        // Set on every bind, so a recycled holder always shows this model's title; a null title is
        // passed to setText as it is.
        holder.textTitle.setText(title);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_title)
        public LargerSizeTextView textTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
