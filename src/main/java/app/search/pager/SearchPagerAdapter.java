/*
 * Pager adapter for search results that holds four tab fragments: place/landmark, location, label
 * and user. The constructor builds all four at once and gives each a Bundle with the same
 * "content" search text under the key "content". getItem returns them by index, and pageTitles
 * supplies the tab labels.
 */
package app.search.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchFragment;
import com.pelrotia.pott.core.searchall.fragment.label.SearchLabelFragment;
import com.pelrotia.pott.core.searchall.fragment.location.SearchAllLocationFragment;
import com.pelrotia.pott.core.searchall.fragment.location.SearchLocationFragment;
import com.pelrotia.pott.core.searchall.fragment.user.view.SearchUserFragment;

import app.util.CommonUtils;
import com.pelrotia.pott.R;

/**
 * <p>
 * 搜索结果的分页Adapter
 *
 */

public class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Resolved once, when the class loads. The order of the entries must match the fragments:
     * index 1 uses search_pager_text_3 and index 2 uses search_pager_text_2.
     */
    public static final String[] pageTitles = new String[]{
            CommonUtils.getString(R.string.search_pager_text), CommonUtils.getString(R.string.search_pager_text_3), CommonUtils.getString(R.string.search_pager_text_2), CommonUtils.getString(R.string.search_pager_text_4)
    };

    /**
     * Filled in full by the constructor, so getItem returns these same instances and never creates
     * new ones.
     */
    public BaseSearchFragment[] fragments = new BaseSearchFragment[4];

    /**
     * Each fragment gets its own Bundle, but all four carry the same content string.
     */
    public SearchPagerAdapter(@NonNull FragmentManager fm, String content) {
        super(fm);
        //地点/地标
        SearchAllLocationFragment placeFragment = new SearchAllLocationFragment();
        Bundle placeBundle = new Bundle();
        placeBundle.putString("content", content);
        placeFragment.setArguments(placeBundle);
        fragments[0] = placeFragment;
        //位置
        SearchLocationFragment locationFragment = new SearchLocationFragment();
        Bundle locationBundle = new Bundle();
        locationBundle.putString("content", content);
        locationFragment.setArguments(locationBundle);
        fragments[1] = locationFragment;
        //标签
        SearchLabelFragment labelFragment = new SearchLabelFragment();
        Bundle labelBundle = new Bundle();
        labelBundle.putString("content", content);
        labelFragment.setArguments(labelBundle);
        fragments[2] = labelFragment;
        //用户
        SearchUserFragment userFragment = new SearchUserFragment();
        Bundle userBundle = new Bundle();
        userBundle.putString("content", content);
        userFragment.setArguments(userBundle);
        fragments[3] = userFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                //地点/地标
                return fragments[0];
            case 1:
                //位置
                return fragments[1];
            case 2:
                //标签
                return fragments[2];
            case 3:
                //用户
                return fragments[3];
        }

        // Any position outside 0 to 3, for example 5, falls back to the place fragment.
        return fragments[0];
    }

    @Override
    public int getCount() {
        // Fixed at 4, which must stay equal to the length of both fragments and pageTitles.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, this has no fallback, so position 4 would throw
        // ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }
}
