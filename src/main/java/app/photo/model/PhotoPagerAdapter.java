/*
 * FragmentPagerAdapter over a caller-supplied fragment list: the page count is the list size, and
 * each position returns the fragment at that index. The list is kept by reference, so its contents
 * define the pages.
 */
package app.photo.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.core.photoselect.model.TakePictureLayerModel;

import java.util.List;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public PhotoPagerAdapter(final TakePictureLayerModel model, final FragmentManager fragmentManager, final List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }
}
