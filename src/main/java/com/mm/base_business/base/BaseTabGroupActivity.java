/*
 * Shows one fragment at a time inside a shared content container, chosen by clicking buttons in a
 * tab widget. A subclass supplies the tab definitions through createTabs, and onCreate stores
 * copies of them by position. The first selectTab call binds each button and its click listener
 * and creates any preloaded fragments. Later selections and clicks create fragments lazily through
 * initTab and swap visibility through switchFragment. Activity pause, resume and back presses are
 * passed on to the current fragment, and saved fragment state is discarded so tab fragments are
 * rebuilt on recreation.
 */
package com.mm.base_business.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.base_business.R;

public abstract class BaseTabGroupActivity extends BaseActivity {
    /**
     * Fragment currently shown, compared by identity; it stays null until the first successful
     * switchFragment.
     */
    public BaseTabOptionFragment currentFragment;
    /**
     * Set by switchFragment to the position of the tab whose fragment became current.
     */
    public int currentIndex;
    /**
     * Guards the one-time view binding done at the start of selectTab.
     */
    public boolean initialized;
    public ViewGroup tabWidget;
    /**
     * Keyed by position 0..n-1 from onCreate; every loop reads get(i) for i below size(), which
     * relies on those keys being contiguous from zero.
     */
    public final SparseArray<TabInfo> tabs = new SparseArray<>();

