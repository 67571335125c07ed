// Stand-in for the vendor video SDK's edit player/processor (no decoder or GL here): keeps the surface, filter line, listeners and play state.
package media.imagemovie.player;

import android.graphics.SurfaceTexture;

import media.imagemovie.callback.CompressCallback;
import media.imagemovie.listener.CompressErrorListener;
import media.imagemovie.listener.PlaybackListener;
import media.imagemovie.process.PitchShifter;
import project.android.imageprocessing.filter.BasicFilter;

public class EditProcessor {
    public SurfaceTexture surfaceTexture;
    public BasicFilter pipeline;
    public PlaybackListener playbackListener;
    public CompressErrorListener errorListener;
    public CompressCallback progressListener;
    public PitchShifter pitchShifter;
    public int pitchMode;
    public boolean softAudioDecode;
    public int outSampleRate = 44100;
    public int outBits = 16;
    public int outChannels = 2;
    public boolean looping;
    public boolean audioEnabled = true;
    public boolean playing;
    public boolean active = true;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setPipeline(BasicFilter pipeline) {
        this.pipeline = pipeline;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setOnErrorListener(CompressErrorListener listener) {
        errorListener = listener;
    }

    public void setOnProgressListener(CompressCallback listener) {
        progressListener = listener;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void resume() {
        playing = true;
    }

    public void pause() {
        playing = false;
        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }

    public void restartPreview() {
        playing = true;
    }

    public void stopPreview() {
        playing = false;
    }

    public void releaseSurface() {
        surfaceTexture = null;
    }

    public void clearFilters() {
        pipeline = null;
    }
}
