/*
 * Drives a hold-to-talk chat button as a small state machine over touch events, moving through
 * NONE, START, RECORD and WILL_CANCEL. A press with the needed permissions only prepares a fresh
 * audio path and shows the recording panel. Recording starts on the first move that stays within
 * the button's vertical range, and a move outside it switches the panel to a cancel hint. A
 * release inside the button either sends the recording or reports a short tap, while a release
 * outside, or a cancelled gesture, goes through finishRecording, which discards the recording and
 * resets the panel. The listener is cast to AudioRecordCallback, whose activity supplies the views
 * and the presenter.
 */
package com.pelrotia.pott.framework.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.im.view.IMChatPageActivity.AudioRecordCallback;

import app.common.SpUtils;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.ui.widget.DragChangeListener;
import app.util.CommonUtils;
import app.filter.ui.ImageLoader;
import app.util.TimeUtils;
import com.pelrotia.pott.R;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 聊天语音按钮，拖出按钮区域取消发送
 */
public class DragChangeStatusImageView extends AppCompatImageView {

    /**
     * Must be an AudioRecordCallback, since every use casts it; while null, a press starts nothing
     * and a release reports nothing.
     */
    public RecordListener listener;
    public String audioPath;
    /**
     * While true, it blocks starting, cancelling, sending and discarding a longer recording; the
     * next ACTION_DOWN sets it back to false.
     */
    public boolean autoSendAudio;

    public static interface RecordListener {
        /** A tap too short to record, or a recording given up: nothing is sent. */
        void onRecordStop(String path);

        /** The finger came up over the button: the recording at path is to be sent. */
        void onRecordFinish(String path);

        /** One more second recorded; duration counts seconds. */
        void onRecordProgress(String path, Integer duration);
    }

    /**
     * 按住说话录制状态
     */
    public enum RecordState {
        NONE,   //无
        START,  //开始
        RECORD, //录音中
        WILL_CANCEL //将取消
    }

    /**
     * Only a press in NONE can begin a new recording, so each path that ends a gesture normally
     * sets it back to NONE.
     */
    public RecordState state = RecordState.NONE;
    /**
     * Set on each press; isShortTap measures the gesture's length from it.
     */
    public long touchDownTime;
    //使用弱引用持有FragmentActivity
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Top-left of this view in window coordinates, refreshed on every move and read on release; it
     * stays null until the first move.
     */
    public int[] windowLocation;

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    //短按时间
    public final boolean isShortTap() {
        // Milliseconds since the last press: a release at 999 ms counts as a short tap, and one at
        // 1000 ms does not.
        long downTime = System.currentTimeMillis() - touchDownTime;
        return downTime < 1000;
    }

