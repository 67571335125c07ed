/*
 * Runs an OpenGL render thread that draws each frame from a FrameListener into an offscreen
 * framebuffer and shows it on a preview target; while recording it also draws the frame onto an
 * encoder input surface. start() sets up audio capture and launches renderLoop on a new thread.
 * The encoder is opened on the first recording frame on which the audio recorder is ready, and
 * audio samples then reach the encoder through a callback that shares encoderLock with release().
 * Once recording is false, the loop calls release() every frame. A pending stop callback makes
 * that call set stopRequested, after which the loop tears down its GL objects and audio.
 */
package app.media.record.preview;

import android.graphics.Point;
import android.media.AudioRecord;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Surface;

import com.talvetra.momo.audio.ns.AudioNS;

import app.gl.FboPair;
import app.gl.GlPipeline;
import app.gl.filter.GlDefaultFilter;
import app.gl.filter.GlFilter;
import app.log.LogUtil;
import app.media.record.encode.audio.NoiseSuppressor;
import app.media.encode.sample.AudioRecorder;
import app.media.encode.sample.EncodedSample;
import app.config.VideoEncoder;

public class SurfaceRecorder {
    /**
     * Wall-clock time at the start of the current loop iteration; the frame pacing subtracts it
     * from the time after drawing.
     */
    public long lastFrameTimeMs;
    public Point videoSize;
    /** The recording's rotation in degrees, as the view that starts it was told. */
    public int orientation;
    /**
     * Encoder input surface, set by startEncoder on success and released by release().
     */
    public Surface encoderSurface;
    public String outputPath;
    public FrameListener frameListener;
    public GlPipeline inputPipeline;
    public GlPipeline outputPipeline;
    public GlDefaultFilter renderer;
    public GlDefaultFilter overlayRenderer;
    public FboPair frameBuffers;
    public VideoEncoder videoEncoder;
    public Thread renderThread;
    /**
     * Set by renderLoop on entry and cleared on exit; start() launches a thread only while it is
     * null.
     */
    public Object renderTarget;
    public StopCallback stopCallback;
    public GlPipeline secondaryPipeline;
    /**
     * The loop treats 0 as 30 fps, while startEncoder treats anything below 10 as 30.
     */
    public int frameRate;
    public boolean stopRequested = false;
    public boolean recording = false;
    /**
     * Notified at the end of every release() call.
     */
    public final Object stopLock = new Object();
    /**
     * Notified once the encoder-side pipeline has been created.
     */
    public final Object secondaryLock = new Object();
    /**
     * Notified after GL and framebuffer setup, before the first frame is drawn.
     */
    public final Object startLock = new Object();
    /**
     * Serialises release() against the audio sample callback so a sample is never written to an
     * encoder that is being released.
     */
    private final Object encoderLock = new Object();
    public int sampleRate = 16000;
    public int channelCount = 2;
    public int audioBitrate = 64000;
    public int audioChunkSize = 2048;
    public int videoBitrate = 5120000;
    public int bitDepth = 16;
    public AudioRecorder audioRecorder;

    /**
     * Releases the recording side. Each step checks for null, so when renderLoop calls it on every
     * non-recording frame, repeat calls only notify stopLock again.
     */
    public final void release() {
        synchronized (this.encoderLock) {
            if (this.videoEncoder != null) {
                this.videoEncoder.release();
                this.videoEncoder = null;
            }
        }

        if (this.stopCallback != null) {
            // a pending stop request ends the render loop
            this.stopRequested = true;
            this.stopCallback = null;
        }

        if (this.secondaryPipeline != null) {
            this.secondaryPipeline.release();
            this.secondaryPipeline = null;
        }

        if (this.overlayRenderer != null) {
            GLES20.glDeleteProgram(this.overlayRenderer.program);
            this.overlayRenderer = null;
        }

        if (this.encoderSurface != null) {
            this.encoderSurface.release();
            this.encoderSurface = null;
        }

        synchronized (this.stopLock) {
            this.stopLock.notifyAll();
        }
    }

