package com.pelrotia.pott.core.home.fragment.map.entity;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGA animation callback for callers that only act when the animation ends; the other events
 * are ignored.
 */
public abstract class MapSVGACallback implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public abstract void onFinished();

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
