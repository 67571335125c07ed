package app.audio;

import android.media.MediaRecorder;
import android.os.Build;

/**
 * Records the microphone into a file for a voice message (Opus in Ogg where the system has it,
 * AAC otherwise). One recording at a time; its callback runs once the recording has ended.
 */
public class AudioRecorder {

    /** Told when a recording has ended, stopped or failed. */
    public interface Callback {
        void onRecordEnd();
    }

    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder recorder;
    private Callback callback;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void startRecord(String path, Callback callback) {
        stopRecord();
        this.callback = callback;
        MediaRecorder mediaRecorder = new MediaRecorder();
        recorder = mediaRecorder;
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopRecord();
        }
    }

    public synchronized void stopRecord() {
        if (recorder == null) {
            return;
        }
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException ignored) {
            // stopped right after start: nothing was written
        }
        mediaRecorder.release();
        Callback ended = callback;
        callback = null;
        if (ended != null) {
            ended.onRecordEnd();
        }
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }
}
