/*
 * One list item that lays out a group of badges two to a row inside a LinearLayout. bindData
 * empties the container, then inflates one row per pair of badges, fills the left slot and, when a
 * second badge exists, the right slot through bindItem. It also wires each slot's click to the
 * presenter, which opens that badge, and hides the slot's tip marker. The last row gets the
 * badge_list_margin bottom margin and earlier rows badge_list_margin_2.
 */
package com.pelrotia.pott.core.badge.fragment.badgelist.model;

import app.filter.ui.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.BadgeListEntity;
import com.pelrotia.pott.core.badge.fragment.badgelist.presenter.BadgeListPresenterImpl;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;

import java.util.List;

/**
 * 功    能：徽章列表
 */
public class BadgeListModel extends PresenterAdapter {

    public List<BadgeListEntity.BaseListBean> badges;

    public BadgeListModel(List<BadgeListEntity.BaseListBean> badges){
        this.badges = badges;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        // Clears the rows left by a previous bind, so a reused holder does not pile up duplicate
        // rows.
        vh.llParent.removeAllViews();
        // each inflated row shows two badges, left and right
        for (int i = 0; i < badges.size(); ) {
            // Inflated with no parent; the layout params are passed to addView at the end of each
            // pass.
            View childView = View.inflate(AppGlobals.appContext, R.layout.item_badge_list, null);
            // In each array index 0 is the left slot and 1 the right; bindItem chooses the slot by
            // i % 2, which matches because i is even at the start of every row.
            RelativeLayout[] allParent = {childView.findViewById(R.id.badge_list_all_parent), childView.findViewById(R.id.badge_list_all_parent_2)};
            ImageView[] tipImages = {childView.findViewById(R.id.badge_list_tip_images), childView.findViewById(R.id.badge_list_tip_images_2)};
            ImageView[] badgeImages = {childView.findViewById(R.id.badge_list_badge_images), childView.findViewById(R.id.badge_list_badge_images_2)};
            TextView[] badgeNames = {childView.findViewById(R.id.badge_list_badge_names), childView.findViewById(R.id.badge_list_badge_names_2)};
            TextView[] badgeDetails = {childView.findViewById(R.id.badge_list_badge_details), childView.findViewById(R.id.badge_list_badge_details_2)};
            bindItem(tipImages, badgeImages, badgeNames, badgeDetails, i);

            // A copy of i is needed because the lambda can capture only an effectively final
            // value, and i grows by two each pass.
            int index = i;
            allParent[0].setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                ((BadgeListPresenterImpl) presenter).onItemClicked(badges.get(index));
                // Hides the marker on screen only; the badge data is not changed, so a later bind
                // shows it again.
                tipImages[0].setVisibility(View.GONE);
            });
            // With an odd count the last row fills only the left slot: five badges give rows
            // (0,1), (2,3) and (4), and the right slot keeps its inflated look and gets no click
            // listener.
            if (badges.size() > i + 1) {
                bindItem(tipImages, badgeImages, badgeNames, badgeDetails, i + 1);
                // Holds the row start, so the right slot's click reads index2 + 1.
                int index2 = i;
                allParent[1].setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    ((BadgeListPresenterImpl) presenter).onItemClicked(badges.get(index2 + 1));
                    tipImages[1].setVisibility(View.GONE);
                });
            }
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Advances past the pair before the margin check, so i >= size marks the last row:
            // with four badges, i becomes 4 after the second row, which then gets
            // badge_list_margin.
            i += 2;
            if (i >= badges.size()) {
                layoutParams1.bottomMargin = AppGlobals.appContext.getResources().getDimensionPixelSize(R.dimen.badge_list_margin);
            } else {
                layoutParams1.bottomMargin = AppGlobals.appContext.getResources().getDimensionPixelSize(R.dimen.badge_list_margin_2);
            }
            vh.llParent.addView(childView, layoutParams1);
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    /**
     * Fills slot i % 2 from badges[i]. The tip starts hidden; a new badge shows the new icon, and
     * a gained but unread badge shows the can-get icon, which wins when both hold because it is
     * set last. Gained badges have a black name and the others a grey one.
     */
    public final void bindItem(ImageView[] tipImages, ImageView[] badgeImages, TextView[] badgeNames, TextView[] badgeDetails, int i){
        BadgeListEntity.BaseListBean bean = badges.get(i);
        int index = i % 2;
        tipImages[index].setVisibility(View.GONE);
        if (bean.is_new()) {
            tipImages[index].setVisibility(View.VISIBLE);
            tipImages[index].setImageResource(R.mipmap.icon_badge_new_tip);
        }
        if (bean.is_gain()) {
            if (!bean.is_read()) {
                tipImages[index].setVisibility(View.VISIBLE);
                tipImages[index].setImageResource(R.mipmap.icon_badge_can_get);
            }
        }
        ImageLoader.load(AppGlobals.appContext, bean.getUrl(), badgeImages[index]);
        badgeNames[index].setTextColor(AppGlobals.appContext.getResources().getColor(bean.is_gain() ? R.color.black : R.color.gray_fans));
        badgeNames[index].setText(bean.getDesc());
        badgeDetails[index].setText(bean.getDetail());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_badge_list_2;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.ll_parent)
        public LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
