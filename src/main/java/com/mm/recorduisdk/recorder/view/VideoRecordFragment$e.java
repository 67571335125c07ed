// Stand-in for the recorder UI SDK's record fragment listener (named as its callers write it): the fragment it belongs to.
package com.mm.recorduisdk.recorder.view;

import app.camera.facetip.FaceRecordPanel;

public class VideoRecordFragment$e implements FaceRecordPanel.PanelListener {
    public final VideoRecordFragment this$0;

    public VideoRecordFragment$e(VideoRecordFragment fragment) {
        this$0 = fragment;
    }
}
