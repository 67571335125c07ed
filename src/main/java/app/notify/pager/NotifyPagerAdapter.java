/*
 * Pager adapter with a single page, which is always the adapter's own NotifyFragment instance.
 */
package app.notify.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.core.home.fragment.contents.notify.view.NotifyFragment;

public class NotifyPagerAdapter extends FragmentPagerAdapter {

    public NotifyFragment notifyFragment = new NotifyFragment();

    public NotifyPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The same instance is returned for every position, and with a count of 1 the pager has
        // just position 0.
        return notifyFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
