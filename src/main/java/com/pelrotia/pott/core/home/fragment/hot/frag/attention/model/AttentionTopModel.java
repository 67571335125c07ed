/*
 * Header row of the attention list: a fixed layout holding an SVGA animation view. It has no data
 * to bind. Its work is creating the holder, which binds svgEye through ButterKnife, and stopping
 * that animation when the row is unbound.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

/**
 * Description: 关注页面头部Model
 */
public class AttentionTopModel extends PresenterAdapter {

    @Override
    public int getLayoutRes() {
        return R.layout.item_attention_top;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {

    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void unbind(@NonNull ItemHolder itemHolder) {
        ViewHolder h = (ViewHolder) itemHolder;
        super.unbind(h);
        // Runs after super.unbind and stops the SVGA animation so it does not keep playing on a
        // detached or recycled holder.
        h.svgEye.stopAnimation();
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.svgEye)
        public SVGAImageView svgEye;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
