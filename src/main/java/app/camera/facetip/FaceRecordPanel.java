/*
 * Wires up the face panel that is inflated from a view stub on the recording screen. bindView must
 * run before the fields are used: it inflates the stub, hides the content root, builds a
 * FacePanelController on the nested face stub and attaches the record and reset buttons. Both
 * button handlers do nothing while listener is null; otherwise they cast it to
 * VideoRecordFragment.FacePanelListener to reach its fragment.
 */
package app.camera.facetip;

import android.view.View;
import android.view.ViewStub;

import app.moment.facepanel.FacePanelController;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.recorder.view.VideoRecordFragment;

public class FaceRecordPanel {


    public void bindView(ViewStub viewStub) {
        View view = viewStub.inflate();
        contentView = view.findViewById(R.id.contentRoot);
        contentView.setVisibility(View.GONE);
        // The VdsAgent calls report this visibility change and the clicks to the GrowingIO
        // analytics SDK.
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        faceViewStub = (ViewStub)view.findViewById(R.id.record_face_viewstub);
        faceRecordHelper = new FacePanelController(faceViewStub);
        view.findViewById(R.id.video_mini_face_record_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    // Closes the face panel and restores the record bar, then presses a capture
                    // callback: S's when captureMode is 0, otherwise T's, and none when that
                    // callback is null.
                    VideoRecordFragment.hideFacePanel(((VideoRecordFragment.FacePanelListener) listener).fragment);
                    ((VideoRecordFragment.FacePanelListener) listener).fragment.showRecordBar();
                    if (((VideoRecordFragment.FacePanelListener) listener).fragment.captureMode == 0) {
                        if (((VideoRecordFragment.FacePanelListener) listener).fragment.S.getCallback() != null) {
                            ((VideoRecordFragment.FacePanelListener) listener).fragment.S.getCallback().onPress();
                        }
                    } else if (((VideoRecordFragment.FacePanelListener) listener).fragment.T.getCallback() != null) {
                        ((VideoRecordFragment.FacePanelListener) listener).fragment.T.getCallback().onPress();
                    }
                }

            }
        });
        view.findViewById(R.id.prop_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    // Reset removes the applied face mask from the fragment.
                    VideoRecordFragment.clearFaceMask(((VideoRecordFragment.FacePanelListener) listener).fragment);
                }

            }
        });
    }

    public PanelListener listener;

    public FacePanelController faceRecordHelper;

    public ViewStub faceViewStub;

    public View contentView;

    public interface PanelListener {

    }


}
