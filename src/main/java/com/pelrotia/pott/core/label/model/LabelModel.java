/*
 * Presents one label as a list row with its picture, name, photo-count message, create button and
 * a selectable state view. bindData sets every view on each call, choosing the cover or a
 * placeholder and showing the create button only for labels not yet created. Selection goes
 * through the AttentionStateImageView with a LabelSelectCallback. Creation sends createLabel with
 * the label's name and hands the result to a LabelCreateCallback. Both callbacks hold this model
 * and the holder, and the inherited presenter must be a LabelPresenterImpl.
 */
package com.pelrotia.pott.core.label.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import app.http.common.ObservableUtil;
import com.app.main.feature.label.model.LabelCreateCallback;
import com.app.main.feature.label.model.LabelSelectCallback;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.label.presenter.LabelPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class LabelModel extends PresenterAdapter {

    @NonNull
    public LabelBean labelBean;

    public LabelModel(@NonNull LabelBean labelBean) {
        this.labelBean = labelBean;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The tv_title view is always hidden here; the name goes to tvTitle instead.
        holder.textTitle.setVisibility(View.GONE);
        // labels with photos show their cover, the others a placeholder
        if (labelBean.isHasCreated() && !"0".equals(labelBean.getPhotoNum())) {
            ImageLoader.load(AppContext.context, false, labelBean.getCover(), holder.imageAvatar);
            holder.imagePoint.setVisibility(View.VISIBLE);
        } else {
            holder.imageAvatar.setImageResource(R.drawable.feature_label);
            holder.imagePoint.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(labelBean.getName());

        holder.tvMsg.setText(labelBean.isHasCreated() ? labelBean.getPhotoNum() + "张照片" : "可被创建");
        // Both this line and the message above branch on isHasCreated, so an uncreated label shows
        // the create text and the create button together.
        holder.textCreate.setVisibility(labelBean.isHasCreated() ? View.GONE : View.VISIBLE);

        holder.imagePic.setTitle("确定要删除该标签？");
        // The select state is taken from isSelect on every bind, so a recycled holder is reset to
        // this label's state.
        holder.imagePic.bind(((LabelPresenterImpl) presenter).getActivity(), labelBean.isSelect(),
                R.imageb.ic_label_2, R.imageb.ic_label, new LabelSelectCallback(this, holder));
        holder.textCreate.setOnClickListener(v -> {
            // Every click starts a new createLabel call with the label's current name.
            ObservableUtil.subscribe(ObservableUtil.instance.createLabel(labelBean.getName()), new LabelCreateCallback(this, null, holder));
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_labels;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.tv_title)
        public TextView textTitle;
        @BindView(R.id.textCreate)
        public TextView textCreate;
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.image_point)
        public ImageView imagePoint;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvMsg)
        public TextView tvMsg;
        @BindView(R.id.imagePic)
        public AttentionStateImageView imagePic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
