// Stand-in for the recorder UI SDK's record fragment (not in the tree; no camera here): the state and hooks the face panel and face-record bar reach.
package com.mm.recorduisdk.recorder.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorviria.mcamera.mask.MaskModel;
import com.mm.recorduisdk.bean.MomentFace;

import app.moment.facepanel.MaskCallback;
import app.recorder.ui.camera.VideoRecordPresenter;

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

    public VideoRecordPresenter presenter;
    public View filterView;
    /** Set while a filter switch animates; swipes wait for it. */
    public boolean isSwitching;
    public boolean filterBlocked;
    public boolean switchPending;
    public int filterIndex;
    /** How far the swipe has moved the next filter in (0 to 1). */
    public float filterOffset;

    public static View getFilterView(VideoRecordFragment fragment) {
        if (fragment.filterView == null) {
            fragment.filterView = new View(fragment.requireContext());
            fragment.filterView.setVisibility(View.GONE);
        }
        return fragment.filterView;
    }

    public static boolean isFilterBlocked(VideoRecordFragment fragment) {
        return fragment.filterBlocked;
    }

    public static float getFilterOffset(VideoRecordFragment fragment) {
        return fragment.filterOffset;
    }

    public void cancelPending() {
        switchPending = false;
    }

    public void prepareFilter() {
        switchPending = true;
    }

    /** Settles a swipe that did not switch: the offset goes back to 0 on the current filter. */
    public static void animateFilterSwitch(VideoRecordFragment fragment, boolean down, boolean animate, boolean reset, long durationMs) {
        fragment.filterOffset = 0f;
        fragment.switchPending = false;
        if (fragment.presenter != null) {
            fragment.presenter.setBeautyParams(fragment.filterIndex, !down, 0f);
        }
    }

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
