// Stand-in for the vendor video SDK's TimeRangeFilter: maps clip time to playback speed by range.
package media.imagemovie.process.clip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimeRangeFilter {
    private List<TimeRange> ranges = new ArrayList<>();

    public void setTimeRangeScales(List<TimeRange> ranges) {
        this.ranges = ranges == null ? new ArrayList<>() : new ArrayList<>(ranges);
    }

    public void setTimeRangeScales(TimeRange range) {
        setTimeRangeScales(range == null ? null : Collections.singletonList(range));
    }

    public List<TimeRange> getTimeRanges() {
        return ranges;
    }

    /** The speed at a clip time: that of the range holding it, else 1. */
    public float getSpeedAt(long timeMs) {
        for (TimeRange r : ranges) {
            if (r.contains(timeMs)) {
                return r.speed;
            }
        }
        return 1.0f;
    }
}
