/*
 * Supplies a two-page fragment pager. Position 0 creates a ChinaMapFragment titled "中国", and any
 * other position creates an EarthMapFragment titled "世界". Each created fragment is also kept in a
 * public field so callers can reach the page, and getItem overwrites that field whenever the pager
 * asks for a new instance. Constructing an adapter also picks a new random value for the static
 * initialIndex.
 */
package app.map.share.pager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.core.mapshare.fragment.base.BaseMapShareFragment;
import com.pelrotia.pott.core.mapshare.fragment.china.view.ChinaMapFragment;
import com.pelrotia.pott.core.mapshare.fragment.earth.view.EarthMapFragment;

public class MapSharePagerAdapter extends FragmentPagerAdapter {

    /*
        初始化的position
     */
    public static int initialIndex;


    public BaseMapShareFragment chinaFragment;
    public BaseMapShareFragment earthFragment;


    public MapSharePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        // Math.random() lies in [0, 1), so the cast gives 0 to 4; for example 0.73 * 5 = 3.65
        // becomes 3. The field is static, so every new adapter overwrites the value for all
        // instances.
        initialIndex = (int) (Math.random() * 5);
    }


    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 falls through to the earth page.
        if (position == 0) {
            ChinaMapFragment f = new ChinaMapFragment();
            chinaFragment = f;
            return f;
        } else {
            EarthMapFragment f = new EarthMapFragment();
            earthFragment = f;
            return f;
        }

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "中国" : "世界";
    }

}
