/*
 * Shows one recommendation block from a RecommendUserEntity: its title, plus a ViewPager with an
 * attached indicator whose page adapter is built over the same entity. When the entity lists any
 * guid, the block also shows a clear icon and a tap target that routes to the recommended-users
 * screen through UserRouter. The presenter must be a NewFriendPresenterImpl, because its activity
 * backs the page adapter.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import com.app.module.feature.home.social.friend.recommend.adapter.RecommendPagerAdapter;
import com.app.module.common.router.UserRouter;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;
import com.pelrotia.pott.framework.widget.IndicatorView;

/**
 * Description : 推荐位view
 */
public class RecommendModel extends PresenterAdapter {

    /**
     * Must not be null; bindData reads it without checks.
     */
    public RecommendUserEntity recommendUser;

    public RecommendModel(RecommendUserEntity recommendUser){
        this.recommendUser = recommendUser;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_view;
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder) h;
        holder.tvTip.setText(recommendUser.getTitle());
        // A new RecommendPagerAdapter is created on every bind.
        holder.vp.setAdapter(new RecommendPagerAdapter(((NewFriendPresenterImpl)presenter).getActivity(),recommendUser));
        holder.indicatorViewGuide.setViewPager(holder.vp);
        // A null or empty guid list takes the else branch. A list with, for example, two entries
        // shows the icon and enables the tap.
        if (recommendUser.getGuid()!=null&&recommendUser.getGuid().size()>0){
            holder.imageClear.setVisibility(View.VISIBLE);
            holder.rlParent.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                UserRouter.toRecommendUsers(recommendUser);
            });
        }else {
            holder.imageClear.setVisibility(View.GONE);
            // The listener is removed explicitly so that a holder reused from a row with guids
            // does not keep routing taps.
            holder.rlParent.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.view_pager)
        public ViewPager vp;
        @BindView(R.id.indicator_view_guide)
        public IndicatorView indicatorViewGuide;
        @BindView(R.id.tv_tip)
        public TextView tvTip;
        @BindView(R.id.image_clear)
        public ImageView imageClear;
        @BindView(R.id.rl_parent)
        public RelativeLayout rlParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
