/*
 * Keeps the tip state for a sticker on the camera screen: an AdditionalInfo whose front or back
 * TipInfo is chosen by the presenter's camera facing, a FaceTipView, and public flags that the
 * runnables in this package read and change. showTipAsync and postHideFaceTip post their work to
 * AsyncExecutor under getToken(), so reset() and release() can cancel those posts by that token.
 * Construction registers a VolumeReceiver that hides a showing tip once the music stream is loud
 * enough. faceTipView and tipSource are assigned from outside; until then, view work is skipped
 * and the back side is assumed.
 */
package app.camera.facetip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.widget.FaceTipView;
import com.dorviria.mcamera.mask.AdditionalInfo;
import com.dorviria.mcamera.mask.TriggerTip;

import app.common.thread.AsyncExecutor;
import app.recorder.ui.camera.RecordSurfaceCallbacks;
import app.recorder.ui.camera.VideoRecordPresenter;

/**
 * Shows a sticker's face, trigger and volume tips in a {@link FaceTipView}.
 */
public class StickerEditor {

    public AdditionalInfo tipInfo;
    public boolean volumeTipPending =  false;
    /**
     * While true, the task posted by showTipAsync returns early, and the volume receiver posts a
     * hide only while it is true.
     */
    public boolean showing    =  false;
    /**
     * Set by TriggerTipRunnable after it shows a trigger tip, and it stops that runnable from
     * running again until reset().
     */
    public boolean triggerShown = false;
    /**
     * True while a trigger tip is up. It blocks showTipAsync and is cleared by
     * ClearTriggerRunnable, TriggerTipRunnable on empty text, or reset().
     */
    public boolean triggerActive  = false;
    /**
     * Tells TriggerTipRunnable whether the front tip text is up, so that an empty trigger tip
     * leaves the view visible.
     */
    public boolean backTipShown = false;
    /**
     * Once showTipAsync has shown the tip, this stops later posts from showing it again until
     * reset().
     */
    public boolean backTipActive  = false;
    /**
     * Set by ShowBackTipRunnable and cleared by ClearBackTipRunnable or reset(); while it is set,
     * showTipAsync does nothing.
     */
    public boolean faceTipLocked  = false;
    public boolean backTipLocked  = false;
    /**
     * When true, showTipAsync hides the tip instead of showing it.
     */
    public boolean suspended;

    public TipSource  tipSource;
    public VolumeReceiver volumeReceiver = new VolumeReceiver();

    public interface TipSource {
    }

    public FaceTipView faceTipView;

    /**
     * The filter matches only the volume-changed broadcast action, so VolumeReceiver sees no other
     * intents.
     */
    public StickerEditor(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(volumeReceiver, filter);
    }

    public synchronized void setTipInfo(@Nullable AdditionalInfo info) {
        this.tipInfo = info;
    }

    /**
     * Picks the TipInfo for the current camera side and returns its content. It returns null when
     * tipInfo or that side's TipInfo is missing.
     */
    public final @Nullable synchronized String getFrontTipText() {
        if (tipInfo == null)
            return null;

        AdditionalInfo.TipInfo tip = isFrontCamera()
                ? tipInfo.getFrontTip()
                : tipInfo.getBackTip();

        return tip != null ? tip.getContent() : null;
    }

    /**
     * The boxed hash code serves as the AsyncExecutor tag for every post made here, so
     * cancel(getToken()) drops them together.
     */
    public final Object getToken() {
        return this.hashCode();
    }

    /**
     * Uses the same side selection as getFrontTipText, then reads that TipInfo's TriggerTip. It
     * returns null if any level is missing or the trigger has no content.
     */
    public final @Nullable synchronized String getTriggerTipText() {
        if (tipInfo == null)
            return null;

        AdditionalInfo.TipInfo tip = isFrontCamera()
                ? tipInfo.getFrontTip()
                : tipInfo.getBackTip();
        if (tip == null)
            return null;

        TriggerTip trigger = tip.getTriggerTip();
        return trigger != null && trigger.getContent() != null
                ? trigger.getContent()
                : null;
    }

    public final void hideFaceTip() {
        if (faceTipView == null) {
            return;
        }
        // Acts only on a visible view: it hides it, empties the text and stops the face animation.
        // On a hidden or null view it does nothing.
        if (faceTipView.getVisibility() == View.VISIBLE) {
            faceTipView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(faceTipView, View.GONE);
            faceTipView.setText("");
            if (faceTipView != null) {
                faceTipView.showFaceAnim(false);
            }
        }
    }

    /**
     * Clears showing at once but hides the view later on the executor, so a reset() or release()
     * before the post runs cancels the hide.
     */
    public final void postHideFaceTip() {
        showing = false;
        AsyncExecutor.post(getToken(), new HideTextRunnable(this));
    }

