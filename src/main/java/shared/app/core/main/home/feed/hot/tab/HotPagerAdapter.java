/*
 * Builds one fragment per server tab whose activity maps to a known TabEntity.TabType. It keeps
 * fragments and titles in two parallel lists, so position i names the same tab in both, and the
 * pager reads them through getItem, getCount and getPageTitle. FOLLOW gets a NewAttentionFragment
 * wired to the refresher and told its own index. FIND gets a FindFragment, also kept in
 * findFragment. Every other known type gets a HomeLocationFragment. applyTipState later routes a
 * pending upload to the fragment at a given index.
 */
package shared.app.core.main.home.feed.hot.tab;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvetra.pott.base.mvp.BaseMVPFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.view.NewAttentionFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.FindFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.HomeLocationFragment;
import com.pelrotia.pott.core.home.fragment.hot.presenter.HotPresenterImpl;

import app.photo.upload.TagManager;
import app.jalnovan.main.feature.home.hot.tab.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the hot tab, one per tab the server lists: the follow feed, discover and the location
 * feed. Tabs of a kind this version does not know are left out, titles with them.
 */
public class HotPagerAdapter extends FragmentPagerAdapter {
    public final List<BaseMVPFragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public FindFragment findFragment;

    public HotPagerAdapter(FragmentManager fragmentManager, List<TabEntity> tabs, HotPresenterImpl.Refresher refresher) {
        // With this behaviour only the page in view is resumed; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null tab list leaves both lists empty, so getCount returns 0.
        if (tabs == null) {
            return;
        }
        for (TabEntity tab : tabs) {
            TabEntity.TabType key = TabEntity.TabType.get(tab.getActivity());
            // An unknown tab is skipped before either list grows, which keeps titles aligned with
            // fragments.
            if (key == null) {
                continue;
            }
            BaseMVPFragment fragment;
            switch (key) {
                case FOLLOW:
                    NewAttentionFragment attention = new NewAttentionFragment();
                    attention.setPageListener(refresher);
                    // fragments.size() is the index this fragment is about to take; with tabs
                    // [unknown, FOLLOW] it is 0, because the unknown tab was skipped.
                    attention.setTabIndex(fragments.size());
                    fragment = attention;
                    break;
                case FIND:
                    // If the server lists two FIND tabs, findFragment refers only to the last one
                    // built.
                    findFragment = new FindFragment();
                    fragment = findFragment;
                    break;
                default:
                    fragment = new HomeLocationFragment();
                    break;
            }
            fragments.add(fragment);
            titles.add(tab.getName());
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Hands a pending upload to the page it was started from: the follow feed shows its progress,
     * the discover page starts it on its sub-page currentIndex.
     */
    public void applyTipState(int lastIndex, int currentIndex, Object pendingUpload) {
        // An index outside the list is ignored rather than thrown on.
        if (lastIndex < 0 || lastIndex >= fragments.size()) {
            return;
        }
        Fragment fragment = fragments.get(lastIndex);
        // Any other pairing of page type and upload type does nothing.
        if (fragment instanceof NewAttentionFragment && pendingUpload instanceof TagManager.UploadItem) {
            ((NewAttentionFragment) fragment).notifyUploadProgress((TagManager.UploadItem) pendingUpload);
        } else if (fragment instanceof FindFragment && pendingUpload instanceof TagManager.UploadItem) {
            ((FindFragment) fragment).startPendingUpload(currentIndex, (TagManager.UploadItem) pendingUpload);
        }
    }
}
