// Stand-in for the media SDK's microphone recorder (no device here): holds its settings and recorder; ready once its AudioRecord started.
package app.media.encode.sample;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.media.record.encode.audio.NoiseSuppressor;

public class AudioRecorder {
    /** Hears each encoded audio sample. */
    public interface SampleCallback {
        void onSample(EncodedSample sample);
    }

    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int sampleRate;
    public int channelCount;
    public int bufferSize;
    public NoiseSuppressor noiseSuppressor;
    public AudioRecord audioRecord;
    public SampleCallback sampleCallback;
    public boolean ready;

    public void setSampleCallback(SampleCallback callback) {
        sampleCallback = callback;
    }

    public void start() {
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.startRecording();
            ready = true;
        }
    }

    public void stop() {
        if (ready) {
            audioRecord.stop();
        }
        ready = false;
    }

    public void release() {
        stop();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
