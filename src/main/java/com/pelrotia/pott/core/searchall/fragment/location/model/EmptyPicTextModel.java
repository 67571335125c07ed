/*
 * Renders a single-label row from item_empty_pic_text whose tvLogo shows the given text.
 * getLayoutRes and getViewHolderCreator give the PresenterAdapter base its layout and holder
 * factory, and bindData fills the holder.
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

public class EmptyPicTextModel extends PresenterAdapter<BasePresenter, EmptyPicTextModel.ViewHolder> {
    public String text;

    public EmptyPicTextModel(String text) {
        this.text = text;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // When text is empty the label is not written, so it keeps whatever it already shows.
        if (!StringUtils.isEmpty(text)) {
            holder.title.setText(text);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_empty_pic_text;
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
            // Fills title from the view so bindData can use it.
            ButterKnife.bind(this, view);
        }
    }
}
