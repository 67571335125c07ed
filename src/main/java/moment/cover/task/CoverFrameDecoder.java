/*
 * Decodes the activity's frame files in index order on whatever thread runs it, appending each
 * bitmap to the activity with the flag false. Once the loop ends, it posts one empty append
 * flagged true to the UI thread.
 */
package moment.cover.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mm.recorduisdk.recorder.activity.SelectMomentCoverActivity;

import app.error.ErrorReporter;

import java.io.File;

public class CoverFrameDecoder implements Runnable {
    public final SelectMomentCoverActivity activity;

    public CoverFrameDecoder(SelectMomentCoverActivity activity) {
        this.activity = activity;
    }

    public void run() {
        SelectMomentCoverActivity.prepareFrameDecoding(activity);
        for (int i = 0; i < activity.frameCount; i++) {
            final File file = activity.getFrameFile(i);
            // Missing or zero-length files are skipped without counting, so decodedCount can end
            // below frameCount.
            if (file.exists() && file.length() > 0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), activity.decodeOptions);
                    activity.appendFrames(false, new Bitmap[]{bitmap});
                    activity.decodedCount++;
                } catch (Exception e) {
                    // A failed frame is reported and the loop goes on with the next index, so one
                    // bad file does not stop the rest.
                    ErrorReporter.getInstance().report(e);
                }
            }
        }
        activity.runOnUiThread(new SelectMomentCoverActivity.AppendFramesRunnable(activity, new Bitmap[]{}, true));
    }
}
