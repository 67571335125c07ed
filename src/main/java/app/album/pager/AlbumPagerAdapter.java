/*
 * Supplies three album tabs to a ViewPager: location, photos and videos at positions 0 to 2. Each
 * fragment is created on first request and cached in a field, so later getItem calls return the
 * same instance. The location and photos tabs receive the label and enabled flag given to the
 * constructor, and the videos tab receives neither.
 */
package app.album.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.album.fragment.location.view.LocationFragment;
import com.pelrotia.pott.core.album.fragment.photos.view.PhotosFragment;
import com.pelrotia.pott.core.album.fragment.videos.view.VideosFragment;

public class AlbumPagerAdapter extends FragmentPagerAdapter {

    public LocationFragment locationFragment;
    public PhotosFragment photosFragment;
    public VideosFragment videosFragment;
    public LabelBean label;
    /**
     * Passed to setEnabled on the location and photos fragments when they are first created.
     */
    public boolean showDefaultLabel;

    public AlbumPagerAdapter(@NonNull FragmentManager fm, LabelBean label, boolean showDefaultLabel) {
        super(fm);
        this.label = label;
        this.showDefaultLabel = showDefaultLabel;
    }

    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (locationFragment == null) {
                    locationFragment = new LocationFragment();
                    // Setup happens only at creation, so changing label or showDefaultLabel later
                    // does not reach a fragment that already exists.
                    locationFragment.setEnabled(showDefaultLabel);
                    locationFragment.setLabel(label);
                }
                return locationFragment;
            case 1:
                if (photosFragment == null) {
                    photosFragment = new PhotosFragment();
                    photosFragment.setLabel(label);
                    photosFragment.setEnabled(showDefaultLabel);
                }
                return photosFragment;
            case 2:
                if (videosFragment == null) {
                    videosFragment = new VideosFragment();
                }
                return videosFragment;
        }
        // Any position outside 0 to 2 gets a fresh, unconfigured LocationFragment that is not
        // cached.
        return new LocationFragment();
    }

    @Override
    public int getCount() {
        // This count must match the cases handled in getItem.
        return 3;
    }

}
