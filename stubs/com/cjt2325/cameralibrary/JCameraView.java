// Stand-in for CameraLibrary (cjt2325)'s camera view (a device camera, library not on Maven Central): no camera preview
// runs; it shows the capture icon and keeps its settings and listener.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private final ImageView captureIcon;
    private int duration;
    private JCameraListener listener;
    private boolean paused = true;

    public JCameraView(Context context) {
        super(context);
        captureIcon = new ImageView(context);
        addView(captureIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Longest recording, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIconSrc(int resId) {
        captureIcon.setImageResource(resId);
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    /** Stops the preview when paused and resumes it otherwise. */
    public void setPreviewPaused(boolean paused) {
        this.paused = paused;
    }
}
