/*
 * Shows search results for the query passed in the launching intent's "title" extra, paged through
 * a SearchPagerAdapter under a TabLayout. initViews saves the query at the front of a
 * comma-separated history in shared preferences. It then wires the pager and tabs and picks the
 * starting tab from the "type" and "first_search_type" extras. The tab listener set in
 * initListeners goes through changeTabState to applyTabStyle, which restyles a tab's inner
 * TextView by reflection. Tapping the query field or the cancel button closes the screen with no
 * transition animation.
 */
package com.pelrotia.pott.core.searchall;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.searchall.presenter.SearchAllPresenterImpl;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.search.api.ActivityProvider;
import app.search.pager.SearchPagerAdapter;
import app.common.SpUtils;
import app.jalnovan.main.feature.AppGlobals;

import java.lang.reflect.Field;

public class SearchAllActivity
        extends BaseCommonActivity<SearchAllPresenterImpl>
        implements ActivityProvider {

    @BindView(R.id.view_pager_4)
    public ViewPager viewPager;
    @BindView(R.id.image_badge_new_tip)
    public EditText etContent;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rl_frag_2)
    public LinearLayout rlFrag;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabState(SearchAllActivity.this, tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabState(SearchAllActivity.this, tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        // Binding must run first, because every view field used below stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        activity = this;
        if (getIntent() == null) {
            finish();
        }
        String title = getIntent().getStringExtra("title");
        etContent.setText(title);
        if (!TextUtils.isEmpty(title)) {
            // The history holds at most ten queries, newest first, and the current title replaces
            // any older copy of itself. For example, title "cat" with stored "dog,cat,,fox" gives
            // "cat,dog,fox": dog is kept, the duplicate cat and the empty entry are skipped, and
            // fox is kept.
            String his = SpUtils.getDefault().preferences.getString("search_history", "");
            String[] arr = his.split(",");
            StringBuilder stringBuilder = new StringBuilder(title);
            // num counts the entries already in the builder, starting at 1 for the title, so at
            // most nine older entries are added.
            int num = 1;
            for (int i = 0; i < arr.length; i++) {
                if (num < 10) {
                    if (!TextUtils.isEmpty(arr[i]) && !TextUtils.equals(title, arr[i])) {
                        stringBuilder.append(",");
                        stringBuilder.append(arr[i]);
                        num++;
                    }
                } else {
                    break;
                }
            }
            his = stringBuilder.toString();

            SpUtils.getDefault().preferences.edit().putString("search_history", his).apply();
        }
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(), title));
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(AppGlobals.context.getResources().getColor(R.color.gray_photo_select),
                AppGlobals.context.getResources().getColor(R.color.black));
        int type = getIntent().getIntExtra("type", 0);
        int firstType = getIntent().getIntExtra("first_search_type",-1);
        // type 1 opens on the first tab, or on the fourth when first_search_type is 4097. Any
        // other type, including the default 0 when the extra is missing, opens on the second tab.
        // On the 4097 path the adapter must provide at least four pages for getTabAt to find the
        // tab.
        if (type == 1) {
            if (firstType==4097){
                tabLayout.getTabAt(3).select();
                applyTabStyle(tabLayout.getTabAt(3),true);
            }else {
                tabLayout.getTabAt(0).select();
                applyTabStyle(tabLayout.getTabAt(0),true);
            }

        } else {
            tabLayout.getTabAt(1).select();
            applyTabStyle(tabLayout.getTabAt(1),true);
        }
        // With focus disabled the field cannot be edited; a tap goes to the click listener and
        // closes the screen.
        etContent.setFocusable(false);
        etContent.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        tvCancel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }

    // Styles the tab's internal TextView, reached through reflection
    public final void applyTabStyle(TabLayout.Tab tab, boolean isSelect) {
        // Selected tabs get black bold text and other tabs get text_gray normal text. Both
        // branches read the private field "view" of the Tab and then "textView" of that view. If
        // either lookup fails, the exception is printed and the tab keeps its old style.
        if (isSelect) {
            try {
                Field mViewField = tab.getClass().getDeclaredField("view");
                mViewField.setAccessible(true);
                View tabView = (View) mViewField.get(tab);

                Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                mTextViewField.setAccessible(true);

                TextView tabTextView = (TextView) mTextViewField.get(tabView);
                tabTextView.setTextColor(getResources().getColor(R.color.black));
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabTextView.setText(tab.getText());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Field mViewField = tab.getClass().getDeclaredField("view");
                mViewField.setAccessible(true);
                View tabView = (View) mViewField.get(tab);

                Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                mTextViewField.setAccessible(true);

                TextView tabTextView = (TextView) mTextViewField.get(tabView);
                tabTextView.setTextColor(getResources().getColor(R.color.text_gray));
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTextView.setText(tab.getText());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Static entry used by the tab listener; it only forwards to applyTabStyle on the given
     * activity.
     */
    public static void changeTabState(SearchAllActivity context, TabLayout.Tab tab, boolean isSelected) {
        context.applyTabStyle(tab, isSelected);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the exit animation, so the screen closes at once.
        overridePendingTransition(0, 0);
    }
}
