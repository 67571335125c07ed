// Stand-in for the vendor media SDK's camera-size comparator: orders by width, then height, largest first.
package camera.size.compare;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeDescComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        return a.width != b.width ? Integer.compare(b.width, a.width) : Integer.compare(b.height, a.height);
    }
}
