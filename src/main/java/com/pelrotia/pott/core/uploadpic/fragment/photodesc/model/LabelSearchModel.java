/*
 * Displays one label search result and lets the user pick an existing label or create a new one.
 * An existing label shows a description or photo count and a right-side icon, while a label not
 * yet created shows a create button instead. Tapping the row reports the label through
 * selectListener, which the owner sets after construction. Tapping create sends a create request
 * for the label's name.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.framework.Utils;

import app.http.common.ObservableUtil;
import app.upload.photodesc.item.LabelCreateCallback;
import app.label.presenter.BaseLabelItemModel;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class LabelSearchModel extends BaseLabelItemModel {
    public LabelBean label;
    /**
     * Null unless the owner sets it; in that case row taps do nothing.
     */
    public Utils.Callback<LabelBean> selectListener;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_topic_search_item;
    }

    public LabelSearchModel(LabelBean label) {
        this.label = label;
    }

    /**
     * Static accessor that returns the listener as a raw Callback.
     */
    public static Utils.Callback getSelectListener(LabelSearchModel model) {
        return model.selectListener;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(label.getName());
        String msg = "";
        if (label.isHasCreated()) {
            // Example: a created label with an empty description and 12 photos shows "12", and one
            // with the description "Coffee" shows "Coffee"; an uncreated label shows an empty
            // message.
            msg = TextUtils.isEmpty(label.getDesc()) ? label.getPhotoNum() + "" : label.getDesc();
        }
        viewHolder.tvMsg.setText(msg.equals("") ? "" : msg);
        int createVisibility = label.isHasCreated() ? View.GONE : View.VISIBLE;
        viewHolder.createTv.setVisibility(createVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.createTv, createVisibility);
        viewHolder.rightIv.setVisibility(label.isHasCreated() ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Only created labels can be selected; an uncreated row responds only through its
            // create button.
            if (selectListener != null && label.isHasCreated()) {
                selectListener.call(label);
            }
        });
        viewHolder.createTv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The server result goes to LabelCreateCallback, which receives this model and null as
            // its second argument.
            ObservableUtil.subscribe(ObservableUtil.instance.createLabel(label.getName()), new LabelCreateCallback(this, null));
        });
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.iv_right)
        public ImageView rightIv;
        @BindView(R.id.tv_create)
        public TextView createTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
