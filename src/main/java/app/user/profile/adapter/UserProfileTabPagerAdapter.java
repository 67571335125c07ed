/*
 * Feeds a fixed list of profile tab fragments to a ViewPager by position. The page count and each
 * page come straight from that list.
 */
package app.user.profile.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.core.user.profile.view.UserProfileTabFragment;

import java.util.List;

public class UserProfileTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, so changing its size needs a call to notifyDataSetChanged.
     */
    public List<UserProfileTabFragment> tabFragments;

    public UserProfileTabPagerAdapter(@NonNull FragmentManager fm, List<UserProfileTabFragment> tabFragments) {
        super(fm);
        this.tabFragments = tabFragments;
    }

    @Override
    public int getCount() {
        return tabFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to size minus one.
        return tabFragments.get(position);
    }
}
