/*
 * Adapter for OnSeekChangeListener that makes the touch start and stop callbacks no-ops, leaving
 * subclasses only the rest to implement.
 */
package app.photo.listener;

import com.warkiz.widget.IndicatorSeekBar;

import com.warkiz.widget.OnSeekChangeListener;

public abstract class SeekBarListener implements OnSeekChangeListener {

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
