/*
 * Shows one function of a photo-edit panel as a recycler item: an edit type's icon and title plus
 * a circular progress value. The base adapter takes the layout and holder factory from this
 * presenter. The holder binds its views through ButterKnife, and bindData fills them from the
 * three fields and routes taps to the callback.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.enitity.data.PhotoEditType;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class ItemFuncPanelModel extends PresenterAdapter {

    /**
     * Passed to the progress bar's setProgressInLimit on each bind, so a changed value shows only
     * after a rebind.
     */
    public int progress;
    public Utils.Callback<PhotoEditType.EditType> callback;
    public PhotoEditType.EditType editType;

    public ItemFuncPanelModel(PhotoEditType.EditType editType,int progress,
                              Utils.Callback<PhotoEditType.EditType> callback) {
        this.editType = editType;
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.imageFuncCover.setImageResource(editType.getIconResId());
        viewHolder.textFuncTitle.setText(editType.getTitle());
        viewHolder.circleProgressBar.setProgressInLimit(progress);

        // Set again on every bind, so a recycled holder reports the edit type of its latest
        // presenter; a null callback leaves only the tracking call.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (null != callback) {
                callback.onResult(editType);
            }
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_func_panel;
    }

    /**
     * The generated binding class injects the views in the constructor, before bindData can use
     * them.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_func_cover)
        public ImageView imageFuncCover;
        @BindView(R.id.circle_progress_bar)
        public CustomCircleProgressBar circleProgressBar;
        @BindView(R.id.text_func_title)
        public TextView textFuncTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
