/*
 * Builds the tab area of a user profile: a row of square pictures above a three-page pager of
 * UserProfileTabFragment instances, with one selectable button per page. The constructor fills the
 * picture row from the passed picture ids, or else from the recommended user's feeds. setupTabs
 * then creates the fragments, attaches the adapter and selects the start page. Fragments report
 * back through userIdListener, which hides the picture row for other users, and through
 * tagTipsListener, which shows the tag tip only while a stored flag is unset.
 */
package com.pelrotia.pott.core.user.profile.model;

import app.layout.grid.size.GridSizeCalculator;

import app.ui.util.UserIdentity;
import app.filter.ui.ImageLoader;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.user.profile.entity.ItemTab;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.core.user.profile.view.UserProfileTabFragment;
import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.detail.action.PresenterViewHolder;
import app.recuser.ui.RecUserHelper;
import app.user.profile.adapter.UserProfileTabPagerAdapter;
import app.user.profile.listener.HidePictureContainerTask;
import app.user.profile.listener.HideTagTipsTask;
import app.common.SpUtils;
import app.common.UiThreadPoster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserProfileTabPageModel extends PresenterViewHolder<UserProfilePresenter, UserProfileTabPageModel.ViewHolder> {

    /**
     * Filled only by setupTabs, three fragments per call, in page order; refreshTabFragments
     * reloads whatever it holds.
     */
    public List<UserProfileTabFragment> tabFragments = new ArrayList<>();
    public ViewHolder holder;
    public RecommendUserEntity.ListBean recommendUser;
    public FragmentActivity activity;

    public UserProfileTabPageModel(FragmentActivity activity, View itemView, RecommendUserEntity.ListBean recommendUser, List<String> gals) {
        holder = new ViewHolder(itemView);
        this.recommendUser = recommendUser;
        this.activity = activity;
        // Without a recommended user the picture row is hidden, though its size and children are
        // still set below.
        int containerVisibility = recommendUser == null ? View.GONE : View.VISIBLE;
        holder.layoutPictureContainer.setVisibility(containerVisibility);
        VdsAgent.onSetViewVisibility(holder.layoutPictureContainer, containerVisibility);
        // The result is both the row height and the side of every square picture.
        int imageSize = GridSizeCalculator.calculate(2.0f, ScreenUtils.getScreenWidth(), 3);
        ViewGroup.LayoutParams layoutParams = holder.layoutPictureContainer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = imageSize;
        holder.layoutPictureContainer.setLayoutParams(layoutParams);
        // Clearing first keeps pictures from an earlier bind out of the row.
        holder.layoutPictureContainer.removeAllViews();

        // Fall back to the recommended user's feed pictures
        if (CommonUtils.isEmptyList(gals)) {
            // With no passed pictures and no recommended user the loop adds nothing; otherwise ids
            // come from the recommended user's feeds through RecUserHelper with the argument 3.
            gals = recommendUser==null? Collections.emptyList() : RecUserHelper.collectFeedGuids(recommendUser.getFeedsList(), 3);
        }
        for (int i = 0; i < gals.size(); i++) {
            String guid = gals.get(i);
            ImageView imageView = new ImageView(holder.itemView.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each picture gets a distinct transition name by its index: picture_0, picture_1 and
            // so on.
            imageView.setTransitionName("picture_" + i);
            ImageLoader.load(true, imageView, guid);
            holder.layoutPictureContainer.addView(imageView);
            // A 1 dp Space goes between pictures but not after the last, so three pictures give
            // five children: picture, space, picture, space, picture.
            if (i != gals.size() - 1) {
                Space space = new Space(holder.itemView.getContext());
                space.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(1.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.layoutPictureContainer.addView(space);
            }
        }
    }

    public void setupTabs(String userId, FragmentManager supportFragmentManager, boolean fromHome) {
        // One fragment per page index 0 to 2; ItemTab.get maps the index to the tab flag put in
        // the arguments.
        for (int i = 0; i < 3; i++) {
            ItemTab itemTab = ItemTab.get(i);
            RecommendUserEntity.ListBean user = recommendUser;
            UserProfileTabFragment userProfileTabFragment = new UserProfileTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_tab_flag", itemTab.getTabValue());
            bundle.putString("key_target_user_id", userId);
            bundle.putBoolean("key_from_home", fromHome);
            // Every tab receives the same recommended user, serialised to JSON.
            bundle.putString("key_item_card_data", JsonUtils.toJson(user));
            userProfileTabFragment.setArguments(bundle);
            // Both callbacks are fields initialised before the constructor body runs, so they are
            // non-null here.
            userProfileTabFragment.setTitleCallback(userIdListener);
            userProfileTabFragment.setEmptyCallback(tagTipsListener);
            tabFragments.add(userProfileTabFragment);
        }

        holder.tabViewPager.setAdapter(new UserProfileTabPagerAdapter(supportFragmentManager, tabFragments));
        holder.tabViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                holder.imageTab1Button.setSelected(position == 0);
                holder.imageTab2Button.setSelected(position == 1);
                holder.imageTab3Button.setSelected(position == 2);
            }
        });

        // The current user's own profile opens on the second page and any other profile on the
        // first. item is only 0 or 1, so the third button starts unselected. The buttons are set
        // by hand because selecting page 0 on a new pager does not change the page and so fires no
        // onPageSelected.
        boolean isCurrentUser = UserIdentity.isCurrentUser(userId);
        int item = isCurrentUser ? 1 : 0;
        holder.tabViewPager.setCurrentItem(item);
        holder.imageTab1Button.setSelected(!isCurrentUser);
        holder.imageTab2Button.setSelected(item==1);
        holder.imageTab3Button.setSelected(item==2);

        holder.imageTab1Button.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            holder.tabViewPager.setCurrentItem(0, true);
        });
        holder.imageTab2Button.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            holder.tabViewPager.setCurrentItem(1, true);
        });
        holder.imageTab3Button.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            holder.tabViewPager.setCurrentItem(2, true);
        });

        // Lets the activity's postponed enter transition run now that the pictures and pager are
        // in place.
        if (activity!=null){
            activity.supportStartPostponedEnterTransition();
        }
    }

    /**
     * Makes the picture row fully opaque again, only on another user's profile.
     */
    public void showPictureContainer(String userId){
        if (!UserIdentity.isCurrentUser(userId)){
            if (holder!=null){
                holder.layoutPictureContainer.setAlpha(1);
            }
        }
    }

    /**
     * Ignored for the current user's id; otherwise HidePictureContainerTask is posted to the UI
     * thread with this model.
     */
    public Utils.Callback<String> userIdListener = new Utils.Callback<String>() {
        @Override
        public void onResult(String userId) {
            if (UserIdentity.isCurrentUser(userId)){
                return;
            }
            if (holder!=null){
                UiThreadPoster.post(new HidePictureContainerTask(UserProfileTabPageModel.this));
            }
        }
    };

    public Utils.Callback<Boolean> tagTipsListener = new Utils.Callback<Boolean>() {
        @Override
        public void onResult(Boolean showTips) {
            // The tip shows only when a fragment asks for it and the stored flag is still false.
            // The flag is set at once, so later requests, even after a restart, take the else
            // branch and hide the tip.
            if (showTips && !SpUtils.getDefault().preferences.getBoolean("user_tag_tips_has_shown", false)) {
                SpUtils.getDefault().preferences.edit().putBoolean("user_tag_tips_has_shown", true).apply();
                holder.ivTagTips.setVisibility(View.VISIBLE);
                // Hands this model to HideTagTipsTask after 5000 ms, i.e. five seconds.
                UiThreadPoster.postDelayed(new HideTagTipsTask(UserProfileTabPageModel.this), 5000L);
            }else {
                holder.ivTagTips.setVisibility(View.GONE);
            }
        }
    };

    public void refreshTabFragments(){
        // Before setupTabs the list is empty and nothing reloads.
        if (CommonUtils.isEmptyList(tabFragments)){
            return;
        }
        for (UserProfileTabFragment tabFragment : tabFragments) {
            tabFragment.reloadFromTop();
        }
    }

    public UserProfileTabPageModel setCallback(Utils.Callback<Void> callback){
        return this;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.tab_vp)
        public ViewPager tabViewPager;
        @BindView(R.id.tab_1_button)
        public ImageView imageTab1Button;
        @BindView(R.id.tab_2_button)
        public ImageView imageTab2Button;
        @BindView(R.id.tab_3_button)
        public ImageView imageTab3Button;
        @BindView(R.id.layout_picture_container)
        public LinearLayout layoutPictureContainer;
        @BindView(R.id.iv_tag_tips)
        public ImageView ivTagTips;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