    public BaseTabGroupActivity() {
        // Unused listener; it only notifies onTabClicked().
        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < BaseTabGroupActivity.this.tabs.size() && BaseTabGroupActivity.this.tabs.get(i).view != view; i++) {
                }
                BaseTabGroupActivity.this.onTabClicked();
            }
        };
    }

    public interface OnTabChangeListener {
    }

    /**
     * One tab: the fragment class to instantiate, the id of its button inside the tab widget and a
     * preload flag. The button view and fragment are filled in later.
     */
    public static final class TabInfo implements Cloneable {
        public Class<? extends BaseTabOptionFragment> fragmentClass;
        public BaseTabOptionFragment fragment;
        public int viewId;
        public View view;
        public boolean preload;

        public TabInfo(Class<? extends BaseTabOptionFragment> fragmentClass, int viewId, boolean preload) {
            this.preload = false;
            this.fragmentClass = fragmentClass;
            this.viewId = viewId;
            this.preload = preload;
        }

        public static View setView(TabInfo tabInfo, View view) {
            tabInfo.view = view;
            return view;
        }

        public static boolean isPreload(TabInfo tabInfo) {
            return tabInfo.preload;
        }

        public static int getViewId(TabInfo tabInfo) {
            return tabInfo.viewId;
        }

        /**
         * The copy keeps the class, id, preload flag and view but not the fragment, so it creates
         * its own fragment on first use.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            TabInfo tabInfo = new TabInfo(this.fragmentClass, this.viewId, this.preload);
            tabInfo.view = this.view;
            return tabInfo;
        }
    }

    public abstract TabInfo[] createTabs();

    /**
     * Does nothing for an unknown position or a tab that already has a fragment. Otherwise it
     * instantiates the class by name, adds the fragment to the content container hidden, and
     * leaves switchFragment to show it.
     */
    public final void initTab(int position) {
        TabInfo tabInfo = this.tabs.get(position);
        if (tabInfo == null || tabInfo.fragment != null) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = Fragment.instantiate(this, tabInfo.fragmentClass.getName());
        // Hook runs after instantiation but before the fragment is configured or added.
        onFragmentCreated();
        BaseTabOptionFragment baseTabOptionFragment = (BaseTabOptionFragment) fragment;
        baseTabOptionFragment.skipResume = false;
        if (tabInfo.preload) {
            baseTabOptionFragment.preloaded = true;
        }
        tabInfo.fragment = baseTabOptionFragment;
        if (!tabInfo.fragment.isAdded()) {
            beginTransaction.add(R.id.tabcontent, baseTabOptionFragment);
        }
        // Needs tabWidget to be set, which selectTab does before any initTab call.
        tabInfo.view = this.tabWidget.findViewById(tabInfo.viewId);
        tabInfo.view.setOnClickListener(this.tabClickListener);
        beginTransaction.hide(baseTabOptionFragment);
        beginTransaction.commitAllowingStateLoss();
    }

    public void onFragmentCreated() {
    }

    /**
     * Finds the clicked tab by view identity. A tab without a fragment goes through selectTab,
     * which creates and shows it. Clicking the current tab reports a reselect. Any other tab is
     * switched to and then told it was selected. A view matching no tab leaves i equal to size(),
     * so selectTab returns false.
     */
    public final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BaseTabOptionFragment fragment = null;
            int i = 0;
            for (; i < BaseTabGroupActivity.this.tabs.size(); i++) {
                if (BaseTabGroupActivity.this.tabs.get(i).view == view) {
                    fragment = BaseTabGroupActivity.this.tabs.get(i).fragment;
                    break;
                }
            }
            BaseTabGroupActivity.this.onTabClicked();
            if (fragment == null) {
                BaseTabGroupActivity.this.selectTab(i);
            } else if (BaseTabGroupActivity.this.currentFragment == fragment) {
                BaseTabOptionFragment d = BaseTabGroupActivity.this.currentFragment;
                if (d != null) {
                    d.onTabReselected();
                }
            } else if (BaseTabGroupActivity.this.switchFragment(fragment)) {
                BaseTabGroupActivity.this.currentFragment.onTabSelected();
                OnTabChangeListener onTabChangeListener = BaseTabGroupActivity.this.tabChangeListener;
            }
        }
    };

    public void onTabClicked() {
    }

    /**
     * For example, with three tabs, the first selectTab(1) binds tabs 2, 1 and 0, creating
     * preloaded ones. It then creates tab 1 if needed and returns true unless its fragment is
     * already current.
     */
    public boolean selectTab(int i) {
        if (!this.initialized) {
            this.tabWidget = (ViewGroup) findViewById(R.id.tabwidget);
            for (int size = this.tabs.size() - 1; size >= 0; size--) {
                int viewId = TabInfo.getViewId(tabs.get(size));
                View findViewById = this.tabWidget.findViewById(viewId);
                TabInfo.setView(tabs.get(size), findViewById);
                // Every tab's viewId must exist inside the tab widget, or this call fails on a
                // null view.
                findViewById.setOnClickListener(this.tabClickListener);
                if (TabInfo.isPreload(tabs.get(size))) {
                    initTab(size);
                }
            }
            this.initialized = true;
        }
        // This range check comes after the binding, so even an invalid first call still
        // initializes the tabs.
        if (i < 0 || i >= this.tabs.size()) {
            return false;
        }
        initTab(i);
        return switchFragment(this.tabs.get(i).fragment);
    }

    public OnTabChangeListener tabChangeListener;

    /**
     * Returns false without a transaction when the target is already current. Otherwise it marks
     * only the target's bound button as selected, pauses and hides the old fragment, and shows the
     * new one. The commit tolerates state loss, so it also works after state has been saved.
     */
    public final boolean switchFragment(BaseTabOptionFragment baseTabOptionFragment) {
        BaseTabOptionFragment fragment;
        if (baseTabOptionFragment == this.currentFragment) {
            return false;
        }
        for (int i = 0; i < this.tabs.size(); i++) {
            View view = this.tabs.get(i).view;
            if (view != null) {
                if (baseTabOptionFragment == this.tabs.get(i).fragment) {
                    view.setSelected(true);
                    this.currentIndex = i;
                } else {
                    view.setSelected(false);
                }
            }
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        fragment = this.currentFragment;
        this.currentFragment = baseTabOptionFragment;
        if (fragment != null) {
            fragment.onTabPause();
            beginTransaction.hide(fragment);
            fragment.setTabVisible(false);
        }
        // A freshly instantiated fragment whose view is not yet created gets no onTabResume here.
        if (baseTabOptionFragment.viewCreated) {
            baseTabOptionFragment.onTabResume();
        }
        beginTransaction.show(this.currentFragment);
        baseTabOptionFragment.setTabVisible(true);
        beginTransaction.commitAllowingStateLoss();
        onTabSwitched();
        return true;
    }

    public void onTabSwitched() {
    }

    /**
     * Stores a copy without the fragment, so the later initTab fills in the copy and never the
     * caller's object.
     */
    public void putTab(int i, TabInfo tabInfo) {
        TabInfo copy = new TabInfo(tabInfo.fragmentClass, tabInfo.viewId, tabInfo.preload);
        copy.view = tabInfo.view;
        this.tabs.put(i, copy);
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseTabOptionFragment d = this.currentFragment;
        if (d != null && d.viewCreated) {
            d.onTabPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseTabOptionFragment d = this.currentFragment;
        // skipResume lets a fragment opt out of the resume forwarded here; initTab starts it at
        // false.
        if (d != null && d.viewCreated && !d.skipResume) {
            d.onTabResume();
        }
    }

    @Override
    public void onDestroy() {
        // Removes each created fragment in its own transaction before the array is cleared.
        for (int i = 0; i < this.tabs.size(); i++) {
            TabInfo tabInfo = this.tabs.get(i);
            if (!(tabInfo == null || tabInfo.fragment == null)) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.remove(tabInfo.fragment);
                beginTransaction.commitAllowingStateLoss();
            }
        }
        this.tabs.clear();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Drop saved fragment state so the tab fragments are recreated from scratch
        if (bundle != null) {
            bundle.remove("android:support:fragments");
        }
        super.onCreate(bundle);
        TabInfo[] createTabs = createTabs();
        for (int i = 0; i < createTabs.length; i++) {
            putTab(i, createTabs[i]);
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment d = this.currentFragment;
        // The fragment consumes the back press by returning true; otherwise the activity handles
        // it.
        if (d != null && d.viewCreated && d.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Also strips the fragment state saved by the superclass, matching the removal in
        // onCreate.
        bundle.remove("android:support:fragments");
    }


}
