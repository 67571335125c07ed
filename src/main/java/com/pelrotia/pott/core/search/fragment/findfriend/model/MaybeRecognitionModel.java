/*
 * List row for a person the user may know. It shows the entry's avatar, nickname and description,
 * plus a follow button whose starting state comes from the entry's relation. An optional tip line
 * appears below, and tapping the row opens that user's profile. The activity is held only through
 * a soft reference, and follow clicks go to a MaybeAttentionListener given this model and the
 * holder.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.model;

import app.common.album.Router;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import com.client.main.core.search.fragment.findfriend.model.MaybeAttentionListener;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import java.lang.ref.SoftReference;
import app.ui.util.RelationUtils;
import com.pelrotia.pott.R;

public class MaybeRecognitionModel extends PresenterAdapter {

    @NonNull
    public MayBeRecogEntity.ListBean bean;
    /**
     * Because the reference is soft, the activity can be collected while this model lives on. In
     * that case get() returns null, and that null is what the follow button receives.
     */
    public SoftReference<Activity> activityRef;
    public String tip;

    public MaybeRecognitionModel(Activity activity, @NonNull MayBeRecogEntity.ListBean bean, String tip) {
        this.bean = bean;
        this.tip = tip;
        this.activityRef = new SoftReference<>(activity);
    }

    @Override
    public void bindViewHolder(@NonNull ItemHolder recyclerViewHolder) {
        // The cast holds because createViewHolder builds this class's ViewHolder.
        ViewHolder holder = (ViewHolder) recyclerViewHolder;
        ImageLoader.load(AppContext.context, true,  bean.getAvatar(), holder.imageAvatar);
        holder.tvTitle.setText(bean.getNickName());
        holder.imageAttention.bind(activityRef.get(), RelationUtils.isFollowed(bean.getRelation()),
                R.imageb.ic_visit_2, R.imageb.ic_visit, new MaybeAttentionListener(this, holder));
        holder.tvMsg.setText(bean.getDesc());
        // A null or empty tip hides the line. For example, tip "" gives GONE, while any non-empty
        // text gives VISIBLE.
        int visibility = TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE;
        holder.mTvRecognitionTip.setVisibility(visibility);
        // VdsAgent is passed the same view and visibility that were just applied.
        VdsAgent.onSetViewVisibility(holder.mTvRecognitionTip, visibility);
        holder.mTvRecognitionTip.setText(tip);
        // A new listener is set on every bind, replacing the one left by an earlier row that used
        // this holder.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Router.openUserProfileById(bean.getUid());
        });
    }

    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> createViewHolder() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maybe_recognition;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.coordinator)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title_2)
        public TextView tvTitle;
        @BindView(R.id.tv_msg_2)
        public TextView tvMsg;
        @BindView(R.id.image_attention_2)
        public AttentionStateImageView imageAttention;
        @BindView(R.id.tv_recognition_tip)
        public TextView mTvRecognitionTip;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
