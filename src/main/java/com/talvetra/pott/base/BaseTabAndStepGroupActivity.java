package com.talvetra.pott.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelrotia.pott.R;

import app.flow.fragment.FragmentHolder;
import app.flow.presenter.BasePresenter;

/**
 * Step group that also hosts a row of tab fragments (getTabFragments) in getTabContainerId. One tab
 * shows at a time; retained tabs are hidden when left, the others removed and made anew.
 */
public abstract class BaseTabAndStepGroupActivity<P extends BasePresenter> extends BaseStepGroupActivity<P> {
    public FragmentHolder[] tabFragments;
    public Fragment currentFragment;
    public int selectedTabIndex = -1;
    public boolean tabReselected;

    public abstract FragmentHolder[] getTabFragments();

    /**
     * The subclass sets its own layout after onCreate; this one only holds the views until then.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_step_group_default;
    }

    public int getTabContainerId() {
        return R.id.stepcontent;
    }

    public FragmentActivity getActivity() {
        return this;
    }

    public boolean isMainActivity() {
        return false;
    }

    public void setTabBarVisible(boolean visible) {
    }

    public void setTabReselected(boolean reselected) {
        this.tabReselected = reselected;
    }

    public boolean isTabReselected() {
        return tabReselected;
    }

    /**
     * Goes back one step. False when there is no earlier step.
     */
    public boolean popStep() {
        return canNavigate();
    }

    /**
     * Shows the tab at position. Showing the tab already shown changes nothing.
     */
    public void updateTabSelection(int position) {
        if (tabFragments == null) {
            tabFragments = getTabFragments();
        }
        if (position < 0 || position >= tabFragments.length) {
            return;
        }
        FragmentHolder holder = tabFragments[position];
        if (holder.fragment != null && holder.fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && selectedTabIndex >= 0) {
            FragmentHolder previous = tabFragments[selectedTabIndex];
            if (previous.retained) {
                transaction.hide(currentFragment);
            } else {
                transaction.remove(currentFragment);
                previous.fragment = null;
            }
        }
        if (holder.fragment == null) {
            holder.fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), holder.clazz.getName());
        }
        if (!holder.fragment.isAdded()) {
            transaction.add(getTabContainerId(), holder.fragment, holder.clazz.getName());
        }
        transaction.show(holder.fragment);
        transaction.commitAllowingStateLoss();
        currentFragment = holder.fragment;
        selectedTabIndex = position;
    }
}
