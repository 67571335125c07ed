/*
 * Connects a TickSeekBar to MomentFilterPanelLayout; only onSeeking acts, passing the progress on.
 */
package app.filter.widget;

import app.camera.orientation.ValueCallback;
import com.mm.recorduisdk.widget.seekbar.OnSeekChangeListener;
import com.mm.recorduisdk.widget.seekbar.SeekParams;

import com.mm.recorduisdk.widget.MomentFilterPanelLayout;
import com.mm.recorduisdk.widget.seekbar.TickSeekBar;

/** Forwards the seek progress to the filter panel's value callback. */
public class FilterSeekBarListener implements OnSeekChangeListener {

  public final MomentFilterPanelLayout layout;

  public FilterSeekBarListener(MomentFilterPanelLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onSeeking(SeekParams seekParams) {
    // Read from the layout on every event, so a callback set or cleared later takes effect at
    // once; while it is null, progress is dropped.
    ValueCallback changeListener = layout.seekValueCallback;
    if (changeListener != null) {
      changeListener.onValue(seekParams.progress);
    }
  }

  @Override
  public void onStartTrackingTouch(TickSeekBar seekBar) {
    // Do nothing
  }

  @Override
  public void onStopTrackingTouch(TickSeekBar seekBar) {
    // Do nothing
  }
}
