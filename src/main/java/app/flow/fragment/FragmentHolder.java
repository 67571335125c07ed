package app.flow.fragment;

import androidx.fragment.app.Fragment;

/**
 * One tab of a tab host: the fragment class, the instance once made, and whether the instance is
 * kept (hidden) while another tab shows. A tab that is not retained is removed when left and made
 * anew when shown again.
 */
public class FragmentHolder {
    public final Class<? extends Fragment> clazz;
    public final boolean retained;
    public Fragment fragment;

    public FragmentHolder(Class<? extends Fragment> clazz) {
        this(clazz, true);
    }

    public FragmentHolder(Class<? extends Fragment> clazz, boolean retained) {
        this.clazz = clazz;
        this.retained = retained;
    }
}
