// Stand-in for the vendor media SDK's camera-size comparator: orders by area, smallest first.
package camera.size.compare;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeSortComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        return Long.compare((long) a.width * a.height, (long) b.width * b.height);
    }
}
