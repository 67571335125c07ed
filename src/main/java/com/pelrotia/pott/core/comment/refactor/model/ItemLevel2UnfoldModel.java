/*
 * Presents one recycler row that shows how many level-two comments are folded away and lets the
 * user unfold them. bindData fills the holder that getViewHolderCreator builds from the layout in
 * getLayoutRes. A tap hands the stored comment list and the row's position to unfoldListener.
 */
package com.pelrotia.pott.core.comment.refactor.model;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;

import java.util.List;

public class ItemLevel2UnfoldModel extends PresenterAdapter {

    public List<ItemLevel2Comment> comments;

    /**
     * Read when the tip is tapped, not at bind time, so it may be set or replaced after binding;
     * while it is null, taps do nothing.
     */
    public Utils.ItemClickCallback<List<ItemLevel2Comment>, Integer> unfoldListener;

    public ItemLevel2UnfoldModel(List<ItemLevel2Comment> comments) {
        this.comments = comments;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder2) {
        ViewHolder holder = (ViewHolder) holder2;

        // The tip is hidden when isEmptyList reports the list empty; otherwise it shows the list
        // size, e.g. three comments format the tip string with 3.
        int visibility = CommonUtils.isEmptyList(comments) ? View.GONE : View.VISIBLE;
        holder.textUnfoldCommentTip.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(holder.textUnfoldCommentTip, visibility);
        // nullToEmptyList keeps size() from running on a null list.
        holder.textUnfoldCommentTip.setText(CommonUtils.getFormattedString(R.string.item_level2_unfold_unfold_comment_tip, CommonUtils.nullToEmptyList(comments).size()));
        holder.textUnfoldCommentTip.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (unfoldListener != null) {
                // getAdapterPosition is read at tap time, so the position reflects any moves since
                // binding.
                unfoldListener.onClick(comments, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_level2_unfold;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_unfold_comment_tip)
        public MediumSizeTextView textUnfoldCommentTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
