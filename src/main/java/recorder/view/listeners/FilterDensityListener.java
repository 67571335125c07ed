package recorder.view.listeners;

import com.mm.recorduisdk.recorder.view.VideoEditFragment;
import com.mm.recorduisdk.widget.seekbar.OnSeekChangeListener;
import com.mm.recorduisdk.widget.seekbar.SeekParams;
import com.mm.recorduisdk.widget.seekbar.TickSeekBar;

import app.recorder.editor.video.VideoEditController;

/**
 * The edit screen's filter density bar: its position (0-100) is the strength of the chosen filter
 * (0.0-1.0), which the controller keeps as its volume value (the reset button sets both to 0).
 */
public class FilterDensityListener implements OnSeekChangeListener {
    public final VideoEditFragment fragment;

    public FilterDensityListener(VideoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeeking(SeekParams params) {
        if (fragment.editController instanceof VideoEditController) {
            ((VideoEditController) fragment.editController).setVolume(params.progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(TickSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(TickSeekBar seekBar) {
    }
}
