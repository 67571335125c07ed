// Stand-in for the vendor camera SDK's map-video effect renderer: checks the parameters and sizes the video (no GL effect; frames pass through).
package com.dorviria.mcamera.ThirdPartEffect.Pott;

import android.text.TextUtils;

import com.dorviria.mcamera.ThirdPartEffect.Pott.config.PottParameter;

import project.android.imageprocessing.filter.BasicFilter;

public class PottImageMovieFilterManager extends BasicFilter {
    /** Frames a second of the exported video. */
    public static final int FRAME_RATE = 25;
    /** Seconds each photo and each visited place are shown. */
    public static final int PHOTO_SECONDS = 3;
    public static final int PLACE_SECONDS = 1;

    public PottParameter parameter;

    /** Takes the parameters; false when they name no photo or no map type. */
    public boolean setAllParameterInfo(PottParameter parameter) {
        if (parameter == null || parameter.imageList == null || parameter.imageList.isEmpty()
                || TextUtils.isEmpty(parameter.mapType)) {
            return false;
        }
        this.parameter = parameter;
        return true;
    }

    /** The video's length in frames: each photo, then each visited place. */
    public int getTotalFrameCount() {
        if (parameter == null) {
            return 0;
        }
        int places = parameter.traveledLocations == null ? 0 : parameter.traveledLocations.size();
        return FRAME_RATE * (PHOTO_SECONDS * parameter.imageList.size() + PLACE_SECONDS * places);
    }
}
