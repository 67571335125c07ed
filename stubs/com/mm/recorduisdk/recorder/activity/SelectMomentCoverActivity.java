// Stand-in for the recorder UI SDK's cover picker screen (not in the tree): holds the decoded frames and the chosen cover.
package com.mm.recorduisdk.recorder.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectMomentCoverActivity extends Activity {
    /** Appends decoded frames on the UI thread; last tells that decoding is over. */
    public static class AppendFramesRunnable implements Runnable {
        public final SelectMomentCoverActivity activity;
        public final Bitmap[] frames;
        public final boolean last;

        public AppendFramesRunnable(SelectMomentCoverActivity activity, Bitmap[] frames, boolean last) {
            this.activity = activity;
            this.frames = frames;
            this.last = last;
        }

        @Override
        public void run() {
            activity.appendFrames(last, frames);
        }
    }

    public File frameDir;
    public int frameCount;
    public int decodedCount;
    public int selectedIndex;
    public boolean skipNextScroll;
    public boolean framesDone;
    public BitmapFactory.Options decodeOptions;
    public final List<Bitmap> frameList = new ArrayList<>();
    public RecyclerView frameRecyclerView;
    public Bitmap coverBitmap;

    public static void prepareFrameDecoding(SelectMomentCoverActivity activity) {
        activity.decodeOptions = new BitmapFactory.Options();
        activity.decodedCount = 0;
    }

    public File getFrameFile(int index) {
        return new File(frameDir, index + ".jpg");
    }

    public void appendFrames(boolean last, Bitmap[] frames) {
        Collections.addAll(frameList, frames);
        framesDone = last;
    }

    public static Bitmap getFrameBitmap(SelectMomentCoverActivity activity, int index) {
        return index >= 0 && index < activity.frameList.size() ? activity.frameList.get(index) : null;
    }

    public void setCoverBitmap(Bitmap bitmap) {
        coverBitmap = bitmap;
    }

    public static int getCenterIndex(SelectMomentCoverActivity activity, int[] offset) {
        return activity.computeCenterIndex(offset);
    }

    /** The frame under the list's middle (the selected one here); offset gets the distance to it. */
    public int computeCenterIndex(int[] offset) {
        if (offset != null) {
            offset[0] = 0;
        }
        return selectedIndex;
    }

    public void selectFrame(int index, boolean commit) {
        selectedIndex = index;
    }
}
