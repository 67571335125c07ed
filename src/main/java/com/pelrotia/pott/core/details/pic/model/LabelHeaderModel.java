/*
 * Shows one label header item. bindData sets a 10dp bottom margin, loads the label image, shows
 * the title and description, and shows tvSee only when labelIsSub is false. Tapping the item calls
 * Router.openReportByType with the label id and name. Tapping tvSee passes a subLabel request to
 * ObservableUtil.subscribe with a SubscribeLabelCallback. Both listeners are set again on every
 * bind and read labelInfo at tap time.
 */
package com.pelrotia.pott.core.details.pic.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import lib.app.main.core.details.pic.callback.SubscribeLabelCallback;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class LabelHeaderModel extends PresenterAdapter {
    public CommonDataEntity.LabelInfo labelInfo;

    /**
     * Views are bound by ButterKnife.bind in the constructor, and tvSee is the only one with its
     * own click handler.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.image_pic)
        public ImageView imagePic;
        @BindView(R.id.image_point)
        public ImageView imagePoint;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.tv_see)
        public MediumSizeTextView tvSee;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public LabelHeaderModel(@NonNull CommonDataEntity.LabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_labeldetailheasder;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        ViewHolder viewHolder = (ViewHolder) baseHolder;
        ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).bottomMargin = ScreenUtils.dp2px(10.0f);
        // Loads with the app-wide AppGlobals.context rather than the item view's context.
        ImageLoader.load(AppGlobals.context, false, this.labelInfo.image, viewHolder.imageAvatar);
        viewHolder.imagePoint.setVisibility(View.VISIBLE);
        viewHolder.tvTitle.setText(this.labelInfo.labelName);
        viewHolder.tvMsg.setVisibility(View.VISIBLE);
        // Each visibility change is also reported to VdsAgent right after it is made.
        VdsAgent.onSetViewVisibility(viewHolder.tvMsg, View.VISIBLE);
        viewHolder.tvMsg.setText(this.labelInfo.desc);
        // Example: labelIsSub true gives GONE, so tvSee takes no space, and false gives VISIBLE
        // with the label_on text.
        int seeVisibility = this.labelInfo.labelIsSub ? View.GONE : View.VISIBLE;
        viewHolder.tvSee.setVisibility(seeVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.tvSee, seeVisibility);
        viewHolder.tvSee.setText(R.string.label_on);
        viewHolder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            CommonDataEntity.LabelInfo labelInfo = this.labelInfo;
            // The first two arguments are empty strings and the last is 0, so only the label id
            // and name vary.
            Router.openReportByType("", "", labelInfo.labelId, labelInfo.labelName, 0);
        });
        viewHolder.tvSee.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            CommonDataEntity.LabelInfo labelInfo = this.labelInfo;
            // The callback is given this model, null and the same holder that was bound here.
            ObservableUtil.subscribe(ObservableUtil.instance.subLabel(labelInfo.labelId, labelInfo.labelName), new SubscribeLabelCallback(this, null, viewHolder));
        });
    }
}
