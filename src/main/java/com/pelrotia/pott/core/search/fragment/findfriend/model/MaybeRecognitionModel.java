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

/**
 * List row for one MayBeRecogEntity user with an optional tip line. Tapping the row opens that
 * user's profile.
 */
public class MaybeRecognitionModel extends PresenterAdapter {

    @NonNull
    public MayBeRecogEntity.ListBean bean;
    /**
     * Held softly so the row does not keep the activity alive. get() can then return null, and
     * that null is what bindAttentionState receives.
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
        ViewHolder holder = (ViewHolder) recyclerViewHolder;
        ImageLoader.load(AppContext.context, true,  bean.getAvatar(), holder.imageAvatar);
        holder.tvTitle.setText(bean.getNickName());
        // The attention icon follows the server relation value. The listener is given both this
        // model and the holder.
        holder.imageAttention.bind(activityRef.get(), RelationUtils.isFollowed(bean.getRelation()),
                2131558462, 2131558404, new MaybeAttentionListener(this, holder));
        holder.tvMsg.setText(bean.getDesc());
        // A null or empty tip hides the tip line instead of leaving a blank gap.
        int visibility = TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE;
        holder.mTvRecognitionTip.setVisibility(visibility);
        // Reports the same visibility to VdsAgent so its tracking sees the change.
        VdsAgent.onSetViewVisibility(holder.mTvRecognitionTip, visibility);
        // Set on every bind because holders are reused across rows.
        holder.mTvRecognitionTip.setText(tip);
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
        return 2131493019;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(2131296458)
        public CircleImageView imageAvatar;
        @BindView(2131296919)
        public TextView tvTitle;
        @BindView(2131296882)
        public TextView tvMsg;
        @BindView(2131296454)
        public AttentionStateImageView imageAttention;
        @BindView(2131296896)
        public TextView mTvRecognitionTip;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
