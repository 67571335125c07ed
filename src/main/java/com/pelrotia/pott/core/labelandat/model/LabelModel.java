/*
 * Shows one LabelBean as an item_at row that can be selected and, if the label does not exist yet,
 * created. bindData picks the dot image and the large avatar from the bean's guid, head cover,
 * created flag and photo count, then builds the subtitle. It shows the create button only for
 * uncreated labels. Selection goes through the AttentionStateImageView, which is bound with a
 * LabelSelectClickListener; a row click triggers its activate or deactivate operation. The create
 * button sends a createLabel request through ObservableUtil, answered to a LabelCreateCallback
 * given this model and holder.
 */
package com.pelrotia.pott.core.labelandat.model;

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
import com.pelrotia.pott.core.labelandat.presenter.BaseLabelAndAtPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.label.presenter.BaseLabelItemModel;
import app.label.presenter.LabelCreateCallback;
import app.label.presenter.LabelSelectClickListener;
import app.http.common.ObservableUtil;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class LabelModel extends BaseLabelItemModel {

    @NonNull
    public LabelBean label;

    public LabelModel(@NonNull LabelBean label) {
        this.label = label;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // Valid only for holders from getViewHolderCreator; the presenter casts below likewise
        // require a BaseLabelAndAtPresenterImpl.
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.textTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.textTitle, View.GONE);
        // The dot image has three cases. With a guid, the head cover load is started and then
        // icon_label is set right away. With no guid and no head cover, the label_point resource
        // is used. Otherwise the head cover is loaded.
        if (!TextUtils.isEmpty(label.getGuid())) {
            ImageLoader.load(((BaseLabelAndAtPresenterImpl)presenter).getActivity(), false, label.getHeadCover(), viewHolder.imagePoint);
            viewHolder.imagePoint.setImageResource(R.mipmap.icon_label);
        } else if (TextUtils.isEmpty(label.getHeadCover())) {
            viewHolder.imagePoint.setImageResource(R.mipmap.label_point);
        } else {
            ImageLoader.load(((BaseLabelAndAtPresenterImpl)presenter).getActivity(), false, label.getHeadCover(), viewHolder.imagePoint);
        }

        // The cover and the dot are shown only for a created label whose photo count is not the
        // string "0"; a null count also passes this test. Otherwise the avatar falls back to
        // icon_label and the dot is hidden, overriding any visibility left from an earlier bind.
        if (label.isHasCreated() && !"0".equals(label.getPhotoNum())) {
            ImageLoader.load(viewHolder.itemView.getContext(), false, label.getCover(), viewHolder.imageAvatar);
            viewHolder.imagePoint.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageAvatar.setImageResource(R.mipmap.icon_label);
            viewHolder.imagePoint.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(label.getName());
        // An uncreated label reads "可被创建". A created one shows its description, or, if that is
        // empty, the count plus "张照片": a count of "12" gives "12张照片".
        String msg = label.isHasCreated() ? (TextUtils.isEmpty(label.getDesc()) ? label.getPhotoNum() + "张照片" : label.getDesc()) : "可被创建";
        // An empty count string leaves only the bare suffix, so the subtitle is blanked instead.
        if (msg.equals("张照片"))
            msg = "";
        viewHolder.tvMsg.setText(msg);
        // the create button is only offered for labels that do not exist yet
        int createVisibility = label.isHasCreated() ? View.GONE : View.VISIBLE;
        viewHolder.textCreate.setVisibility(createVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.textCreate, createVisibility);
        // Sets the icon's prompt text, a question asking whether to delete this label.
        viewHolder.imagePic.setTitle("确定要删除该标签？");
        if(viewHolder.tvMsg.getText().toString().equals("张照片")) {
            viewHolder.tvMsg.setText("");
        }
        // A row click leaves the bean untouched here; it runs the icon operation's onDeactivate
        // when the label is selected and onActivate otherwise.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (label.isSelect()) {
                viewHolder.imagePic.getOperate().onDeactivate();
            } else {
                viewHolder.imagePic.getOperate().onActivate();
            }
        });
        // The icon gets the presenter's activity, the initial select flag, the selected and
        // unselected drawables, and a listener given this model and holder.
        viewHolder.imagePic.bind(((BaseLabelAndAtPresenterImpl)presenter).getActivity(), label.isSelect(), R.mipmap.icon_black_ok, R.mipmap.icon_label_circle_unselect, new LabelSelectClickListener(this, viewHolder));

        viewHolder.textCreate.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Creates a label named after this bean; the result goes to a LabelCreateCallback with
            // this model, null and the holder.
            ObservableUtil.subscribe(ObservableUtil.instance.createLabel(label.getName()), new LabelCreateCallback(this, null, viewHolder));
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each holder binds its views in its constructor, so bindData can use the fields directly.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_at;
    }

    public static class ViewHolder extends ItemHolder{

        @BindView(R.id.text_title)
        public TextView textTitle;
        @BindView(R.id.text_create)
        public TextView textCreate;
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.image_point)
        public ImageView imagePoint;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_status)
        public AttentionStateImageView imagePic;

        /**
         * 构造函数
         *
         * @param itemView View
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
