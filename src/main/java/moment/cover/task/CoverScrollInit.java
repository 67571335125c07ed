package moment.cover.task;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.recorder.activity.SelectMomentCoverActivity;

import app.common.lang.text.TextUtil;
import app.face.util.RecorderUtils;

public class CoverScrollInit implements Runnable {
    public final SelectMomentCoverActivity activity;

    public CoverScrollInit(SelectMomentCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only an index inside frameList gets the initial scroll, so a negative or stale
        // selectedIndex leaves the list at its start.
        if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.frameList.size()) {
            // Each frame is taken as 45dp wide, so index 3 scrolls by the pixel width of 135dp.
            // The listener is added only after this scroll, so the onScrolled it fires does not
            // reselect from the computed center.
            activity.frameRecyclerView.scrollBy(RecorderUtils.dipToPxByDisplay(45.0F) * activity.selectedIndex, 0);
        }
        activity.frameRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // true while the snapping scroll started on idle is running
            boolean adjusting = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int[] offset = new int[1];
                    final int i = SelectMomentCoverActivity.getCenterIndex(activity, offset);
                    // debug text, built but not logged
                    TextUtil.builder("kai------onScrollStateChanged SCROLL_STATE_IDLE ", i, "  ").append(offset[0])
                            .toString();
                    // Idle events alternate: the first one snaps by the center offset, and the
                    // idle that ends that snap only clears the flag, so snapping does not repeat.
                    if (!this.adjusting && offset[0] != 0) {
                        this.adjusting = true;
                        recyclerView.smoothScrollBy(offset[0], 0);
                    } else {
                        this.adjusting = false;
                    }
                    // Every idle commits the center frame with true, even while the snap is still
                    // pending.
                    activity.selectFrame(i, true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (activity.skipNextScroll) {
                    activity.skipNextScroll = false;
                    return;
                }
                // During scrolling the center frame is tracked with false, unlike the idle path.
                int i = activity.computeCenterIndex(null);
                activity.selectFrame(i, false);
            }
        });

    }
}
