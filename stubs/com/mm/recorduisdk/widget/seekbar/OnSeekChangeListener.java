// Stand-in for the recorder UI SDK's seek bar listener (vendor SDK).
package com.mm.recorduisdk.widget.seekbar;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
