/*
 * Sets up a screen with hasTitleBar false, so the layout supplies its own back icon and title.
 * Below them sit an optional search entry and a ViewPager of SearchUserPagerAdapter pages tied to
 * a TabLayout. Two boolean intent extras shape it: one shows the search entry, and the other is
 * passed to the pager adapter. Nothing is loaded here, since initData is empty and the presenter
 * is NoPresenter.
 */
package com.pelrotia.pott.core.searchuser.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchmiddle.SearchMiddleActivity;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.common.album.Router;
import app.flow.presenter.BasePresenter;
import app.search.user.fragment.SearchUserPagerAdapter;

/**
 * Find friends: a user search bar over two tabs, users recommended for you and friends from the
 * phone's contacts. A friend badge earned meanwhile is shown when the screen closes.
 */
public class FindNewFriendActivity extends BaseCommonActivity<FindNewFriendActivity.NoPresenter> {

    /**
     * Read as a boolean extra. When missing it defaults to false, and the search entry is set to
     * GONE.
     */
    public static final String KEY_SHOW_SEARCH_USER_BAR = "key_show_search_user_bar";
    /**
     * Read as a boolean extra that defaults to false, then passed to SearchUserPagerAdapter as its
     * third argument.
     */
    public static final String KEY_SHOW_SEARCH_USER_BAR_TIP = "key_show_search_user_bar_tip";
    /** SearchMiddleActivity's first page: the user search. */
    public static final int SEARCH_TYPE_USER = 4097;

    public ImageView backIcon;
    public TextView title;
    public TextView textSearchUser;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The screen loads nothing itself; its tabs have their own presenters.
     */
    public static class NoPresenter extends BasePresenter<Object, Object> {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_new_friend;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews() {
        backIcon = findViewById(R.id.back_icon);
        title = findViewById(R.id.title);
        textSearchUser = findViewById(R.id.text_search_user);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        title.setText(R.string.tab_label_find_friend);
        boolean showSearchBar = getIntent().getBooleanExtra(KEY_SHOW_SEARCH_USER_BAR, false);
        boolean showSearchBarTip = getIntent().getBooleanExtra(KEY_SHOW_SEARCH_USER_BAR_TIP, false);
        textSearchUser.setVisibility(showSearchBar ? View.VISIBLE : View.GONE);
        textSearchUser.setOnClickListener(v -> SearchMiddleActivity.start(this, SEARCH_TYPE_USER));
        backIcon.setOnClickListener(v -> finish());
        viewPager.setAdapter(new SearchUserPagerAdapter(getSupportFragmentManager(), true, showSearchBarTip));
        // setupWithViewPager fills the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The badge is shown after super.onDestroy, and only when Router holds one. This method
        // does not clear Router.pendingFriendBadge.
        if (Router.pendingFriendBadge != null) {
            Router.showBadgeDialog(Router.pendingFriendBadge, null);
        }
    }
}
