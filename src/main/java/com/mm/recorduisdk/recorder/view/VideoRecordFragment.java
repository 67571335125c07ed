// Stand-in for the recorder UI SDK's record fragment (not in the tree; no camera here): the state and hooks the face panel and face-record bar reach.
package com.mm.recorduisdk.recorder.view;

import androidx.fragment.app.Fragment;

import com.dorviria.mcamera.mask.MaskModel;
import com.mm.recorduisdk.bean.MomentFace;

import app.moment.facepanel.MaskCallback;

public class VideoRecordFragment extends Fragment {
    /** The recording in progress: active while a segment is being recorded. */
    public static class RecordControl {
        public boolean active;

        public boolean isActive() {
            return active;
        }

        public void stop() {
            active = false;
        }
    }

    /** A capture mode button (photo or video) and what its press does. */
    public static class ModeButton {
        public ModeCallback callback;

        public ModeCallback getCallback() {
            return callback;
        }
    }

    public interface ModeCallback {
        void a();
    }

    /** Takes the face masks the face panel applies for this fragment. */
    public static class FaceMaskCallback extends MaskCallback {
        public final VideoRecordFragment fragment;

        public FaceMaskCallback(VideoRecordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onMaskApplied(MaskModel mask, MomentFace face) {
            fragment.mask = mask;
        }
    }

    public static int activeState;

    public RecordControl recorder = new RecordControl();
    public boolean exclusiveFaceSelected;
    public MaskModel mask;
    /** The capture mode: 0 picks button S, otherwise T. */
    public int w;
    public ModeButton S = new ModeButton();
    public ModeButton T = new ModeButton();
    public boolean facePanelShown;
    public boolean recordBarShown;

    /** Closes the face panel. */
    public static void d(VideoRecordFragment fragment) {
        fragment.facePanelShown = false;
    }

    /** Shows the record bar again. */
    public void c1() {
        recordBarShown = true;
    }

    /** Drops the applied face mask. */
    public static void i(VideoRecordFragment fragment) {
        fragment.mask = null;
        fragment.exclusiveFaceSelected = false;
    }
}
