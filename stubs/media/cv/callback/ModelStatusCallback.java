// Stand-in for the vendor CV SDK's model-status callback.
package media.cv.callback;

import java.util.Map;

public interface ModelStatusCallback {
    void onStatus(Map<Integer, Boolean> status);
}
