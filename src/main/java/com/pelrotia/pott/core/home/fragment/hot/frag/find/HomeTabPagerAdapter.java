/*
 * Backs a ViewPager with a fixed fragment list: the page count follows the fragments, and titles
 * are looked up separately.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the discover tab with their titles; titles may be replaced (the chosen city) and the
 * tab row redrawn.
 */
public class HomeTabPagerAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public final List<Fragment> fragments;

    public HomeTabPagerAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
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
        // Titles may be null or shorter than the fragment list: with 3 fragments and 2 titles,
        // position 2 gets an empty title.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
