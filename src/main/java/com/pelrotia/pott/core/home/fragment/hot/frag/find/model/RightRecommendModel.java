/*
 * Defines one recommendation row in a list: a large picture for a main item and up to two smaller
 * pictures taken from the start of a second list. bindData sizes the pictures from a screen width
 * read once at construction, loads each image, toggles the title label and multi-picture badge for
 * each picture, and sets click handlers. Each click reads the model's presenter when it happens
 * and does nothing if it is null. Otherwise it hands that entry's feed id, topic, type and
 * parameters to FindPresenterImpl.onRecommendAllItemClick. The ViewHolder gets its views through
 * ButterKnife.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.presenter.FindPresenterImpl;

import lib.app.core.util.UiUtils;
import lib.app.core.util.list.model.base.BasePresenterModel;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BasePresenter;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;

import java.util.List;
import app.util.CommonUtils;

public class RightRecommendModel extends BasePresenterModel {
    /**
     * Entry shown in the large picture; its toString also becomes the model id.
     */
    public CommonDataEntity.ListBean item;
    /**
     * Source of the small pictures, of which only the first two entries are read. When
     * CommonUtils.isEmptyList reports it empty, both small slots are hidden.
     */
    public List<CommonDataEntity.ListBean> recommendList;
    public Context context;
    /**
     * Captured once in the constructor from the display metrics and used by every bindData call.
     */
    public int screenWidth;

    public RightRecommendModel(Activity context, CommonDataEntity.ListBean item,
                               List<CommonDataEntity.ListBean> recommendList) {
        this.context = context;
        this.item = item;
        this.recommendList = recommendList;
        // The id is taken from the item's toString, so two models whose items print alike get the
        // same id.
        super.id(item.toString());
        screenWidth = CommonUtils.getDisplayMetrics(context).widthPixels;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_type17_sub;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder h = (ViewHolder) holder;

        // Small side length: the screen width less two 1dp gaps, split in three, while the large
        // picture takes two of those plus one gap. For example, 1080px wide at 3px per dp gives
        // (1080 - 6) / 3 = 358 for each small square and 358 * 2 + 3 = 719 for the large one, and
        // 719 + 3 + 358 = 1080.
        int halfImgW = (screenWidth - ScreenUtils.dpToPx(1.0F)*2)/3;

        if(!CommonUtils.isEmptyList(recommendList)) {//左侧展示
            ViewGroup.LayoutParams layoutParams1 = h.iv1.getLayoutParams();
            layoutParams1.width = halfImgW;
            layoutParams1.height = halfImgW;
            h.iv1.setVisibility(View.VISIBLE);
            UiUtils.loadImage(AppGlobals.appContext, false, this.recommendList.get(0).getGuid(), h.iv1);

            // The badge shows when the entry has more than one image. A non-empty title below
            // hides it again, so the title takes priority.
            h.imageMorePicTag1.setVisibility(CommonUtils.getImages(this.recommendList.get(0)).size() > 1 ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind, replacing any earlier one on a recycled view.
            // The presenter is read at click time, not at bind time.
            h.iv1.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                BasePresenter presenter = this.presenter;
                if (null == presenter) {
                    return;
                }
                ((FindPresenterImpl) presenter).onRecommendAllItemClick(recommendList.get(0).getFeedid(),
                        recommendList.get(0).getTopic(), recommendList.get(0).getRecommendType(),
                        recommendList.get(0).getRecommendParams());
            });

            if (!UiUtils.isEmpty(this.recommendList.get(0).getRecommendTitle())) {
                h.tvPicLabel1.setText(this.recommendList.get(0).getRecommendTitle());
                h.tvPicLabel1.setVisibility(View.VISIBLE);
                // Each VdsAgent call is paired with a visibility change so the analytics SDK sees
                // it.
                VdsAgent.onSetViewVisibility(h.tvPicLabel1, View.VISIBLE);
                h.imageMorePicTag1.setVisibility(View.GONE);
            } else {
                h.tvPicLabel1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(h.tvPicLabel1, View.GONE);
            }

            // The second slot fills only when the list holds exactly two entries. A list of one
            // entry, or of three or more, hides it.
            if(recommendList.size() == 2) {
                h.iv2.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams2 = h.iv2.getLayoutParams();
                layoutParams2.width = halfImgW;
                layoutParams2.height = halfImgW;
                h.imageMorePicTag2.setVisibility(CommonUtils.getImages(this.recommendList.get(1)).size() > 1 ?
                        View.VISIBLE : View.GONE);
                UiUtils.loadImage(AppGlobals.appContext, false, this.recommendList.get(1).getGuid(), h.iv2);

                if (!UiUtils.isEmpty(this.recommendList.get(1).getRecommendTitle())) {
                    h.tvPicLabel2.setText(this.recommendList.get(1).getRecommendTitle());
                    h.tvPicLabel2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(h.tvPicLabel2, View.VISIBLE);
                    h.imageMorePicTag2.setVisibility(View.GONE);
                } else {
                    h.tvPicLabel2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(h.tvPicLabel2, View.GONE);
                }

                h.iv2.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    BasePresenter presenter = this.presenter;
                    if (null == presenter) {
                        return;
                    }
                    ((FindPresenterImpl) presenter).onRecommendAllItemClick(recommendList.get(1).getFeedid(),
                            recommendList.get(1).getTopic(), recommendList.get(1).getRecommendType(),
                            recommendList.get(1).getRecommendParams());
                });
            } else {
                // Every part of the second slot is hidden because the holder may be recycled from
                // a row that showed it.
                h.iv2.setVisibility(View.GONE);
                h.imageMorePicTag2.setVisibility(View.GONE);
                h.tvPicLabel2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(h.tvPicLabel2, View.GONE);
            }
        } else {
            // Both slots are hidden in full so that a recycled holder shows nothing left over from
            // its previous row.
            h.iv1.setVisibility(View.GONE);
            h.imageMorePicTag1.setVisibility(View.GONE);
            h.tvPicLabel1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(h.tvPicLabel1, View.GONE);
            h.iv2.setVisibility(View.GONE);
            h.imageMorePicTag2.setVisibility(View.GONE);
            h.tvPicLabel2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(h.tvPicLabel2, View.GONE);
        }

        //右侧大图
        ViewGroup.LayoutParams layoutParams = h.ivBig.getLayoutParams();
        // Its side equals two small sides plus the one gap between them.
        layoutParams.width = halfImgW * 2 + ScreenUtils.dpToPx(1.0F);
        layoutParams.height = halfImgW * 2 + ScreenUtils.dpToPx(1.0F);

        // The large picture loads with the model's context, while the small ones use the app-wide
        // context from AppGlobals.
        UiUtils.loadImage(context, false, this.item.getGuid(), h.ivBig);

        if (!UiUtils.isEmpty(this.item.getRecommendTitle())) {
            h.bigPicLabel.setText(item.getRecommendTitle());
            h.bigPicLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(h.bigPicLabel, View.VISIBLE);
        } else {
            h.bigPicLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(h.bigPicLabel, View.GONE);
        }

        // Unlike the small slots, this handler is set on every bind whatever the recommend list
        // holds.
        h.ivBig.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            BasePresenter presenter = this.presenter;
            if (null == presenter) {
                return;
            }
            ((FindPresenterImpl) presenter).onRecommendAllItemClick(item.getFeedid(),
                    item.getTopic(), item.getRecommendType(), item.getRecommendParams());
        });
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter builds holders through the ViewHolder(View) constructor.
        return ViewHolder::new;
    }

    @Override
    public void id(@Nullable CharSequence id) {
        // Only delegates to the base id; the constructor sets the id by calling super.id directly.
        super.id(id);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.ivBig)
        public ImageView ivBig;
        @BindView(R.id.bigPicLabel)
        public TextView bigPicLabel;
        @BindView(R.id.iv1)
        public ImageView iv1;
        @BindView(R.id.imageMorePicTag1)
        public ImageView imageMorePicTag1;
        @BindView(R.id.iv2)
        public ImageView iv2;
        @BindView(R.id.imageMorePicTag2)
        public ImageView imageMorePicTag2;

        @BindView(R.id.tvPicLabel1)
        public TextView tvPicLabel1;
        @BindView(R.id.tvPicLabel2)
        public TextView tvPicLabel2;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching RightRecommendModel$ViewHolder_ViewBinding and
            // fills the annotated fields from the item view.
            ButterKnife.bind(this, view);
        }
    }
}
