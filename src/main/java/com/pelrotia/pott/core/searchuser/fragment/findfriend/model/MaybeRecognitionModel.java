/*
 * Represents one "may know" user row in a presenter-driven list, holding the user bean, an
 * optional tip line and a soft reference to the host activity. The holder made by
 * getViewHolderCreator, inflated from getLayoutRes, is filled by bindData. bindData sets the
 * avatar, nickname and description, and a follow toggle whose clicks go to
 * MaybeRecognitionAttentionListener. It shows the tip only when the tip is non-empty. Tapping the
 * row opens the user's profile by uid.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.model;

import app.ui.util.RelationUtils;

import app.filter.ui.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.common.album.Router;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.searchuser.findfriend.adapter.MaybeRecognitionAttentionListener;
import app.ui.presenter.PresenterAdapter;

import java.lang.ref.SoftReference;

public class MaybeRecognitionModel extends PresenterAdapter {

    @NonNull
    public MayBeRecogEntity.ListBean bean;
    /**
     * Holding the activity softly keeps this row from making it strongly reachable, so get()
     * returns null once the reference has been cleared.
     */
    public SoftReference<Activity> activityRef;
    public String tip;

    public MaybeRecognitionModel(Activity activity,@NonNull MayBeRecogEntity.ListBean bean, String tip) {
        this.bean = bean;
        this.tip = tip;
        activityRef = new SoftReference<>(activity);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageAvatar)
        public CircleImageView imageAvatar;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tvMsg)
        public TextView tvMsg;

        @BindView(R.id.imageAttention)
        public AttentionStateImageView imageAttention;

        @BindView(R.id.mTvRecognitionTip)
        public TextView mTvRecognitionTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_maybe_recognition_2;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(viewHolder.itemView.getContext(), true, bean.getAvatar(), viewHolder.imageAvatar);
        viewHolder.tvTitle.setText(bean.getNickName());
        // The toggle starts in the followed state when RelationUtils counts the bean's relation as
        // followed, and picks between the two icons given.
        viewHolder.imageAttention.bind(activityRef.get(), RelationUtils.isFollowed(bean.getRelation()),
                R.mipmap.icon_add_ok, R.mipmap.common_icon_add, new MaybeRecognitionAttentionListener(this, viewHolder));
        viewHolder.tvMsg.setText(bean.getDesc());
        // A null or empty tip hides the label entirely (GONE, taking no space), and any other text
        // shows it.
        int visibility = TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE;
        viewHolder.mTvRecognitionTip.setVisibility(visibility);
        // The same visibility value is reported to VdsAgent so the tracked state matches the view.
        VdsAgent.onSetViewVisibility(viewHolder.mTvRecognitionTip, visibility);
        viewHolder.mTvRecognitionTip.setText(tip);

        // The listener captures this model's bean, so a recycled holder that rebinds to another
        // model gets a new listener with the new uid.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Router.openUserProfileById(bean.getUid());
        });
    }
}
