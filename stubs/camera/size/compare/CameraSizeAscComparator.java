// Stand-in for the vendor media SDK's camera-size comparator: orders by width, then height, smallest first.
package camera.size.compare;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeAscComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        return a.width != b.width ? Integer.compare(a.width, b.width) : Integer.compare(a.height, b.height);
    }
}
