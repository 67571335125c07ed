/*
 * Builds one list row from a CommonDataEntity.ListBean using the item_loc_detail layout. bindData
 * loads the background and avatar images and sizes the background from the item's height-to-width
 * ratio. It shows the address, like count and like icon, and hooks up two clicks. A tap on the
 * like area and a tap on the rest of the row both go to the presenter, which must be a
 * LocDetailPresenterImpl. In both cases the holder's position is read at tap time.
 */
package com.pelrotia.pott.core.details.location.main.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.app.module.feature.detail.location.list.callback.LikeClickCallback;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.location.main.presenter.LocDetailPresenterImpl;
import com.pelrotia.pott.core.home.fragment.map.entity.CommonDataEntity;

import java.text.MessageFormat;

public class LocDetailModel extends PresenterAdapter {

    @NonNull
    public CommonDataEntity.ListBean listBean;

    public LocDetailModel(@NonNull CommonDataEntity.ListBean listBean){
        this.listBean = listBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_loc_detail;
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return new ViewHolderCreator<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder create(@NonNull View itemView) {
                return new ViewHolder(itemView);
            }
        };
    }

    @Override
    public void bindData(@NonNull ItemHolder h) {
        // 绑定 ViewHolder
        ViewHolder holder = (ViewHolder) h;
        ImageLoader.load(AppContext.context, false, listBean.getGuid(), holder.mImageViewBg);
        // Requires getUser_info() to be non-null.
        ImageLoader.load(AppContext.context, true, listBean.getUser_info().getAvatar(), holder
                .mImageAvatar);

        // 设置宽度和高度
          String wt = listBean.getWt();
          // The height is half the screen width times ht/wt. For ht "1200", wt "900" and a 1440 px
          // screen, that is 1200/900*1440/2 = 960 px. Both strings must parse as numbers, because
          // a null or non-numeric value throws out of bindData.
          int i = (int) Math.round(Double.parseDouble(listBean.getHt()) / Double.parseDouble(wt) * ScreenUtils.getScreenWidth() / 2.0);
          holder.mImageViewBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,i));

        holder.mTextViewName.setText(MessageFormat.format("{0}", listBean.getAddress()));

        holder.mTextViewLike.setText(listBean.getLike_num());
        holder.mImageLike.setImageResource(listBean.isIs_like() ? R.mipmap.icon_z_h : R
                .mipmap.ic_z);
        // Tags the like container with the same flag that chose the icon on the line above.
        holder.mLineaLayoutLike.setTag(listBean.isIs_like());

        // Each tap builds a new LikeClickCallback from this model and the holder, then hands it to
        // the presenter with the current adapter position.
        holder.mLineaLayoutLike.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((LocDetailPresenterImpl)presenter).onLikeClicked(holder.getAdapterPosition(),new LikeClickCallback(LocDetailModel.this,null,holder));
        });
        // 设置共享元素的唯一标志
        ViewCompat.setTransitionName(holder.mImageViewBg, listBean.getGuid());

        // The background view goes to the presenter as the shared element whose transition name is
        // the guid.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((LocDetailPresenterImpl) presenter).onItemClicked(holder.mImageViewBg, holder.getAdapterPosition(), listBean.getFeedid());
        });
    }

    public static class ViewHolder extends ItemHolder{
        @BindView(R.id.item_loc_map_imv_bg)
        public ImageView mImageViewBg;
        @BindView(R.id.item_loc_map_tv_name)
        public TextView mTextViewName;
        @BindView(R.id.item_loc_map_imv_click_like)
        public ImageView mImageLike;
        @BindView(R.id.item_loc_map_tv_like)
        public TextView mTextViewLike;
        @BindView(R.id.image_avatar)
        public ImageView mImageAvatar;
        @BindView(R.id.item_loc_map_ll_like_bottom)
        public LinearLayout mLineaLayoutLike;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
