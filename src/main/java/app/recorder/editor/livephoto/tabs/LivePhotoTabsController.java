/*
 * Builds a two-tab editing panel by inflating it from a ViewStub inside the given root. An order
 * page and an effects page are paired with their titles and bound to a ViewPager through
 * TabLayout. Each page fragment gets the same TabCallbacks as its editor. A TabSelectionListener
 * tells pages when they are shown or hidden and records currentTab.
 */
package app.recorder.editor.livephoto.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.recorder.editor.image_composition_video.view.AnimateFragment;
import com.mm.recorduisdk.recorder.editor.image_composition_video.view.BaseLivePhotoFragment;
import com.mm.recorduisdk.recorder.editor.image_composition_video.view.OrderFragment;

import app.face.util.RecorderUtils;

/**
 * @description: 动图编辑入口，管理选项卡fragment
 */
public class LivePhotoTabsController {

    /**
     * Index i is both pager page i and titles[i], so the two arrays must stay the same length.
     */
    @NonNull
    public BaseLivePhotoFragment[] fragments;
    public final String[] titles;

    public View rootView;                      //选项卡根布局
    public TabLayout tabLayout;
    public View bottomLayout;
    public boolean loaded = false;
    public int currentTab = 0;
    public final FragmentManager fragmentManager;
    public ViewPager viewPager;

    public LivePhotoTabsController(@Nullable FragmentManager manager, View rootView, TabCallbacks tabCallbacks) {
        this.fragmentManager = manager;

        // Order matters: page 0 is ordering and page 1 is effects, matching the titles below.
        fragments = new BaseLivePhotoFragment[] {new OrderFragment(), new AnimateFragment()};
        for (BaseLivePhotoFragment fragment : fragments) {
            fragment.editor = tabCallbacks;
        }
        titles = new String[] {"拼接", "特效"};

        ViewStub fuctionViewStub = (ViewStub) rootView.findViewById(R.id.live_photo_fuction_vs);
        // inflate replaces the stub in the hierarchy, and rootView then refers to the inflated
        // panel rather than the root passed in, so findView searches only the panel.
        this.rootView = fuctionViewStub.inflate();

        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
        bottomLayout = findView(R.id.bottom_layout);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(manager);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive while either one is shown.
        viewPager.setOffscreenPageLimit(2);

        // This loop comes after setAdapter, once the tabs for the pages exist; each tab view in
        // the strip at child 0 gets a right margin of 28 dp converted to pixels.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0,RecorderUtils.dipToPxByDisplay(28.0F), 0);
            tab.requestLayout();
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
         * rebuilds all pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Searches only the inflated panel; the caller chooses T, so a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    public final <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }
}
