/*
 * Binds one marked place to a row: its image, address and photo count, plus a favourite toggle.
 * bindData fills the holder that getViewHolderCreator builds from the getLayoutRes layout. Tapping
 * the row opens the place's detail page. The toggle is given the presenter's activity, so the
 * presenter on this model must be a MomentPresenterImpl before binding.
 */
package com.pelrotia.pott.core.moment.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.moment.presenter.MomentPresenterImpl;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateTextView;

import app.recycler.BaseAdapter.ViewHolderCreator;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.module.common.business.mark.callback.PreviewParams;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;

public class MarkModel extends PresenterAdapter {

    @NonNull
    public MomentsEntity.ListBean.MarkListBean mark;

    public MarkModel(@NonNull MomentsEntity.ListBean.MarkListBean mark) {
        this.mark = mark;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        // The image is loaded from the mark's guid, not from an address or URL field.
        ImageLoader.load(viewHolder.itemView.getContext(), false, mark.getGuid(), viewHolder.imageAvatar);
        viewHolder.tvName.setText(mark.getAddress());
        // The photo count fills the %s placeholder ahead of a fixed label.
        viewHolder.tvMsg.setText(String.format("%s张照片", mark.getPhotoNum()));

        // The listener is replaced on every bind, so a reused holder always opens the place it now
        // shows.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openLocaDetailById("sid", mark.getSid());
        });

        // Sets the text of the confirmation asked before a favourite is removed.
        viewHolder.tvAttention.setDialogTitle("是否确定取消收藏此地点");
        // The toggle starts as marked only when isMark equals 1; any other value shows the
        // unmarked label. PreviewParams carries this model and the holder to the widget.
        viewHolder.tvAttention.bind(((MomentPresenterImpl) presenter).getActivity(),
                mark.getIsMark() == 1, "收藏", "已收藏", new PreviewParams(this, viewHolder));
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_mark;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.tv_attention)
        public AttentionStateTextView tvAttention;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields here, so they are set once the constructor
            // returns.
            ButterKnife.bind(this, itemView);
        }

    }
}
