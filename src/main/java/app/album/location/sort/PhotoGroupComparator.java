/*
 * Compares map entries of photo groups by the shooting time of each group's first photo, for
 * sorting the location groups.
 */
package app.album.location.sort;

import com.pelrotia.pott.core.album.fragment.location.presenter.LocationPresenterImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PhotoGroupComparator implements Comparator<Map.Entry<String, List<PhotoInfoBean>>> {

    public PhotoGroupComparator(LocationPresenterImpl locationPresenter) {

    }

    // Orders groups by the shooting time of their first photo, newest first
    @Override
    public int compare(Map.Entry<String, List<PhotoInfoBean>> a,
                       Map.Entry<String, List<PhotoInfoBean>> b) {
        // Subtracting a's time from b's gives descending order. If a is 100 and b is 200, the
        // result is 100, so b sorts first. Every group must hold at least one photo.
        long t1 = b.getValue().get(0).getFormatShootingTime();
        long t2 = a.getValue().get(0).getFormatShootingTime();
        return (int) (t1 - t2);
    }
}
