/*
 * Reports splicing progress and completion to an ActionTask. Fractional progress becomes a
 * percentage, and on finish the listener is notified, TextUtil.onSpliceFinished gets the output
 * path and the elapsed encoder time is recorded.
 */
package app.recorder.splice;

import com.galravan.mdlog.MDLog;

import media.base.common.data.RecoderDataManager;

import media.imagemovie.callback.ActionTask;
import media.imagemovie.callback.CompressCallback;

public class SpliceTask implements CompressCallback {

    public final ActionTask listener;
    public final String outputPath;
    /**
     * Must come from System.currentTimeMillis, because onFinish subtracts it from that clock.
     */
    public final long startTime;

    public SpliceTask(TextUtil resource, ActionTask listener, String output, long startTime) {
        this.listener = listener;
        this.outputPath = output;
        this.startTime = startTime;
    }

    @Override
    public void onProgress(float progress) {
        MDLog.e("RecoderUtils", "Process " + progress);
        if (listener != null) {
            // Scales a 0..1 fraction to percent and clamps only the top: 0.437 gives 43, and 1.02
            // gives 102, which becomes 100.
            int realProgress = (int) (progress * 100);
            if (realProgress > 100) realProgress = 100;
            listener.onStep(realProgress);
        }
    }

    @Override
    public void onFinish() {
        MDLog.e("RecoderUtils", "Splicing process finished !");
        // With no listener, TextUtil is not notified and no time is recorded.
        if (listener != null) {
            listener.onStep(100);
            listener.onDone();

            TextUtil.onSpliceFinished(outputPath);

            long endTime = System.currentTimeMillis();
            RecoderDataManager.getInstance().getRecoderDataDotInfo().setCameraEncoderTime(endTime - startTime);
        }
    }
}
