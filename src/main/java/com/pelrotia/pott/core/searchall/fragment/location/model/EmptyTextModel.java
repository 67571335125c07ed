/*
 * Renders a single-label row from item_empty_text; bindData writes the given text into tvLogo, or
 * a fallback string resource when the text is empty.
 */
package com.pelrotia.pott.core.searchall.fragment.location.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;

import app.flow.presenter.BasePresenter;
import app.common.album.StringUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class EmptyTextModel extends PresenterAdapter<BasePresenter, EmptyTextModel.ViewHolder> {

    public String text;

    public EmptyTextModel(String text) {
        this.text = text;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // Unlike EmptyPicTextModel, both branches set the label, so each bind replaces whatever
        // text the holder showed before.
        if (!StringUtils.isEmpty(text)) {
            holder.title.setText(text);
        } else {
            // The fallback is read through the label's own Context, so it follows that context's
            // resources and locale.
            holder.title.setText(holder.title.getContext().getResources().getString(R.string.empty_text_title));
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_empty_text;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tvLogo)
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
