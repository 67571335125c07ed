// Stand-in for the recorder UI SDK's seek event (vendor SDK).
package com.mm.recorduisdk.widget.seekbar;

public class SeekParams {
    public TickSeekBar seekBar;
    public int progress;
    public boolean fromUser;
}
