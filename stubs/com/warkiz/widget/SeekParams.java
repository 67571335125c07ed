// Stand-in for IndicatorSeekBar's progress event (JitPack library, not on Maven Central).
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;
}