    /**
     * A button drawn with alpha below 1.0 cannot begin a gesture or start, send or cancel a
     * recording; only the short-tap path ignores alpha.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears any auto-send block left from the previous gesture.
                autoSendAudio = false;
                touchDownTime = System.currentTimeMillis();
                if (state == RecordState.NONE && listener != null
                        && getAlpha() >= 1.0) {
                    // activityRef must be set by setActivity before any press, because it is read
                    // here without a null check.
                    if (PermissionHelper.hasPermissions(activityRef.get(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        // A random UUID name gives each press its own file in the cache directory,
                        // and the same path is then used for start, progress, send and stop.
                        audioPath = CommonUtils.getCacheDirPath() + "/" + UUID.randomUUID().toString() + ".opus";
                        AudioRecordCallback audioRecordCallback = (AudioRecordCallback) listener;
                        RelativeLayout layoutAudioChart = audioRecordCallback.activity.layoutAudioChart;
                        layoutAudioChart.setVisibility(VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutAudioChart, VISIBLE);
                        TextView textChatAudioGuide = audioRecordCallback.activity.textChatAudioGuide;
                        textChatAudioGuide.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(textChatAudioGuide, View.GONE);
                        // Both branches hide the guide text and store false under
                        // key_show_audio_guide, so the first press dismisses the guide whether or
                        // not permission is granted.
                        SpUtils.getDefault().preferences.edit().putBoolean("key_show_audio_guide", false).apply();
                        // START means ready but not recording; nothing records until a move lands
                        // inside the button.
                        state = RecordState.START;
                        break;
                    } else {
                        TextView textChatAudioGuide = ((AudioRecordCallback) listener).activity.textChatAudioGuide;
                        textChatAudioGuide.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(textChatAudioGuide, View.GONE);
                        SpUtils.getDefault().preferences.edit().putBoolean("key_show_audio_guide", false).apply();
                        // Without permission the state stays NONE, so the release of this press
                        // can at most report a short tap; the request result goes to a
                        // DragChangeListener built on this view.
                        PermissionHelper.requestPermissions(new PermissionHelper(activityRef.get()), new DragChangeListener(this), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }

                }
                break;
                case MotionEvent.ACTION_UP:
                    // rawY is compared with the top stored in windowLocation by the last move; a
                    // release above it, or more than getHeight() below it, goes to finishRecording
                    // instead of being sent.
                    float rawY = event.getRawY();
                    if(windowLocation != null){
                        if(rawY < windowLocation[1]){
                            finishRecording();
                            break;
                        }
                        if(rawY > windowLocation[1] + getHeight()){
                            finishRecording();
                            break;
                        }
                    }
                    // A release inside the button within 1000 ms, or before any recording began,
                    // reports a short tap, e.g. a 400 ms press or a 3 s press that never moved.
                    if (isShortTap() || state == RecordState.START) {
                        if (null != listener) {
                            ((AudioRecordCallback) listener).onShortTap(audioPath);
                        }
                        state = RecordState.NONE;
                    } else {
                        // Only a running recording is sent; in any other state, or with auto-send
                        // set or alpha below 1.0, the release does nothing and the state is left
                        // as it is.
                        if (!((state == RecordState.RECORD) && listener != null && (getAlpha() >= 1.0) && !autoSendAudio)) {
                            break;
                        }
                        ((AudioRecordCallback) listener).onRecordingFinished(audioPath);
                        state = RecordState.NONE;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawY = event.getRawY();
                    // Re-read on every move, so the bounds used here and on release follow the
                    // view's current position.
                    windowLocation = new int[2];
                    this.getLocationInWindow(windowLocation);
                    //手指在按钮范围内：开始或恢复录音
                    if(rawY >= windowLocation[1] && rawY <= windowLocation[1] + getHeight()){
                        // Recording starts from START on the first move inside, and from
                        // WILL_CANCEL when the finger comes back, so in that case
                        // startRecordingAudio is called again with the same audioPath.
                        if ((state != RecordState.START && state != RecordState.WILL_CANCEL)
                                || listener == null || (getAlpha() < 1.0) || autoSendAudio) {
                            break;
                        }
                        AudioRecordCallback audioRecordCallback = (AudioRecordCallback) listener;
                        String path = audioPath;
                        TextView textAudioRecordTime = audioRecordCallback.activity.textAudioRecordTime;
                        textAudioRecordTime.setVisibility(VISIBLE);
                        VdsAgent.onSetViewVisibility(textAudioRecordTime, VISIBLE);
                        TextView textCancelTip = audioRecordCallback.activity.textCancelTip;
                        textCancelTip.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(textCancelTip, View.GONE);
                        ((IMChatPagePresenter) audioRecordCallback.activity.presenter).startRecordingAudio(path, value -> audioRecordCallback.onRecordProgress(path, value));
                        audioRecordCallback.activity.layoutAudioChart.setBackgroundResource(R.drawable.shape_black_25_radius_bg);
                        state = RecordState.RECORD;
                        break;
                    }else {
                        //手指移出按钮：提示松开取消
                        if (state == RecordState.RECORD && listener != null && (getAlpha() >= 1.0) && !autoSendAudio) {
                            // Leaving the button only marks the recording for cancelling and swaps
                            // the timer for the cancel tip on a red panel; the discard happens on
                            // release, in finishRecording.
                            AudioRecordCallback audioRecordCallback = (AudioRecordCallback) listener;
                            TextView textAudioRecordTime = audioRecordCallback.activity.textAudioRecordTime;
                            textAudioRecordTime.setVisibility(GONE);
                            VdsAgent.onSetViewVisibility(textAudioRecordTime, View.GONE);
                            TextView textCancelTip = audioRecordCallback.activity.textCancelTip;
                            textCancelTip.setVisibility(VISIBLE);
                            VdsAgent.onSetViewVisibility(textCancelTip, VISIBLE);
                            audioRecordCallback.activity.layoutAudioChart.setBackgroundResource(R.drawable.shape_red1_25_radius_bg);
                            state = RecordState.WILL_CANCEL;
                        }

                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled touch discards a running recording, as a release outside the
                    // button does.
                    if (state == RecordState.RECORD) {
                        // finishRecording discards only in WILL_CANCEL, so a running recording is
                        // moved there first.
                        state = RecordState.WILL_CANCEL;
                    }
                    finishRecording();
                    break;
            }
        // Returning true for every event keeps the move and release events of this gesture coming
        // to this view.
        return true;
    }

    /**
     * Held weakly so the view does not keep the activity alive.
     */
    public void setActivity(FragmentActivity activity){
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Within 1000 ms of the press it reports a short tap; otherwise it discards only a recording
     * in WILL_CANCEL, and in any other state it returns without changing anything.
     */
    public final void finishRecording() {
        if (isShortTap()) {
            if (null != listener) {
                ((AudioRecordCallback) listener).onShortTap(audioPath);
            }
            state = RecordState.NONE;
            return;
        }
        if (!(state == RecordState.WILL_CANCEL && listener != null && (getAlpha() >= 1.0) && !autoSendAudio)) {
            return;
        }
        //取消录音并复位界面
        AudioRecordCallback audioRecordCallback = (AudioRecordCallback) listener;
        TextView textAudioRecordTime = audioRecordCallback.activity.textAudioRecordTime;
        textAudioRecordTime.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(textAudioRecordTime, VISIBLE);
        TextView textCancelTip = audioRecordCallback.activity.textCancelTip;
        textCancelTip.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(textCancelTip, View.GONE);
        audioRecordCallback.activity.layoutAudioChart.setBackgroundResource(R.drawable.shape_black_25_radius_bg);
        // The timer text goes back to zero so the next recording's panel does not show the length
        // of the discarded one.
        audioRecordCallback.activity.textAudioRecordTime.setText(TimeUtils.formatDuration(0L));
        RelativeLayout layoutAudioChart = audioRecordCallback.activity.layoutAudioChart;
        layoutAudioChart.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(layoutAudioChart, View.GONE);
        ((IMChatPagePresenter) audioRecordCallback.activity.presenter).stopRecordAudio(true, audioPath);
        // Back to NONE so a later press passes the ACTION_DOWN check.
        state = RecordState.NONE;
    }

    public DragChangeStatusImageView(Context context) {
        super(context);
    }

    public DragChangeStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragChangeStatusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect only until the next ACTION_DOWN sets it back to false.
     */
    public void setAutoSendAudio(boolean autoSendAudio) {
        this.autoSendAudio = autoSendAudio;
    }
}
