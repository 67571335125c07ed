// Stand-in for the vendor beauty SDK's makeup metadata type names.
package com.talvetra.doki.media.entity;

public final class MetaDataConstants {
    public static final String LANDMARK_TYPE_FACE = "face";
    public static final String TYPE_LIP_STICK = "lipstick";
    public static final String TYPE_EYES_AREA_BLEND = "eyes_area_blend";
    public static final String TYPE_BLEND = "blend";
    public static final String TYPE_FACE_HIGH_LIGHT_SHADOW = "face_high_light_shadow";
    public static final String TYPE_PUPIL = "pupil";
    public static final String TYPE_PUPIL_BLEND = "pupil_blend";

    private MetaDataConstants() {
    }
}
