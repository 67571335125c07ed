/*
 * Presents one nearby-location entry as a list row. getLayoutRes and getViewHolderCreator supply
 * the row layout and its holder. bindData then copies the entry's image, address type, mark state,
 * title, and photo count with distance into the holder's views. Row clicks go to the inherited
 * presenter, which must be a MapPresenterImpl or the click throws ClassCastException.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.entity.MapNearLocationEntity;
import com.pelrotia.pott.core.home.fragment.map.presenter.MapPresenterImpl;

import java.text.MessageFormat;

public class NearLocationModel extends PresenterAdapter {

    @NonNull
    public MapNearLocationEntity.ListBean listBean;

    public NearLocationModel(@NonNull MapNearLocationEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoader.load(AppContext.context, false, this.listBean.getRecommend_pic(), holder.mImageViewBg);

        int mark_display = View.GONE;
        // The mark container is hidden only when the address type is null or empty and sid_is_mark
        // is 0. An empty type with sid_is_mark 1, or a set type with sid_is_mark 0, both keep it
        // visible.
        if (TextUtils.isEmpty(this.listBean.getAddress_type()) && this.listBean.getSid_is_mark() == 0) {
            mark_display = View.GONE;
        } else {
            mark_display = View.VISIBLE;
        }
        holder.mLayoutMark.setVisibility(mark_display);

        holder.mTextViewAddressType.setText(this.listBean.getAddress_type());

        int display = View.GONE;
        // Only the value 1 shows the mark icon; any other value hides it, even when the container
        // stays visible for the address type.
        if (this.listBean.getSid_is_mark() == 1) {
            display = View.VISIBLE;
        } else {
            display = View.GONE;
        }
        holder.mImageViewMark.setVisibility(display);

        holder.mTextViewTitle.setText(this.listBean.getGone());
        holder.mTextViewInfo.setText(MessageFormat.format("{0}张照片 {1}km", this.listBean.getCount(), this.listBean.getDistance()));
        // The position is read when the click happens rather than at bind time, so it follows the
        // row if items move after binding.
        holder.itemView.setOnClickListener(v -> ((MapPresenterImpl) presenter).onNearLocationItemClicked(holder.getAdapterPosition()));


    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.near_location_item_view;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_view_bg)
        public ImageView mImageViewBg;
        @BindView(R.id.text_view_address_type)
        public TextView mTextViewAddressType;
        @BindView(R.id.text_view_title)
        public TextView mTextViewTitle;
        @BindView(R.id.text_view_info)
        public TextView mTextViewInfo;
        @BindView(R.id.layoutMark)
        public LinearLayout mLayoutMark;
        @BindView(R.id.image_view_mark)
        public ImageView mImageViewMark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
