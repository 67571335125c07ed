// Stand-in for IndicatorSeekBar's change listener (JitPack library, not on Maven Central).
package com.warkiz.widget;

public interface OnSeekChangeListener {
    default void onSeeking(SeekParams seekParams) {
    }

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
