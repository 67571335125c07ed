// Stand-in for the vendor render SDK's recorder frame source.
package sdk.render.recorder.source;

import android.graphics.Point;

public interface FrameSource {
    boolean awaitFrame();

    long getTimestamp();

    Point getFrameSize();
}
