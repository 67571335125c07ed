/*
 * Shows a recommended place as a dialog card: a wide cover image, the place name, an optional
 * reason and description, and optional element text. Tapping the image opens the place's local
 * detail page. The card's generic ItemHolder bind casts the holder to this ViewHolder, and all
 * text comes from the Content given to the constructor.
 */
package com.pelrotia.pott.core.daily.view;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.framework.Utils;

import app.common.album.Router;
import app.common.album.StringUtils;
import app.share.card.BaseDialogCard;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

/**
 * Description: 每日推荐 地点block
 */
public class DailyLocationModel extends BaseDialogCard {

    public DailyRecommendEntity.Content content;

    public DailyLocationModel(DailyRecommendEntity.Content content) {
        this.content = content;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder model) {
        // The holder must be one made by createViewHolder or getViewHolderCreator, or this cast
        // fails.
        bindData((ViewHolder) model);
    }


    public void bindData(@NonNull ViewHolder model) {
        bindLocationViews(model.imageView, model.storeTv, model.storeNameTv, model.storeDescTv, model.descTv,
                ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30));
        ClickUtils.setOnClick(model.imageView, p -> {
            Router.openLocalDetail(AppGlobals.getTopActivity(), "", content.getSidInfo().getSid());
        });
    }


    public void bindLocationViews(ImageView imageView, TextView storeTv, TextView storeNameTv, TextView storeDescTv, TextView descTv,
                           int width) {
        // Only the first background image is loaded, and the list is indexed without a check, so
        // the content needs at least one image.
        ImageLoader.load(imageView.getContext(), false, content.getBgImage().get(0).getGuid(), imageView);
        storeTv.setText(content.getSidInfo().getName());
        // The reason and description rows are shown only when their text is non-empty, and set
        // GONE otherwise. A reused view therefore never keeps an earlier row visible.
        if (!StringUtils.isEmpty(content.getSidInfo().getRecommendReason())) {
            storeNameTv.setVisibility(View.VISIBLE);
            storeNameTv.setText(content.getSidInfo().getRecommendReason());
        } else {
            storeNameTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(content.getSidInfo().getDesc())) {
            storeDescTv.setText(content.getSidInfo().getDesc());
            storeDescTv.setVisibility(View.VISIBLE);
        } else {
            storeDescTv.setVisibility(View.GONE);
        }

        // Empty element text leaves descTv blank and GONE.
        descTv.setText(StringUtils.isEmpty(content.getElementDesc()) ? "": content.getElementDesc());
        descTv.setVisibility(!StringUtils.isEmpty(content.getElementDesc()) ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        // Height is the width divided by 2.3, truncated: a 990 px width gives 430 px.
        layoutParams.height = (int) (width / 2.3f);
        imageView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Returns true without using the callback.
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_location;
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.storeTv)
        public TextView storeTv;
        @BindView(R.id.storeNameTv)
        public TextView storeNameTv;
        @BindView(R.id.storeDescTv)
        public TextView storeDescTv;
        @BindView(R.id.desc)
        public TextView descTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
