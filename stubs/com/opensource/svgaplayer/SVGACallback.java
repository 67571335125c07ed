// Stand-in for SVGAPlayer's playback callback (JitPack library, not on Maven Central).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
