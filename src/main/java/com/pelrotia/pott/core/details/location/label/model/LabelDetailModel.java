/*
 * Describes one list row built from a single CommonDataEntity.ListBean. It names the row layout,
 * creates the matching ViewHolder and fills that holder in bindData. bindData loads the background
 * and avatar images and sizes the background from the item's height-to-width ratio. It also shows
 * the address and like state and forwards row taps to the presenter, which must be a
 * LabelDetailPresenterImpl. Taps on the like area are caught there and go no further.
 */
package com.pelrotia.pott.core.details.location.label.model;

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
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.location.label.presenter.LabelDetailPresenterImpl;
import com.pelrotia.pott.core.home.fragment.map.entity.CommonDataEntity;

import java.text.MessageFormat;

public class LabelDetailModel extends PresenterAdapter {

    /**
     * The data for this row. bindData reads it on every bind, and the row listener reads it again
     * when a tap happens.
     */
    @NonNull
    public CommonDataEntity.ListBean listBean;

    public LabelDetailModel(@NonNull CommonDataEntity.ListBean listBean){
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
        // The guid is used twice: as the background image source here and as the shared-element
        // transition name below.
        ImageLoader.load(AppContext.context, false, listBean.getGuid(), holder.mImageViewBg);
        // getUser_info() must not be null, or the avatar lookup throws before the rest of the row
        // is bound.
        ImageLoader.load(AppContext.context, true, listBean.getUser_info().getAvatar(), holder
                .mImageAvatar);

        // 设置宽度和高度
          String wt = listBean.getWt();
          // Keeps the ht:wt ratio at half the screen width. For example, ht 800, wt 600 and screen
          // 1080 give 800/600*1080/2 = 720 px. If either is missing, not numeric or not positive,
          // the row falls back to wrap content.
          int i = ViewGroup.LayoutParams.WRAP_CONTENT;
          // wt is parsed before ht, and any throw leaves i at WRAP_CONTENT. Double.parseDouble
          // throws NullPointerException for null and NumberFormatException for text such as "abc".
          try {
              double w = Double.parseDouble(wt);
              double r = Double.parseDouble(listBean.getHt()) / w;
              // NaN fails r > 0, and an ht of "Infinity" is rejected by the isInfinite test, so
              // only finite positive ratios set the height.
              if (w > 0 && r > 0 && !Double.isInfinite(r)) {
                  i = (int) Math.round(r * ScreenUtils.getScreenWidth() / 2.0);
              }
          } catch (NullPointerException | NumberFormatException e) {
              i = ViewGroup.LayoutParams.WRAP_CONTENT;
          }
          // New LayoutParams are set on every bind, so a reused holder never keeps the height from
          // an earlier bind.
          holder.mImageViewBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,i));

        // MessageFormat turns the address into text and shows a null address as the word null.
        holder.mTextViewName.setText(MessageFormat.format("{0}", listBean.getAddress()));


        holder.mTextViewLike.setText(listBean.getLike_num());
        holder.mImageLike.setImageResource(listBean.isIs_like() ? R.mipmap.icon_z_h : R
                .mipmap.ic_z);
        holder.mLineaLayoutLike.setTag(listBean.isIs_like());

        // 点赞区域只拦截点击，不做处理
        holder.mLineaLayoutLike.setOnClickListener(v -> VdsAgent.lambdaOnClick(v));
        // 设置共享元素的唯一标志
        ViewCompat.setTransitionName(holder.mImageViewBg, listBean.getGuid());

        // The position is read when the tap happens, not at bind time. The background view goes
        // along as the shared element named above.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((LabelDetailPresenterImpl) presenter).onItemClicked(holder.mImageViewBg, holder.getAdapterPosition(), listBean.getFeedid());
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

        /**
         * ButterKnife.bind fills the annotated fields from view, so every bound id must exist in
         * the row layout.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