    public final void setupAudioRecorder() {
        audioRecorder = new AudioRecorder();
        AudioRecorder audioRecorder = this.audioRecorder;
        int sampleRate = this.sampleRate;
        int channelCount = this.channelCount;
        audioRecorder.sampleRate = sampleRate;
        audioRecorder.channelCount = channelCount;
        // 100 ms of 16-bit samples
        audioRecorder.bufferSize = sampleRate * 2 / 100 * 10;
        int channelConfig;
        if (audioRecorder.channelCount == 2) {
            channelConfig = 12; // CHANNEL_IN_STEREO
        } else {
            channelConfig = 16; // CHANNEL_IN_MONO
        }
        // The final 2 is AudioFormat.ENCODING_PCM_16BIT.
        int minBufferSize = AudioRecord.getMinBufferSize(audioRecorder.sampleRate, channelConfig, 2);
        int bufferSize = audioRecorder.bufferSize;
        if (bufferSize < minBufferSize) {
            // round up to a multiple of the preferred size
            audioRecorder.bufferSize = (minBufferSize / bufferSize + 1) * bufferSize;
        }
        try {
            audioRecorder.noiseSuppressor = new NoiseSuppressor();
            NoiseSuppressor noiseSuppressor = audioRecorder.noiseSuppressor;
            int rate = audioRecorder.sampleRate;
            AudioNS audioNS = noiseSuppressor.audioNS;
            audioNS.a = audioNS.native_webrtcns_init(rate, 16, 1, 1);
            // 10 ms frames of 16-bit samples
            noiseSuppressor.frameSize = rate * 2 / 100;
            // Sized to two frames' bytes plus a fixed extra amount.
            noiseSuppressor.buffer = new byte[noiseSuppressor.frameSize * 2 + 4086];
            audioRecorder.audioRecord = new AudioRecord(audioRecorder.audioSource, audioRecorder.sampleRate, channelConfig, 2, audioRecorder.bufferSize);
        } catch (Exception e) {
            LogUtil.buildMessage("MAudioRecorderWrapper",
                    new StringBuilder("Open Recorder devcie error ! [").append(e.toString()).append("]").toString());
        }
        this.audioRecorder.start();
    }

    /**
     * While recording, passes an empty callback so that the loop's next release() sets
     * stopRequested; this ends both the recording and the render loop. Otherwise it ends the loop
     * directly.
     */
    public synchronized void stop() {
        if (this.recording) {
            this.requestStop(new StopCallback() {
            });
        } else {
            this.stopRequested = true;
        }
    }

