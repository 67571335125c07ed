/*
 * Shows one suggested user from a MayBeRecogEntity.ListBean: avatar, nickname, description and an
 * optional tip line. A ">" mark takes the place of the add button. Tapping anywhere on the row
 * opens that user's profile by uid through Router. The tvAdd and tip visibility changes are also
 * reported to VdsAgent right after they are set.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import app.common.album.Router;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

/**
 * Description : 可能认识的人
 */
public class MaybeRecognitionModel extends PresenterAdapter {

    @NonNull
    public MayBeRecogEntity.ListBean listBean;
    /**
     * Optional text for the tip line; null or empty hides that line.
     */
    public String tip;

    public MaybeRecognitionModel(@NonNull MayBeRecogEntity.ListBean listBean, String tip){
        this.listBean = listBean;
        this.tip = tip;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_maybe_recognition;
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // ViewHolder::new fits the creator's single method, which takes a View.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder) h;
        ImageLoader.load(AppContext.context, true, listBean.getAvatar(), holder.imageAvatar);
        holder.tvTitle.setText(listBean.getNickName());
        // These lines turn the add slot into a plain ">" label. The image is hidden, and the text
        // view is shown with a transparent background and the color_ff62d0 text color.
        holder.imageAdd.setVisibility(View.GONE);
        holder.tvAdd.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.tvAdd, View.VISIBLE);
        holder.tvAdd.setText(">");
        holder.tvAdd.setBackgroundColor(AppContext.context.getResources().getColor(R.color.transparent));
        holder.tvAdd.setTextColor(AppContext.context.getResources().getColor(R.color.color_ff62d0));
        holder.tvMsg.setText(listBean.getDesc());
        // TextUtils.isEmpty treats null the same as "", so both hide the tip. Visibility is set in
        // both cases, so a reused holder never keeps the tip state from an earlier bind.
        boolean isEmpty = TextUtils.isEmpty(tip);
        holder.mTvRecognitionTip.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.mTvRecognitionTip, isEmpty ? View.GONE : View.VISIBLE);
        holder.mTvRecognitionTip.setText(tip);
        // The uid is read from listBean when the tap happens.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Router.openUserProfileById(listBean.getUid());
        });
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_add)
        public ImageView imageAdd;
        @BindView(R.id.image_pic)
        public ImageView imagePic;
        @BindView(R.id.image_point)
        public ImageView imagePoint;
        @BindView(R.id.tv_add)
        public TextView tvAdd;
        @BindView(R.id.tv_recognition_tip)
        public TextView mTvRecognitionTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
