package app.audio;

import android.media.MediaRecorder;

import com.galravan.mdlog.MDLog;

import java.io.IOException;

/**
 * Records one voice message at a time from the microphone as AAC into a file.
 */
public final class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    /** Hears that a recording ended (stopped or failed). */
    public interface Callback {
        void onRecordFinished();
    }

    public MediaRecorder recorder;
    public Callback callback;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void startRecord(String path, Callback callback) {
        stopRecord();
        this.callback = callback;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
        } catch (IOException | RuntimeException e) {
            MDLog.printErrStackTrace(TAG, e);
            mediaRecorder.release();
            finished();
        }
    }

    public synchronized void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: no data was written.
        }
        recorder.release();
        recorder = null;
        finished();
    }

    private void finished() {
        Callback ended = callback;
        callback = null;
        if (ended != null) {
            ended.onRecordFinished();
        }
    }
}
