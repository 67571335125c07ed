/*
 * Turns slider movement in the skin-and-face panel into effect parameters. On each seek event it
 * reads both sliders, scales each to a 0–1 float and passes the pair, with the selector's current
 * item, to the panel's rotation callback when one is set. It then records the raw progress in the
 * panel's level field for the selected tab.
 */
package app.filter.widget;

import app.camera.orientation.RotationCallback;
import com.mm.recorduisdk.widget.seekbar.OnSeekChangeListener;
import com.mm.recorduisdk.widget.seekbar.SeekParams;
import com.mm.recorduisdk.widget.MomentSkinAndFacePanelLayout;
import com.mm.recorduisdk.widget.seekbar.TickSeekBar;

public class FaceSkinSeekListener implements OnSeekChangeListener {
    public final MomentSkinAndFacePanelLayout panel;

    public FaceSkinSeekListener(MomentSkinAndFacePanelLayout owner) {
        this.panel = owner;
    }

    @Override
    public void onSeeking(SeekParams event) {
        // Map slider positions (0–100%) to normalized floats [0.0–1.0]
        float[] params = new float[]{
                panel.skinSeekBar.getProgress() / 100.0f,

                panel.faceSeekBar.getProgress() / 100.0f};


        RotationCallback rc = panel.rotationCallback;
        if (rc != null) {
            rc.onCurveChanged(params, panel.selector.getCurrentSelected().get());
        }

        // Tabs other than 1 and 2 record no level, though the callback above has already run.
        if (panel.selectedTab == 1) {
            panel.skinLevel = event.progress;
        } else if (panel.selectedTab == 2) {
            panel.faceLevel = event.progress;
        }

    }

    @Override
    public void onStartTrackingTouch(TickSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(TickSeekBar seekBar) {

    }

}
