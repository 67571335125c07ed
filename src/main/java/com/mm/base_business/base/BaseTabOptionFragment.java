package com.mm.base_business.base;

/**
 * A fragment shown as one tab of BaseTabGroupActivity: it hears when its tab is shown, hidden or
 * tapped again.
 */
public abstract class BaseTabOptionFragment extends BaseFragment {
    /** Set by the host before the first resume; a preloaded tab is created before it is shown. */
    public boolean skipResume;
    public boolean preloaded;
    public boolean tabVisible;

    public void setTabVisible(boolean visible) {
        tabVisible = visible;
    }

    public void onTabResume() {
    }

    public void onTabPause() {
    }

    public void onTabReselected() {
    }
}
