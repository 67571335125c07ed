/*
 * Fragment pager adapter that serves a caller-supplied list of share-style fragments. Each page
 * takes its title from a fixed two-entry array that is resolved from string resources when the
 * class loads.
 */
package app.share.mapstyle.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.mapStyle.view.MapShareStyleFragment;

import app.util.CommonUtils;

import java.util.List;

public class MapStylePagerAdapter extends FragmentPagerAdapter {

    /** title */
    public static final String[] pageTitles = new String[]{
            CommonUtils.getString(R.string.map_share),
            CommonUtils.getString(R.string.special_style)
    };

    /**
     * Kept by reference, not copied, so it is the caller's list that the pager reads.
     */
    public List<MapShareStyleFragment> fragments;


    public MapStylePagerAdapter(@NonNull FragmentManager fm,
                                List<MapShareStyleFragment> framents) {
        super(fm);
        this.fragments = framents;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles, so this relies on the fragment list holding no more
        // than two entries.
        return pageTitles[position];
    }
}