    /**
     * Runs on the render thread started by start(). The output pipeline draws the input pipeline's
     * texture onto target, and all per-frame drawing reads the first offscreen texture.
     */
    public final void renderLoop(final Object target) {
        this.renderTarget = target;
        this.inputPipeline = new GlPipeline();
        this.inputPipeline.create();
        this.inputPipeline.makeCurrent();
        this.outputPipeline = new GlPipeline();
        this.outputPipeline.attach(this.inputPipeline.textureId, this.renderTarget);
        int previewWidth = this.videoSize.x;
        int previewHeight = this.videoSize.y;
        this.frameBuffers = new FboPair();
        this.frameBuffers.setSize(this.videoSize.x, this.videoSize.y);
        if (this.frameListener != null) {
            this.frameListener.onStart();
        }

        synchronized (this.startLock) {
            this.startLock.notifyAll();
        }

        int fbo = this.frameBuffers.framebuffers[0];
        int texture = this.frameBuffers.textures[0];

        while (!this.stopRequested) {
            this.lastFrameTimeMs = System.currentTimeMillis();
            this.inputPipeline.makeCurrent();
            // frameListener draws into the offscreen texture while it is
            // bound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
            GLES20.glViewport(0, 0, this.videoSize.x, this.videoSize.y);
            GLES20.glClearColor(1.0F, 1.0F, 1.0F, 0.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Called without a null check, unlike onStart, so frameListener must be set before the
            // loop runs.
            this.frameListener.onFrame();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            this.outputPipeline.makeCurrent();
            // Created lazily while the output context is current, so its program belongs to that
            // context.
            if (this.renderer == null) {
                this.renderer = new GlDefaultFilter();
                this.renderer.init();
            }

            this.renderer.draw(texture);
            this.outputPipeline.swapBuffers();
            if (this.recording) {
                // Set up once on the first recording frame on which the audio recorder reports
                // ready; until then the recorder is restarted and setup is tried again next frame.
                if (this.secondaryPipeline == null) {
                    AudioRecorder recorder = this.audioRecorder;
                    // With no audio recorder, startEncoder is skipped and the pipeline is attached
                    // to whatever encoderSurface already holds. The same happens if startEncoder
                    // throws or fails to start.
                    boolean waitingForAudio = false;
                    if (recorder != null) {
                        if (!recorder.ready) {
                            recorder.stop();
                            this.audioRecorder.start();
                            waitingForAudio = true;
                        } else {
                            try {
                                this.startEncoder();
                            } catch (Exception e) {
                                // encoder start failures are ignored
                            }
                        }
                    }

                    if (!waitingForAudio) {
                        this.secondaryPipeline = new GlPipeline();
                        this.secondaryPipeline.attachSurface(this.inputPipeline.textureId, this.encoderSurface);
                        // Wakes threads waiting for the recording path to become active.
                        synchronized (this.secondaryLock) {
                            this.secondaryLock.notifyAll();
                        }
                    }
                }

                if (this.secondaryPipeline != null) {
                    this.secondaryPipeline.makeCurrent();
                    // Created lazily while the secondary context is current.
                    if (this.overlayRenderer == null) {
                        this.overlayRenderer = new GlDefaultFilter();
                        this.overlayRenderer.init();
                    }

                    GlFilter filter = this.overlayRenderer;
                    if (filter != null) {
                        filter.draw(texture);
                    }

                    this.secondaryPipeline.swapBuffers();
                }
            } else {
                // Runs every frame while not recording. With a pending stopCallback, this call
                // sets stopRequested and the loop exits after this frame.
                this.release();
            }

            long currentTime = System.currentTimeMillis();
            int fps = this.frameRate;
            // A frameRate of 0 falls back to 30 fps.
            if (fps == 0) {
                fps = 30;
            }

            // Example: at 30 fps a frame gets 33 ms. A frame that took 12 ms sleeps 21 ms, and one
            // that took 40 ms sleeps 0.
            long frameDuration = 1000L / (long) fps;
            long diff = currentTime - this.lastFrameTimeMs;
            long sleepTime = diff > frameDuration ? 0L : frameDuration - diff;

            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Teardown after the loop. Each resource is released once here, whether or not release()
        // already ran.
        if (this.outputPipeline != null) {
            this.outputPipeline.release();
        }

        if (this.secondaryPipeline != null) {
            this.secondaryPipeline.release();
        }

        if (this.inputPipeline != null) {
            this.inputPipeline.release();
        }

        if (this.overlayRenderer != null) {
            GLES20.glDeleteProgram(this.overlayRenderer.program);
        }

        if (this.renderer != null) {
            GLES20.glDeleteProgram(this.renderer.program);
        }

        if (this.audioRecorder != null) {
            this.audioRecorder.stop();
            this.audioRecorder.release();
        }

        // Clearing this lets a later start() launch a new render thread.
        this.renderTarget = null;
        this.frameListener.onStop();
    }

    /**
     * Audio is set up on the caller's thread. stopRequested is reset before the thread starts so
     * that a stop from an earlier run does not end the new loop at once.
     */
    public synchronized void start(final Object target) {
        if (this.renderTarget == null) {
            this.renderThread = new Thread(new Runnable() {
                public void run() {
                    SurfaceRecorder.this.renderLoop(target);
                }
            }, "XERecorderRenderThread");
            this.setupAudioRecorder();
            this.stopRequested = false;
            this.renderThread.start();
        }
    }

    /**
     * Acts only while recording. It stores the callback and clears recording, so the loop calls
     * release() on its next frame and that call ends the loop. Calls made while not recording are
     * ignored.
     */
    public synchronized void requestStop(StopCallback callback) {
        if (this.recording) {
            this.stopCallback = callback;
            this.recording = false;
        }
    }

    /**
     * Unlike the loop, it raises any frameRate below 10 to 30. For example, with frameRate 5 the
     * encoder is configured for 30 fps while the loop paces at 5.
     */
    public final void startEncoder() {
        int cx = this.videoSize.x;
        int cy = this.videoSize.y;
        int fps = this.frameRate;
        if (fps < 10) {
            fps = 30;
        }

        int bitrate = this.videoBitrate;
        this.videoEncoder = new VideoEncoder();
        this.videoEncoder.setOutputPath(this.outputPath);
        this.videoEncoder.scale = 1.0F;
        this.videoEncoder.configure(cx, cy, fps, bitrate, 1, 0, VideoEncoder.DEFAULT_MODE);
        this.videoEncoder.configureAudio(this.sampleRate, this.bitDepth, this.channelCount, this.audioBitrate, this.audioChunkSize);
        // On success, the encoder supplies the GL input surface, and audio samples are routed into
        // it.
        if (this.videoEncoder.start()) {
            this.encoderSurface = this.videoEncoder.createInputSurface();
            if (this.audioRecorder != null) {
                this.audioRecorder.setSampleCallback(new AudioRecorder.SampleCallback() {
                    public void onSample(EncodedSample sample) {
                        if (sample != null) {
                            // The lock is shared with release(), and videoEncoder is read inside
                            // it, so a sample arriving after release() is dropped.
                            synchronized (SurfaceRecorder.this.encoderLock) {
                                VideoEncoder encoder = SurfaceRecorder.this.videoEncoder;
                                if (encoder != null) {
                                    encoder.writeSample(sample);
                                }
                            }
                        }

                    }
                });
            }

            SystemClock.uptimeMillis();
        } else {
            // On failure the encoder is released and cleared; encoderSurface is left unchanged.
            LogUtil.buildMessage("SurfaceRecorder", "Start encoding error !");
            this.videoEncoder.release();
            this.videoEncoder = null;
        }
    }

    /**
     * onStart runs on the render thread after GL setup. onFrame runs each frame while the
     * offscreen framebuffer is bound and cleared. onStop runs after all teardown.
     */
    public interface FrameListener {
        void onFrame();

        void onStop();

        void onStart();
    }

    /**
     * Has no methods; only whether an instance is stored matters, because release() checks
     * stopCallback for null.
     */
    public interface StopCallback {
    }
}
