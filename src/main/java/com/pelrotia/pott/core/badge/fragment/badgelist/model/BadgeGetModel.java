/*
 * One list item that shows newly earned badges as a swipeable pager, a count line and a button
 * that opens the badge on the current page. bindData configures the ViewPager and texts each time
 * the item is bound. The click goes through the inherited presenter field, which the code casts to
 * BadgeListPresenterImpl; that presenter sets the field when it creates the item.
 */
package com.pelrotia.pott.core.badge.fragment.badgelist.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.BadgeListEntity;
import com.pelrotia.pott.core.badge.fragment.badgelist.presenter.BadgeListPresenterImpl;

import badge.banner.pager.BadgePagerAdapter;
import badge.banner.pager.ScalePageTransformer;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import com.pelrotia.pott.R;

import java.text.MessageFormat;
import java.util.List;

/**
 * 功    能：新获得的徽章
 */
public class BadgeGetModel extends PresenterAdapter {

    public List<BadgeListEntity.BaseListBean> newBadges;

    public BadgeGetModel(List<BadgeListEntity.BaseListBean> newBadges) {
        this.newBadges = newBadges;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.viewPager.setPageTransformer(true, new ScalePageTransformer());
        vh.viewPager.setPageMargin(AppGlobals.appContext.getResources().getDimensionPixelSize(R.dimen.badge_get_margin));
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        vh.viewPager.setOffscreenPageLimit(3);
        vh.viewPager.setAdapter(new BadgePagerAdapter(newBadges));
        // MessageFormat puts the list size in {0}; with three new badges the text reads 最新获得3个徽章.
        vh.tvInfo.setText(MessageFormat.format("最新获得{0}个徽章", newBadges.size()));
        // Reads the pager position when the click happens, not at bind time, and uses it as an
        // index into newBadges, so the badge on screen at that moment is opened.
        vh.tvCheck.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((BadgeListPresenterImpl) presenter).onItemClicked(newBadges.get(vh.viewPager.getCurrentItem()));
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_badge_get;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tv_info)
        public TextView tvInfo;
        @BindView(R.id.tv_check)
        public TextView tvCheck;
        @BindView(R.id.viewpager)
        public ViewPager viewPager;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
