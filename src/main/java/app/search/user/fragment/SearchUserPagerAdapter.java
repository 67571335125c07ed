/*
 * Supplies the two tabs of a user search pager. The first tab is a fragment created once in the
 * constructor and returned for every position 0 request, while the second is a new ContactFragment
 * on each call. The constructor used decides the first fragment and its title:
 * RecommendForUFragment with header and search-bar tip flags, or RecommendToday2Fragment.
 */
package app.search.user.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchuser.fragment.contact.view.ContactFragment;
import com.pelrotia.pott.core.searchuser.fragment.recommand.RecommendForUFragment;
import com.pelrotia.pott.core.searchuser.fragment.recommand.RecommendToday2Fragment;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.util.CommonUtils;

public class SearchUserPagerAdapter extends FragmentPagerAdapter {
    /**
     * Static, so every adapter shares the array set by the most recently constructed one; getCount
     * and getPageTitle use this adapter's own pageTitles instead.
     */
    public static String[] titles;

    /**
     * Both constructors fill it with two entries, so getCount always returns 2.
     */
    private final String[] pageTitles;

    public BaseCommonFragment<?> firstFragment;

    public SearchUserPagerAdapter(@NonNull FragmentManager fm, boolean needsHeader, boolean showSearchUserBarTip) {
        super(fm);
        firstFragment = new RecommendForUFragment();
        ((RecommendForUFragment) firstFragment).needsHeader = needsHeader;
        ((RecommendForUFragment) firstFragment).showSearchUserBarTip = showSearchUserBarTip;
        // Both fields point at the same array instance, so a change made through titles also shows
        // in pageTitles.
        titles = pageTitles = new String[]{CommonUtils.getString(R.string.recommmond_for_you), CommonUtils.getString(R.string.tab_label_find_friend)};
    }

    public SearchUserPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        firstFragment = new RecommendToday2Fragment();
        titles = pageTitles = new String[]{CommonUtils.getString(R.string.tab_label_find_new), CommonUtils.getString(R.string.tab_label_find_friend)};
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, including 1, yields a fresh ContactFragment.
        // FragmentPagerAdapter calls getItem only when it has no fragment stored for that
        // position.
        switch (position) {
            case 0:
                return firstFragment;
            case 1:
                return new ContactFragment();
            default:
                return new ContactFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }
}
