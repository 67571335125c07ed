package app.camera.facetip;

import android.view.View;
import android.view.ViewStub;

import app.moment.facepanel.FacePanelController;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.recorder.view.VideoRecordFragment;
import com.mm.recorduisdk.recorder.view.VideoRecordFragment$e;

public class FaceRecordPanel {


    public void bindView(ViewStub viewStub) {
        View view = viewStub.inflate();
        contentView = view.findViewById(R.id.contentRoot);
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        faceViewStub = (ViewStub)view.findViewById(R.id.record_face_viewstub);
        faceRecordHelper = new FacePanelController(faceViewStub);
        view.findViewById(R.id.video_mini_face_record_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    VideoRecordFragment.d(((VideoRecordFragment$e) listener).this$0);
                    ((VideoRecordFragment$e) listener).this$0.c1();
                    if (((VideoRecordFragment$e) listener).this$0.w == 0) {
                        if (((VideoRecordFragment$e) listener).this$0.S.getCallback() != null) {
                            ((VideoRecordFragment$e) listener).this$0.S.getCallback().a();
                        }
                    } else if (((VideoRecordFragment$e) listener).this$0.T.getCallback() != null) {
                        ((VideoRecordFragment$e) listener).this$0.T.getCallback().a();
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
                    VideoRecordFragment.i(((VideoRecordFragment$e) listener).this$0);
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