    public final boolean isFrontCamera() {
        if (tipSource != null) {
            // The source is cast to FaceRecordBridge and its target to VideoRecordPresenter, so
            // other types throw ClassCastException. A missing source or presenter counts as the
            // back camera.
            RecordSurfaceCallbacks presenter = ((FaceRecordBridge) tipSource).target;
            return presenter != null && ((VideoRecordPresenter) presenter).isFrontCamera();
        }
        return false;
    }

    /**
     * Both this and isNotFaceTrack return false when there is no TipInfo for the current side, so
     * neither is the negation of the other.
     */
    public synchronized boolean isFaceTrack() {
        AdditionalInfo.TipInfo tip = tipInfo == null ? null :
                isFrontCamera() ? tipInfo.getFrontTip() : tipInfo.getBackTip();
        return tip != null && tip.isFaceTrack();
    }

    public final synchronized boolean isNotFaceTrack() {
        AdditionalInfo.TipInfo tip = tipInfo == null ? null :
                isFrontCamera() ? tipInfo.getFrontTip() : tipInfo.getBackTip();
        return tip != null && !tip.isFaceTrack();
    }

    public final boolean isVolumeLow() {
        try {
            if (faceTipView == null) {
                return false;
            }
            Context context = faceTipView.getContext();
            AudioManager audio = (AudioManager) context.getSystemService(
                    Context.AUDIO_SERVICE);
            if (audio != null) {
                int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int current = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Low means below half of the music-stream maximum. With max 15, a current value
                // of 7 is low (7 < 7.5) and 8 is not. A zero max, a missing view or AudioManager,
                // or any exception counts as not low.
                return max > 0 && current < max * 0.5;
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("VideoRecord", e);
        }

        return false;
    }

    public final synchronized void showTipAsync() {

        // Only the post runs under this object's lock. The posted task reads and writes the flags
        // unsynchronized when the executor runs it.
        AsyncExecutor.post(getToken(), new Runnable() {
            @Override
            public void run() {
                if (tipInfo == null) {
                    hideFaceTip();
                    showing = false;
                    return;
                }
                // A tip already showing, an active trigger tip or a held face-tip lock each cancel
                // this show.
                if (showing || triggerActive || faceTipLocked) {
                    return;
                }
                if (!suspended) {
                    if (tipSource != null) {
                        // The source is expected to be a FaceRecordBridge.
                        FaceRecordBridge bridge = (FaceRecordBridge) tipSource;
                    }
                    // The front tip text is set and its face animation started once. backTipShown
                    // tells TriggerTipRunnable to keep it visible.
                    if (!backTipActive) {
                        showFaceTipView(StickerEditor.this);
                        if (faceTipView != null) {
                            faceTipView.setText(getFrontTipText());
                        }
                        if (faceTipView != null) {
                            faceTipView.showFaceAnim(true);
                        }
                        backTipShown = true;
                        backTipActive = true;
                    }
                } else {
                    // While suspended, clearing backTipShown lets an empty trigger tip in
                    // TriggerTipRunnable hide the view as well.
                    hideFaceTip();
                    backTipShown = false;
                }
                showing = false;
            }
        });
    }

    /**
     * faceTipView must be non-null here, unlike in the other view methods. The trigger, lock,
     * backTipActive and showing flags are cleared, while backTipShown, suspended and
     * volumeTipPending keep their values.
     */
    public synchronized void reset() {
        faceTipView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(faceTipView, View.GONE);
        triggerShown = false;
        triggerActive  = false;
        backTipLocked  = false;
        faceTipLocked  = false;
        backTipActive  = false;
        showing = false;
        AsyncExecutor.cancel(getToken());
        tipInfo = null;
    }

    /**
     * After this, the view and source are null, so later view work is skipped and isFrontCamera
     * returns false.
     */
    public synchronized void release() {
        tipInfo = null;
        tipSource = null;
        faceTipView = null;
        AsyncExecutor.cancel(getToken());
    }

    public static void showFaceTipView(StickerEditor sticker) {
        // Visibility is set and reported only when it actually changes.
        if (sticker.faceTipView != null && sticker.faceTipView.getVisibility() != View.VISIBLE) {
            sticker.faceTipView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(sticker.faceTipView, View.VISIBLE);
        }
    }

    public final void stopFaceTip() {
        if (faceTipView != null) {
            faceTipView.showFaceAnim(false);
        }
    }

    public class VolumeReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (TextUtils.equals(action, "android.media.VOLUME_CHANGED_ACTION")) {
                // Broadcasts are ignored while the volume is still low. Clearing showing before
                // posting means repeated broadcasts post only one hide.
                if (!isVolumeLow()) {
                    if (showing) {
                        showing = false;
                        AsyncExecutor.post(getToken(), new HideTextRunnable(
                                StickerEditor.this));
                    }
                }
            }
        }
    }
}
