/*
 * Chains a recording-stop callback so background music resumes before the wrapped callback runs.
 * When playback already started it seeks the shared music player to the recorder's play position
 * and reapplies the speed; otherwise it starts playback from that position. All of this runs on a
 * TaskExecutor thread, and the wrapped callback gets the same continued flag even when resuming
 * throws.
 */
package app.imaging.beauty;

import com.galravan.mdlog.MDLog;

import app.common.thread.AsyncExecutor;
import app.task.TaskExecutor;
import app.media.core.callback.RecordCallback;

/**
 * 停止回调
 */
public final class RecordStopTask implements RecordCallback {
    public final VideoRecorder photoRecord;
    public final RecordCallback callback;

    /**
     * callback may be null, in which case only the playback handling runs.
     */
    public RecordStopTask(VideoRecorder photoRecord, RecordCallback callback) {
        this.photoRecord = photoRecord;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean continued) {

        // The work runs on the executor, so onComplete returns right away and the wrapped callback
        // is called later, on another thread.
        TaskExecutor.execute(TaskExecutor.DEFAULT_PRIORITY, 
                new Runnable() {
                    @Override
                    public void run() {

                        // 有播放源时，按当前倍速继续播放或开始播放
                        if (photoRecord.playSource != null) {
                            try {
                                // Playback speed is the inverse of the recording factor, e.g.
                                // speedFactor 2 plays at 0.5.
                                float currentSpeed = 1.0f / photoRecord.speedFactor;
                                int currentPosition = photoRecord.getPlayPosition();
                                boolean forRecording = photoRecord.playStarted;
                                // Set before branching, so the next stop takes the resume branch.
                                photoRecord.playStarted = true;
                                if (forRecording) {
                                    if (currentPosition >= 0 && TimeUtil.musicPlayer != null) {
                                        TimeUtil.musicPlayer.seekTarget = currentPosition;
                                        int seekTarget = TimeUtil.musicPlayer.seekTarget;
                                        if (seekTarget >= 0) {
                                            TimeUtil.musicPlayer.player.seekPlayTime(seekTarget);
                                        }
                                    }
                                    // Speed is not reapplied once TimeUtil reports the music as
                                    // stopped.
                                    if (TimeUtil.musicPlayer != null && !TimeUtil.stopped) {
                                        TimeUtil.musicPlayer.setSpeed(currentSpeed);
                                        TimeUtil.speedApplied = true;
                                    }
                                }
                                else {
                                    TimeUtil.startPlay(photoRecord.playSource, currentPosition, photoRecord.playOption, currentSpeed);
                                }
                            } catch (Exception exception) {
                                MDLog.printErrStackTrace("VideoRecord", exception);
                            }
                        }

                        if (callback != null) {
                            callback.onComplete(continued);
                        }
                    }
                }
        );
    }


}
