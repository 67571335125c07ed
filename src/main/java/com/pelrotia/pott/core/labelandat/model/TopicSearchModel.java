/*
 * Shows one LabelBean as an item_at row whose click passes the label's id and name to
 * Router.openFeedInfo. bindData picks the dot image and large avatar by the same guid, head cover,
 * created flag and photo count rules as LabelModel. It builds a subtitle from creation state,
 * description or photo count. The status icon shows a fixed icon_right resource and has no
 * selection behaviour, and the bean's select flag is never read or changed.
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

import app.common.album.Router;
import app.label.presenter.BaseLabelItemModel;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class TopicSearchModel extends BaseLabelItemModel {

    @NonNull
    public LabelBean label;

    public TopicSearchModel(@NonNull LabelBean label) {
        this.label = label;
    }


    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // Assumes a holder from getViewHolderCreator; the later presenter casts need a
        // BaseLabelAndAtPresenterImpl.
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.textTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.textTitle, View.GONE);
        // With a guid, the head cover load starts and icon_label is then set at once. With neither
        // guid nor head cover, label_point is shown; otherwise the head cover is loaded.
        if (!TextUtils.isEmpty(label.getGuid())) {
            ImageLoader.load(((BaseLabelAndAtPresenterImpl)presenter).getActivity(), false, label.getHeadCover(), viewHolder.imagePoint);
            viewHolder.imagePoint.setImageResource(R.mipmap.icon_label);
        } else if (TextUtils.isEmpty(label.getHeadCover())) {
            viewHolder.imagePoint.setImageResource(R.mipmap.label_point);
        } else {
            ImageLoader.load(((BaseLabelAndAtPresenterImpl)presenter).getActivity(), false, label.getHeadCover(), viewHolder.imagePoint);
        }

        // Cover and dot appear only for a created label whose count is not "0"; other labels get
        // the icon_label avatar and a hidden dot.
        if (label.isHasCreated() && !"0".equals(label.getPhotoNum())) {
            ImageLoader.load(viewHolder.itemView.getContext(), false, label.getCover(), viewHolder.imageAvatar);
            viewHolder.imagePoint.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageAvatar.setImageResource(R.mipmap.icon_label);
            viewHolder.imagePoint.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(label.getName());
        // Same rule as LabelModel, but an empty count is not blanked here: a created label with no
        // description and count "" reads just "张照片".
        String msg = label.isHasCreated() ? (TextUtils.isEmpty(label.getDesc()) ? label.getPhotoNum() + "张照片" : label.getDesc()) : "可被创建";
        viewHolder.tvMsg.setText(msg);
        viewHolder.imagePic.setTitle("确定要删除该标签？");
        // Fixed icon, independent of the bean's select flag, so recycled holders all look alike
        // here.
        viewHolder.imagePic.setImageResource(R.mipmap.icon_right);
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Only the label id and name are meaningful here; the other three arguments are empty
            // strings.
            Router.openFeedInfo("","",label.getId(),
                label.getName(),"");
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_at;
    }


    /**
     * Has no textCreate field, so this row never changes the create button's visibility.
     */
    public static class ViewHolder extends ItemHolder{

        @BindView(R.id.text_title)
        public TextView textTitle;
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
            // Binding happens once here; bindData relies on every field being set.
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
