/*
 * Runnable that fetches the frame bitmap at its stored index through the activity's static
 * getFrameBitmap and passes it to setCoverBitmap, on whatever thread posts it.
 */
package moment.cover.task;

import android.graphics.Bitmap;

import com.mm.recorduisdk.recorder.activity.SelectMomentCoverActivity;

public class CoverBitmapTask implements Runnable {
    public final SelectMomentCoverActivity activity;
    public final int index;

    public CoverBitmapTask(SelectMomentCoverActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        Bitmap bitmap = SelectMomentCoverActivity.getFrameBitmap(activity, index);
        activity.setCoverBitmap(bitmap);
    }
}
