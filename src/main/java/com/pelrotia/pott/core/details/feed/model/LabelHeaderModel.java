/*
 * Supplies the header row for a label's feed list. It holds the LabelInfo passed in and, on bind,
 * shows the avatar, name and description. It offers a subscribe button only while the label is not
 * subscribed, and wires taps on the row and the button. A tap on the row routes with the label id
 * and name. A tap on the button starts a subscription request whose result goes to
 * LabelSubscribeCallback, along with this model and the holder.
 */
package com.pelrotia.pott.core.details.feed.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.details.feed.item.LabelSubscribeCallback;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class LabelHeaderModel extends PresenterAdapter {

    public CommonDataEntity.LabelInfo labelInfo;

    public LabelHeaderModel(@NonNull CommonDataEntity.LabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_label_header;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (LabelHeaderModel.ViewHolder) itemHolder;

        // The cast assumes the item view is a RecyclerView child; the 10dp bottom margin is set
        // again on every bind.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dpToPx(10f);

        // Loads with the app-wide context rather than the item view's context, unlike
        // DetailHeaderModel.
        ImageLoader.load(AppGlobals.context, false, labelInfo.image, viewHolder.imageAvatar);

        viewHolder.imagePoint.setVisibility(View.VISIBLE);
        viewHolder.tvTitle.setText(labelInfo.labelName);
        viewHolder.tvMsg.setVisibility(View.VISIBLE);
        viewHolder.tvMsg.setText(labelInfo.desc);

        // 是否显示关注标签
        viewHolder.tvSee.setVisibility(labelInfo.labelIsSub ? View.GONE : View.VISIBLE);
        viewHolder.tvSee.setText(R.string.label_see);

        // Listeners are replaced on each bind and read labelInfo from this model at tap time, so a
        // reused holder acts on the label last bound.
        viewHolder.itemView.setOnClickListener(v -> {
            Router.openReportByType("", "", labelInfo.labelId, labelInfo.labelName, 0);
        });

        viewHolder.tvSee.setOnClickListener(v -> {
            ObservableUtil.subscribe(ObservableUtil.instance.subLabel(labelInfo.labelId, labelInfo.labelName), new LabelSubscribeCallback(this, null, viewHolder));
        });
    }


    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<LabelHeaderModel.ViewHolder> getViewHolderCreator() {
        return LabelHeaderModel.ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.image_point)
        public ImageView imagePoint;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_pic)
        public ImageView imagePic;
        @BindView(R.id.tv_see)
        public MediumSizeTextView tvSee;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the six annotated fields, so item_label_header must contain each id.
            ButterKnife.bind(this, itemView);
        }
    }
}
