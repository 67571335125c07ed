/*
 * Runs a user-search screen that shows either a tabbed pager or a result list, depending on
 * whether the search box holds text. initViews binds the views, gives the list to the presenter,
 * connects the pager to the TabLayout, starts on the page at index 1 and hides the keyboard when
 * the list is dragged. Each text change switches which container is visible. Non-empty text goes
 * to the presenter, while empty text closes the keyboard instead. Tab selection switches a tab's
 * text between bold and normal through setTabStyle, which reaches TabLayout internals by
 * reflection, and the back view finishes the activity.
 */
package com.pelrotia.pott.core.searchuser.acitivity.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.R;

import com.galravan.photon.push.PhotonPushManager;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.core.searchuser.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchuser.acitivity.presenter.SearchPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.startup.helper.AppContext;
import app.common.album.KeyboardUtils;
import app.search.ui.SearchUserView;
import app.util.ToastUtils;
import app.search.user.fragment.SearchUserPagerAdapter;

import java.lang.reflect.Field;

/**
 * Implements SearchUserView to act as the view side of the search, and the presenter field used
 * below comes from BaseCommonActivity, typed here as SearchPresenterImpl.
 */
public class SearchActivity extends BaseCommonActivity<SearchPresenterImpl> implements SearchUserView {
    /**
     * The search input, and its id is the same one that onTextChanged listens to.
     */
    @BindView(R.id.ct_account_nav_goback)
    public EditText etContent;
    /**
     * Result list, visible only while the search text is non-empty.
     */
    @BindView(R.id.more_recycler_view)
    public LoadMoreRecyclerView moreRecyclerView;
    /**
     * Visible exactly when the result list is hidden, and hidden when it is shown.
     */
    @BindView(R.id.rl_frag)
    public LinearLayout rlFrag;
    @BindView(R.id.hide_feed_layout)
    public TabLayout tabLayout;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.view_pager_3)
    public ViewPager viewPager;

    @Override 
    public int getLayoutId() {
        return R.layout.activity_search_2;
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void showSearchedUsers(SearchUserEntity searchUserEntity) {
    }

    @Override 
    @RequiresApi(api = 23)
    public void initViews() {
        // Must run before any bound field is read, because the fields below stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        PhotonPushManager.getInstance().logPushClick(getIntent());
        this.title.setText(R.stringb.search_title);
        // The presenter prepares the result list, and text changes later send queries to that same
        // presenter.
        this.presenter.initRecycleView(this.moreRecyclerView);
        this.viewPager.setAdapter(new SearchUserPagerAdapter(getSupportFragmentManager()));
        // ViewPager keeps up to two pages on each side of the current one alive, so switching
        // between nearby tabs does not rebuild their fragments.
        this.viewPager.setOffscreenPageLimit(2);
        // Starts on index 1, and the loop below marks that same index as selected, so the two
        // values must change together.
        this.viewPager.setCurrentItem(1);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // TabLayout takes the normal color first and the selected color second.
        this.tabLayout.setTabTextColors(AppContext.context.getResources().getColor(R.color.color_f1), AppContext.context.getResources().getColor(cn.com.chinatelecom.account.sdk.R.color.black));
        int tabCount = this.tabLayout.getTabCount();
        // Makes tab 1 bold and every other tab normal, so with three tabs, i = 0 and i = 2 get
        // NORMAL.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            boolean selected = false;
            if (i == 1) {
                selected = true;
            }
            setTabStyle(tab, selected);
        }
        // Only the change to SCROLL_STATE_DRAGGING reacts, so flings and idle states leave the
        // keyboard as it is.
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hide the keyboard once the user starts dragging the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.toggleKeyboard(SearchActivity.this.etContent, false);
                }
            }
        };
        this.moreRecyclerView.addOnScrollListener(scrollListener);
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    /** The layout holds its own title and back button (set in initViews and onClick). */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showToast(toast);
    }

    @Override
    public void showToastRes(int stringRes) {
        ToastUtils.showToastResource(stringRes);
    }

    @Override 
    public void initData() {
    }

    /**
     * Example: typing "a" shows the list, hides rlFrag and sends "a" to the presenter, and
     * deleting back to "" reverses the visibility and closes the keyboard without calling the
     * presenter.
     */
    @OnTextChanged({R.id.ct_account_nav_goback})
    public void onTextChanged(CharSequence charSequence) {
        // The list is GONE when the text is empty and VISIBLE otherwise. rlFrag always gets the
        // opposite value.
        int i = View.GONE;
        int listVisibility = charSequence.length() == 0 ? View.GONE : View.VISIBLE;
        this.moreRecyclerView.setVisibility(listVisibility);
        // Each setVisibility is followed by a matching VdsAgent call that receives the same view
        // and value.
        VdsAgent.onSetViewVisibility(this.moreRecyclerView, listVisibility);
        LinearLayout linearLayout = this.rlFrag;
        if (charSequence.length() == 0) {
            i = View.VISIBLE;
        }
        linearLayout.setVisibility(i);
        VdsAgent.onSetViewVisibility(linearLayout, i);
        if (charSequence.length() != 0) {
            // Every non-empty edit is sent on, so each keystroke or deletion that leaves text
            // reaches the presenter.
            this.presenter.onSearchTextChanged(charSequence.toString());
            return;
        }
        KeyboardUtils.toggleKeyboard(this.etContent, false);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick({R.id.activity_chooser_view_content})
    @Instrumented
    public void onClick(View view) {
        // VdsAgent receives every click before the id check, including clicks that do not finish
        // the activity.
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.activity_chooser_view_content) {
            finish();
        }
    }

    /**
     * Static entry point that the tab listener in initListeners uses to apply setTabStyle to this
     * activity.
     */
    public static void applyTabStyle(SearchActivity activity, TabLayout.Tab tab, boolean selected) {
        activity.setTabStyle(tab, selected);
    }

    // Reaches the tab's internal text view via reflection to switch between bold and normal text
    public final void setTabStyle(TabLayout.Tab tab, boolean selected) {
        if (selected) {
            try {
                // Looks up the private field "view" on the Tab's class, then "textView" on that
                // view's class, and if either name is absent, getDeclaredField throws.
                Field declaredField = tab.getClass().getDeclaredField("view");
                declaredField.setAccessible(true);
                View tabView = (View) declaredField.get(tab);
                Field declaredField2 = tabView.getClass().getDeclaredField("textView");
                declaredField2.setAccessible(true);
                TextView textView = (TextView) declaredField2.get(tabView);
                // Failures from the reflective lookups are only printed, and the tab keeps
                // whatever style it had.
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same reflective lookup as the selected branch, with only the typeface set to NORMAL
            // instead of BOLD.
            try {
                Field declaredField3 = tab.getClass().getDeclaredField("view");
                declaredField3.setAccessible(true);
                View tabView2 = (View) declaredField3.get(tab);
                Field declaredField4 = tabView2.getClass().getDeclaredField("textView");
                declaredField4.setAccessible(true);
                TextView textView2 = (TextView) declaredField4.get(tabView2);
                textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView2.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListeners() {
        // Keeps tab styles matched to the selection after the first styling done in initViews, so
        // the old tab returns to normal and the new tab turns bold.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                SearchActivity.applyTabStyle(SearchActivity.this, tab, false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SearchActivity.applyTabStyle(SearchActivity.this, tab, true);
            }

            // Reselecting a tab leaves its style unchanged, because it is already bold.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
