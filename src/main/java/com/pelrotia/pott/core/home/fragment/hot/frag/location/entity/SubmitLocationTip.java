package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity;

import com.pelrotia.pott.R;

public enum SubmitLocationTip {
    TYPE_1(R.string.submit_location_tip_title1,R.string.submit_location_tip_1),
    TYPE_2(R.string.submit_location_tip_title2,R.string.submit_location_tip_2),
    TYPE_3(R.string.submit_location_tip_title3,R.string.submit_location_tip_3),
    TYPE_4(R.string.submit_location_tip_title4,R.string.submit_location_tip_4);

    public int titleResId;
    public int tipResId;

    SubmitLocationTip(int titleResId, int tipResId) {
        this.titleResId = titleResId;
        this.tipResId = tipResId;
    }

    public int getTipResId() {
        return tipResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * Math.random() is in [0,1), so the index is 0 to values().length - 1. For example, 0.99 * 4 = 3.96
     * truncates to 3 and gives TYPE_4. Every tip can be returned.
     */
    public static SubmitLocationTip get() {
        SubmitLocationTip[] values = SubmitLocationTip.values();
        return values[(int) (Math.random() * values.length)];
    }
}
