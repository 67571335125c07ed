/*
 * Builds a slideshow video from a list of image files, either previewing it on a display target
 * with looping background music or recording it through a video encoder. Recorded audio comes from
 * an audio decoder, or from buffers the decoder does not fill when there is no audio file. A
 * render thread drives the work through callbacks: each tick advances or switches images, each
 * frame gets a timestamp, and lifecycle events start and stop the encoder, the audio decoder and
 * the image decoder. Work that must run on that thread is posted as messages and dispatched by
 * handleMessage, such as loading a new list, writing audio, holding one frame or stopping. Frame
 * counts, durations and the per-image timing are shared fields that nextFrame and the
 * transition-filter listener change during rendering. Completion is reported only once both the
 * audio timeline and the frame count reach the movie length.
 */
package media.imagemovie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.core.glcore.util.ImageUtils;
import com.galravan.mdlog.MDLog;

import project.android.imageprocessing.filter.BasicFilter;
import effect.core.image.filter.process.FilterChangeListener;
import effect.core.image.filter.process.VideoProcessor2;

import media.common.base.model.AudioBuffer;
import camera.size.model.Size2;
import face.process.AudioDecoder;
import face.process.VideoEncoder;
import app.image.decode.ImageDecoder;
import app.image.decode.ImageEntry;
import media.image.movie.render.base.RenderCallback;
import media.image.movie.render.base.RenderFrameListener;
import media.image.movie.render.base.RenderListener;
import media.image.movie.render.base.RenderStopListener;
import app.render.timer.TimedBitmapRender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * State is held in public fields and guarded by the instance monitor for most entry points, while
 * lockA and lockB guard the per-tick rendering paths.
 */
public class ImageMovieManager {

    private final String TAG = "ImageMovieManager";
    private final String LOG_TAG = "ImageMove";

    /**
     * Codes carried in Message.what when posting work to the render thread with sendMessage;
     * handleMessage switches on them.
     */
    private static final int MSG_SEND_INIT_LIST = 1;
    private static final int MSG_SEND_RESTART_PREVIEW = 2;
    private static final int MSG_SEND_STOP_RENDER = 3;
    private static final int MSG_SEND_RESTART_AUDIO = 4;
    private static final int MSG_SEND_WRITE_AUDIO = 5;
    private static final int MSG_SEND_DECODE_FRAME = 6;

    public TimedBitmapRender renderThread;
    public BasicFilter videoFilter;
    public MovieListener progressListener;
    public MovieListener previewListener;
    public List<String> imagePaths;
    public Size2 targetSize;
    public Size2 previewSize;
    public Size2 outputSize;


    public String audioPath;
    public MediaPlayer mediaPlayer;
    public int audioStartPos;
    public int audioEndPos;
    public boolean renderComplete;
    public boolean finished;
    public VideoEncoder encoder;
    public AudioDecoder audioDecoder;
    public String outputPath;
    public List<ImageEntry> frameInfos = new ArrayList<ImageEntry>();
    public int durationMs;
    /**
     * Milliseconds each image occupies, including its transition; nextFrame raises it to 6000 for
     * a held last image and the filter listener sets 2500 or 3000.
     */
    public int imageDurationMs = 3000;
    /**
     * Milliseconds of each image's time spent in the transition to the next image; without overlap
     * the first image is shorter by this amount.
     */
    public int transitionMs = 1000;
    public ImageDecoder frameSource;
    public int currentIndex = 0;
    /**
     * Last transition filter type applied; onFilterChanged ignores a repeat of this value.
     */
    public int filterType = 100;

    /**
     * Target remembered by startPreview so that initBitmaps can start a preview that was requested
     * before the first image list finished loading.
     */
    public Object inputSource = null;
    /**
     * Set when startPreview runs before initialization; initBitmaps clears it and starts the
     * preview once.
     */
    public Boolean pendingStart = false;
    public Boolean initialized = false;
    public VideoProcessor2 videoProcessor;
    /**
     * With holdLastFrame, the last image gets a longer duration and a watermark; combined with
     * overlapEnabled, it also adds extra frames to the total.
     */
    public boolean holdLastFrame;
    public boolean overlapEnabled = false;

    /**
     * The callback and listener fields are assigned by their initializers before this constructor
     * body runs, so the render thread receives live objects.
     */
    public ImageMovieManager() {
        renderThread = new TimedBitmapRender("BmpRenThr");
        renderThread.renderCallback = renderCallback;
        renderThread.listener = renderFrameListener;
        renderThread.renderListener = renderListener;
    }

    /**
     * Bridges render-thread timing to this manager: ticks go to onRenderTick and frames to
     * onRenderFrame; onFrame always returns null.
     */
    public RenderCallback renderCallback = new RenderCallback() {
        @Override
        public void onTick() {
            onRenderTick();
        }

        @Override
        public Object onFrame() {
            onRenderFrame();
            return null;
        }
    };

    public RenderFrameListener renderFrameListener = new WorkerListenerImpl(this);
    /**
     * Lifecycle hooks of the render thread, which set up and tear down a recording session.
     */
    public RenderListener renderListener = new
            RenderListener() {
                @Override
                public void onReset() {
                    // Drops queued decoded images and marks the preview as not running, so
                    // startPreview can run again.
                    if (frameSource != null) {
                        frameSource.clear();
                    }
                    running = false;
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onStart() {
                    // Counters are reset and the frame total recomputed before durations are
                    // derived. Example at 25 fps with 3 images, 3000 ms each and a 1000 ms
                    // transition: 50+75+75 = 200 frames, 8000 ms.
                    resetState();
                    computeTotalFrames();
                    durationMs = (int) (1000.0f / frameRate * totalFrameCount);
                    if (imagePaths != null && imagePaths.size() > 0) {
                        int pictureSize = imagePaths.size();
                        // Unless both overlap and hold-last-frame are on, the duration is
                        // recomputed from the image count: 3 images give 3*2000 + 2*1000 = 8000 ms
                        // and 25*8000/1000 = 200 frames.
                        if (!overlapEnabled || !holdLastFrame) {
                            durationMs = (int) (pictureSize * (imageDurationMs - transitionMs) + (pictureSize
                                    - 1) * transitionMs);
                        }
                        totalFrameCount = (int) (frameRate * durationMs * 1.0f / 1000f);
                    }
                    // A positive forcedFrameCount overrides the computed frame count, and the
                    // duration follows from it, e.g. 100 frames at 25 fps gives 4000 ms.
                    if (forcedFrameCount > 0) {
                        totalFrameCount = forcedFrameCount;
                        durationMs = (int) (1000.0f / frameRate * totalFrameCount);
                    }
                    if(videoProcessor != null) {
                        videoProcessor.setProcessErrorListener(new WorkerListenerImpl(ImageMovieManager.this));
                        videoProcessor.resetInternalStatusInEglThread();
                    }
                    // The audio decoder is built after durationMs is final, because
                    // startAudioDecoder uses it as the audio range when no end position is set.
                    try {
                        startAudioDecoder();
                    } catch (Exception e) {
                        reportError(TAG, 4, "Creaate Media audio encoder error !");
                        return;
                    }

                    try {
                        // Encoder dimensions come from outputSize, which initBitmaps sets, so an
                        // image list must have been loaded first.
                        videoWidth = outputSize.width;
                        videoHeight = outputSize.height;
                        startEncoder();
                        // A null encoder means prepare failed; startEncoder has already reported
                        // error code 3.
                        if (encoder == null) {
                            return;
                        }
                        // The decoder starts only once the encoder is ready to receive its
                        // samples.
                        if (audioDecoder != null) {
                            audioDecoder.start();
                        }

                    } catch (Exception ex) {
                        reportError(TAG, 3, "Creaate Media encoder error !");
                        return;
                    }

                    MDLog.i(LOG_TAG, "Add" + "codec surface to render target and update image&screen size to [" + outputSize.toString() + "]");
                    if (surface != null) {
                        renderThread.releaseSurface(surface);
                    }

                    // The encoder's input surface, fetched in startEncoder, becomes the render
                    // target at the output size.
                    renderThread.setSurface(surface, outputSize);
                    renderThread.setBitmapSize(outputSize);
                    renderThread.renderFrame();
                    renderThread.start();
                    if(videoProcessor != null) {
                        videoProcessor.reset();
                    }

                    // start writing audio frames in the worker thread message loop
                    sendRenderMessage(MSG_SEND_WRITE_AUDIO);
                }

                @Override
                public void onStop() {
                    // Tears down the whole session. Clearing initialized and imagePaths means a
                    // new image list must be posted through setImagePaths before the next preview
                    // or recording.
                    if (encoder != null) {
                        encoder.stop(false);
                        encoder = null;
                    }
                    if (audioDecoder != null) {
                        audioDecoder.stop();
                        audioDecoder = null;
                    }
                    if (frameSource != null) {
                        frameSource.stop();
                        frameSource = null;
                    }

                    initialized = false;
                    pendingStart = false;
                    if (previousBitmap != null && !previousBitmap.isRecycled()) {
                        previousBitmap.recycle();
                    }
                    previousBitmap = null;
                    if (currentBitmap != null && !currentBitmap.isRecycled()) {
                        currentBitmap.recycle();
                    }
                    currentBitmap = null;
                    previewListener = null;
                    imagePaths = null;
                    frameInfos = new ArrayList<ImageEntry>();
                    releasePlayer();

                    if (videoProcessor != null) {
                        videoProcessor.destroy();
                    }
                }

                @Override
                public void onMessage(Object msg) {

                }

                // Completion from the render thread ends the recording through stopRecorder, which
                // reports onComplete only if both streams are finished.
                @Override
                public void onFinish() {
                    stopRecorder();
                }

                @Override
                public void onError(String prefix, int code, String error) {
                    reportError(prefix, code, error);
                }
            };

    /**
     * An empty list is ignored, and so is a list equal element by element, in order, to the
     * current one. Any other list is copied, so later caller changes do not reach the worker. The
     * preview is then paused and the list is posted as MSG_SEND_INIT_LIST.
     */
    public synchronized void setImagePaths(List<String> paths) {
        if ((paths != null) && (paths.size() <= 0)) {
            return;
        }

        if (paths != null && imagePaths != null && paths.size() == imagePaths.size() && imagePaths.size() >0) {
            int index = 0;
            for ( ; index < imagePaths.size(); index ++) {
                if (!paths.get(index).equals(imagePaths.get(index))) {
                    break;
                }
            }

            if (index >= imagePaths.size()) {
                MDLog.i("MMEdiaSDK", "Image list is same ass current , no need update !!");
                return;
            }
        }

        paths = new ArrayList<>(paths);
        pausePreview();
        Message msg = new Message();
        msg.what = MSG_SEND_INIT_LIST;
        msg.obj = paths;
        renderThread.sendMessage(3, msg);
    }

    /**
     * Posts an argument-less command to the render thread; used to loop MSG_SEND_WRITE_AUDIO.
     */
    public final void sendRenderMessage(int cmd) {
        Message message = new Message();
        message.what = cmd;
        renderThread.sendMessage(3, message);
    }

    //////////////AUDIO DECODER///////////////

    public final void startAudioDecoder() {
        // With no audio file, audioEof makes writeAudioFrame write buffers that are not filled
        // from a decoder, so video still gets an audio track.
        if (audioPath == null) {
            MDLog.i("MMEdiaSDK", "Do not have audio source, path is null");
            audioEof = true;
            return;
        }
        MDLog.i("MMEdiaSDK", "Create audio decoder ! file path[" + audioPath + "]");
        audioDecoder = new AudioDecoder();

        // Decoded range: the movie length when no end is set, otherwise end minus start if
        // positive, otherwise 0. Example: start 2000 and end 10000 give 8000 ms; end 0 with
        // durationMs 8000 gives 8000.
        int dur = 0;
        if (durationMs > 0 && audioEndPos <= 0) {
            dur = durationMs;
        } else {
            if (audioEndPos - audioStartPos > 0) {
                dur = audioEndPos - audioStartPos;
            }
        }
        audioDecoder.setRange(audioStartPos, dur);
        audioDecoder.setSource(audioPath);
        // Looping lets audio shorter than the movie repeat until writeAudioFrame stops reading.
        audioDecoder.setLoop(true);
        // 16 bits per sample matches audioBitsPerSample, which writeAudioFrame uses to size its
        // reads.
        audioDecoder.configure(audioSampleRate, audioChannels, 16);
    }

    //////////////ENCODER///////////////
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void startEncoder() {

        MDLog.i("ImageMove", "Create encoder ,Out path is [" + outputPath + "]");
        // The encoder is configured for both streams before prepare. On failure it is stopped,
        // nulled and reported, leaving surface untouched.
        encoder = new VideoEncoder();
        encoder.setOutputPath(outputPath);
        int mime = 1;
        int threads = 0;
        encoder.configureVideo(videoWidth, videoHeight, frameRate, videoBitrate, mime, threads, VideoEncoder.DEFAULT_PROFILE);
        encoder.configureAudio(audioSampleRate, 16, audioChannels, audioBitrate, audioBufferSize);
        encoder.outputCallback = new VideoEncoder.OutputCallback() {


        };
        encoder.prepare();
        if (!encoder.isReady()) {
            encoder.stop(false);
            encoder = null;
            reportError("Encoder", 3, "Create encoder error !");
            return;
        }
        surface = encoder.getInputSurface();
        // Video timestamps come from ptsQueue in the order onRenderFrame queued them, converted
        // from ms to µs. Example: frame 10 at 25 fps queued 400, giving 400000. An empty queue
        // yields 0.
        encoder.setPtsProvider(new VideoEncoder.PtsProvider() {
            @Override
            public long nextPts() {
                long pts = 0;
                 if (ptsQueue.size() > 0) {
                     long vp = ptsQueue.pollFirst();
                     MDLog.i(LOG_TAG, " get video pts is " + vp);
                     pts = vp * 1000 ;
                 }
                return pts;
            }
        });
    }

    /**
     * Takes the next decoded image from frameSource, or returns null when there is none. Index 0
     * marks the start of a new pass, so the processor is reset and playing audio jumps back to
     * audioStartPos. The image's index also sets that image's timing.
     */
    public final synchronized Bitmap nextFrame() {
        if (frameSource != null) {
            ImageEntry info = frameSource.take();
            if (info != null) {
                MDLog.e("MMEdiaSDK", "get next frame ! info index is " + info.index);
                currentFrameIndex = info.index;
                if (info.index == 0) {
                    if (videoProcessor != null) {
                        videoProcessor.reset();
                    }

                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(audioStartPos);
                    }
                }

                // The held last image gets 6000 ms and a watermark; every other image restores
                // 3000/1000, which overrides any filter-driven timing.
                if (holdLastFrame && info.index == imagePaths.size() -1) {
                    if (videoProcessor != null) {
                        videoProcessor.startPostWatermark(true);
                    }

                    imageDurationMs = 6000;
                    transitionMs = 1000;
                } else {
                    if (videoProcessor != null) {
                        videoProcessor.startPostWatermark(false);
                    }
                    imageDurationMs = 3000;
                    transitionMs = 1000;
                }
                return info.bitmap;
            }
        }
        return null;
    }

    /**
     * True until onRenderFrame loads the first image through showFrame(null); recycleBitmaps sets
     * it again.
     */
    public boolean pendingFrameRequest = true;
    /**
     * Wall-clock time of the last preview image switch; 0 means the next tick only starts timing.
     */
    public long lastTimeMs = 0;
    /**
     * Index of the image nextFrame returned last, used to detect the last image.
     */
    public int currentFrameIndex = 0;
    /**
     * Locked-frame mode just re-renders and returns before lockB is taken, so the two locks are
     * never held together here.
     */
    public final void onRenderTick() {
        synchronized (lockA) {
            if (frameLocked) {
                renderThread.renderFrame();
                return;
            }
        }
        synchronized (lockB) {
            // render mode 2 is recording
            if (renderThread.renderMode == 2) {
                encodedFrameCount++;
                if (encodedFrameCount < totalFrameCount) {
                    MDLog.i(LOG_TAG, " index is " + currentIndex + " cur cnt is " + encodedFrameCount);
                    int segCount = (int) (imageDurationMs * frameRate * 1.0f / 1000);
                    int executeCount = 0;
                    if (!overlapEnabled) {
                        executeCount = (int) ((imageDurationMs - transitionMs) * frameRate * 1.0f / 1000);
                    } else {
                        executeCount = (int) (imageDurationMs * frameRate * 1.0f / 1000);
                    }

                    // For the held last image, the switch also requires exactly imagePaths.size()
                    // whole segments past executeCount, so that image stays up longer.
                    if (holdLastFrame && currentFrameIndex == imagePaths.size() -1) {
                        if ((encodedFrameCount - executeCount) % segCount == 0 &&
                                ((encodedFrameCount - executeCount)/segCount) == imagePaths.size()) {
                            if (previousBitmap != null) {
                                previousBitmap.recycle();
                                previousBitmap = null;
                            }
                            showFrame(currentBitmap);
                        }
                    } else {
                        if ((encodedFrameCount - executeCount) % segCount == 0) {
                            if (previousBitmap != null) {
                                previousBitmap.recycle();
                                previousBitmap = null;
                            }
                            showFrame(currentBitmap);
                        }
                    }

                    renderThread.updateBitmap(currentBitmap);
                    try {
                        renderThread.renderFrame();
                    } catch (Exception ex) {
                        MDLog.e("ImageMove", ex.toString());
                    }
                    // Video progress is the fraction of planned frames rendered; reportProgress
                    // reports the lower of this and audio progress.
                    videoProgress = 1.0f * encodedFrameCount / totalFrameCount;
                    MDLog.i(LOG_TAG, "after render codec data , encodecnt " + encodedFrameCount + " audio progress " + audioProgress + " video progress " + videoProgress);
                    reportProgress(audioProgress, videoProgress);
                } else {
                    // Once all planned frames are rendered, the video side is marked complete and
                    // tryFinish ends the recording if audio has also reached the end.
                    MDLog.i(LOG_TAG, "audio encode render complete !");
                    renderComplete = true;
                    videoProgress = 1.0f;
                    reportProgress(audioProgress, videoProgress);
                    tryFinish();
                }
            } else if (lastTimeMs == 0) {
                lastTimeMs = System.currentTimeMillis();
            } else {
                // Preview switches by wall clock. With 3000/1000 and no overlap, the first image
                // switches after 2000 ms elapsed and later images after 3000 ms.
                long elapsed = System.currentTimeMillis() - lastTimeMs;
                // without overlap the first image is shown shorter by the transition time
                long shownMs = firstFlag && !overlapEnabled ? elapsed + transitionMs : elapsed;
                if (imageDurationMs - shownMs <= 0) {
                    if (previousBitmap != null) {
                        previousBitmap.recycle();
                        previousBitmap = null;
                    }
                    showFrame(currentBitmap);
                    lastTimeMs = System.currentTimeMillis();
                    firstFlag = false;
                }
            }
        }
    }


    /**
     * Recording frames are stamped at count * 1000 / frameRate ms (frame 10 at 25 fps is 400 ms),
     * and the same value is queued for the encoder's PtsProvider. Preview frames get -1.
     */
    public final void onRenderFrame() {
        synchronized (lockA) {
            if (frameLocked) {
                return;
            }
        }
        if (renderThread.renderMode == 2) {
            MDLog.i(LOG_TAG, "before render one frame encode cnt " + encodedFrameCount);
            renderThread.pts = (long) (1000f / frameRate * encodedFrameCount);
            ptsQueue.addLast(renderThread.pts);
        } else {
            renderThread.pts = -1;
            try {
                // Preview audio loops within [audioStartPos, audioEndPos], and the listener
                // receives the player position in ms rather than a fraction. An
                // IllegalStateException from the player is only logged.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int current = mediaPlayer.getCurrentPosition();
                    if (audioEndPos > 0 && current >= audioEndPos) {
                        mediaPlayer.seekTo(audioStartPos);
                    }
                    if (previewListener != null) {
                        previewListener.onProgress(current);
                    }
                }
            } catch (IllegalStateException e) {
                MDLog.e("ImageMovieManager", e.toString());
            }
        }
        // The first frame after a reset loads the first image, with no outgoing image for the
        // transition.
        if (pendingFrameRequest) {
            showFrame(null);
            pendingFrameRequest = false;
        }
    }
    
    /**
     * Clears the render thread's queue, then stops the encoder and decoder; does nothing without a
     * render thread.
     */
    public final synchronized void stopAll() {
        if (renderThread == null) {
            return;
        }

        renderThread.clear();
        stopRecorder();
    }


    ////////////////AUDIO //////////////////////////
    public boolean audioEof = false;
    /**
     * Frame timestamps in ms, added by onRenderFrame and removed in the same order by the
     * encoder's PtsProvider.
     */
    public LinkedList<Long> ptsQueue = new LinkedList<>();
    /**
     * Writes one audio frame per call and reposts itself, so a single MSG_SEND_WRITE_AUDIO runs
     * the loop until audio passes durationMs + 40 ms or the encoder is gone. With the defaults,
     * each buffer is 1024*2*16/8 = 4096 bytes. audioPtsUs advances about 23219 µs per frame,
     * because the += casts to int.
     */
    public final synchronized void writeAudioFrame() {
        int limitMs = durationMs;
        if (encoder != null) {
            if (audioPtsUs <= (limitMs + 40) * 1000) {
                int need = audioSamplesPerFrame * audioChannels * audioBitsPerSample / 8;
                if (audioDecoder == null || audioEof) {
                    AudioBuffer ab = new AudioBuffer(need);
                    ab.fill(need, 0, 0, audioPtsUs, 0);
                    encoder.writeAudio(ab);
                    audioPtsUs += 1.0f * audioSamplesPerFrame * 1000000 / audioSampleRate;
                } else {
                    AudioBuffer ab = new AudioBuffer(need);
                    // A failed read leaves audioPtsUs unchanged, so the next posted call retries
                    // the same timestamp.
                    if (audioDecoder.read(ab.data, need)) {
                        ab.fill(need, 0, 0, audioPtsUs, 0);
                        encoder.writeAudio(ab);
                        audioPtsUs += 1.0f * audioSamplesPerFrame * 1000000 / audioSampleRate;
                    }
                }
                // The written audio's time (ms) drives the audio progress and its end.
                onAudioPts(audioPtsUs / 1000);
                sendRenderMessage(MSG_SEND_WRITE_AUDIO);
            }
        }
    }
    /**
     * Audio format shared by decoder configuration, encoder configuration and the per-frame byte
     * count in writeAudioFrame.
     */
    public int audioSampleRate = 44100;
    public int audioChannels = 2;
    public int audioBufferSize = 4096;
    public int audioBitrate = 128000;
    public int audioSamplesPerFrame = 1024;
    public int audioBitsPerSample = 16;
    /**
     * Timestamp in µs of the next audio frame; resetState zeroes it for each recording.
     */
    public int audioPtsUs = 0;


    /**
     * Must run after imagePaths is set. computeOutputSize rebuilds frameInfos and totalFrameCount,
     * and those entries are then handed to the image decoder.
     */
    public final synchronized void initBitmaps() {
        if (frameSource != null) {
            frameSource.clear();
        }

        Size2 size = computeOutputSize();
        if (frameSource != null) {
            frameSource.setItems(frameInfos);
        }
        durationMs = (int) (1000.0f / frameRate * totalFrameCount);
        // Output size falls into three tiers: over 720x1280 on either side gives 720x1280 (e.g.
        // 1080x1920); under 540x960 on both sides gives 540x960 (e.g. 480x640); anything else
        // gives 720x1280 (e.g. 600x800).
        if (size.width > 720 || size.height > 1280) {
            outputSize = previewSize = new Size2(720, 1280);
        }  else {
            if (size.width < 540 && size.height < 960) {
                outputSize = previewSize = new Size2(540, 960);
            } else {
                previewSize = new Size2(720, 1280);
                outputSize = new Size2(720, 1280);
            }
        }
        MDLog.i("MMEdiaSDK", "init bitmap size " + previewSize.toString() + " post update image size cur bitmap is " + (currentBitmap == null ? "null" : "not null"));
        renderThread.setBitmapSize(previewSize);

        // The first load only marks initialization and starts a deferred preview; later loads
        // restart the render thread and audio.
        if (!initialized) {
            initialized = true;
            if (pendingStart) {
                pendingStart = false;
                if (inputSource != null) {
                    startPreview(inputSource, targetSize);
                }
            }
        } else {
            MDLog.i("MMEdiaSDK", "Already inited !");
            renderThread.start();
            startAudioPlayback();
        }
    }

    /**
     * True while the first preview image is showing, so onRenderTick shortens its time by
     * transitionMs.
     */
    public boolean firstFlag = true;

    /**
     * Rebuilds audio, frame count and decoder queue from the current frameInfos, then restarts the
     * preview or, if it is already running, only resumes audio.
     */
    public final synchronized void restartPreview() {
        releasePlayer();
        MDLog.i("MMEdiaSDK", "handle restart preview !!");
        try {
            preparePlayer();
        } catch (IOException e) {
            MDLog.e(LOG_TAG, "Init audio player error ", e);
            reportError(TAG, 2, "Init audio Player error");
        }
        computeTotalFrames();
        if (frameSource == null) {
            frameSource = new ImageDecoder();
        } else {
            frameSource.clear();
        }
        frameSource.setItems(frameInfos);
        recycleBitmaps();
        if (videoProcessor != null) {
            videoProcessor.reset();
        }
        if (!running) {
            startPreview(inputSource, targetSize);
        } else {
            startAudioPlayback();
        }
    }

    /**
     * Completion is reported only when both the frame count and the audio timeline reached the
     * end. A stop before that only releases the codecs, and resetState clears the flags either
     * way.
     */
    public final void stopRecorder() {
        MDLog.i(LOG_TAG, "Stop recorder !!");
        if (encoder != null) {
            encoder.stop(false);
            encoder = null;
        }

        if (audioDecoder != null) {
            audioDecoder.stop();
            audioDecoder = null;
        }

        if (renderComplete && finished) {
            reportProgress(1, 1);
            if (progressListener != null) {
                progressListener.onComplete();
            }
        }

        resetState();
    }

    /**
     * Without an audio file the player is released; otherwise it is rebuilt and played from
     * audioStartPos.
     */
    public final synchronized void restartAudio() {
        if (audioPath == null) {
            releasePlayer();
        } else {
            try {
                preparePlayer();
            } catch (IOException e) {
                MDLog.e(LOG_TAG, "Init audio player error ", e);
                reportError(TAG, 2, "Init audio Player error");
            }
            startAudioPlayback();
        }
    }

    /**
     * reset() stops playback, so the playing state is saved first and restored afterwards. The
     * completion listener loops playback from audioStartPos. After prepare, positions beyond the
     * file length are clamped: with a 30000 ms file, a start of 40000 becomes 0 and an end of
     * 45000 becomes 30000.
     */
    public final void preparePlayer() throws IOException {

        if(audioPath == null) {
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        boolean playing = mediaPlayer.isPlaying();
        mediaPlayer.reset();
        mediaPlayer.setDataSource(audioPath);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.seekTo(audioStartPos);
                    mp.start();
                }
            }
        });
        mediaPlayer.prepare();

        if (playing) {
            mediaPlayer.seekTo(audioStartPos);
            mediaPlayer.start();
        }

        int duration = mediaPlayer.getDuration();
        if (audioStartPos > duration) {
            audioStartPos = 0;
        }
        if (audioEndPos > duration) {
            audioEndPos = duration;
        }
    }

    /**
     * Posts a pause command through the render thread's handler and pauses music; the handler must
     * exist once renderThread does.
     */
    synchronized public void pausePreview() {
        if (renderThread != null) {
            Handler handler = renderThread.handler;
            handler.sendMessage(handler.obtainMessage(28));
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops an active preview, quits the render thread, frees the player and drops both listeners.
     */
    synchronized public void release() {
        if (running) {
            stopRender();
        }
        if (renderThread != null) {
            renderThread.quit();
        }
        releasePlayer();
        running = false;
        if (progressListener != null) {
            progressListener = null;
        }

        if (previewListener != null) {
            previewListener = null;
        }
    }

    /**
     * Outgoing and incoming images of the current transition; each is recycled when replaced.
     */
    public Bitmap previousBitmap;
    public Bitmap currentBitmap;
    /**
     * Besides freeing both bitmaps, this resets preview timing so the next onRenderFrame loads the
     * first image again.
     */
    public final synchronized void recycleBitmaps() {
        if (previousBitmap != null && !previousBitmap.isRecycled()) {
            previousBitmap.recycle();
        }
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }

        MDLog.e("MMEdiaSDK", "bitmap is recycled ");
        previousBitmap = currentBitmap = null;
        lastTimeMs = 0;
        pendingFrameRequest = true;
        firstFlag = true;
    }

    /**
     * Frames the recording will encode; it is compared with encodedFrameCount on each tick.
     */
    public int totalFrameCount = 0;
    /**
     * Needs imagePaths set. If the last image was current, its 6000 ms timing is first put back to
     * 3000. Example: 3 images at 25 fps with 3000/1000 give 50+75+75 = 200; with holdLastFrame and
     * overlap, another 75 + 25 frames give 300.
     */
    public final void computeTotalFrames() {
        totalFrameCount = 0;
        if (currentFrameIndex == imagePaths.size() -1) {
            imageDurationMs = 3000;
        }
        for (String path : imagePaths) {
            if (totalFrameCount == 0) {
                // the first image counts without its transition, the others with the full image duration
                totalFrameCount += (imageDurationMs - transitionMs) * 1.0f / 1000 * frameRate;
            } else {
                totalFrameCount += imageDurationMs * 1.0f / 1000 * frameRate;
            }
        }
        if (holdLastFrame && overlapEnabled) {
            totalFrameCount+=imageDurationMs *  1.0f / 1000 * frameRate;
            totalFrameCount+=frameRate;
        }
    }
    /**
     * Prepares for a new recording: bitmaps freed, completion flags, progress, frame count and
     * audio timestamp cleared.
     */
    public final void resetState() {
        recycleBitmaps();
        renderComplete = false;
        finished = false;
        videoProgress = 0;
        audioProgress = 0;
        encodedFrameCount = 0;
        audioPtsUs = 0;
        audioEof = false;
    }

    synchronized public void resumePreview() {
        if (renderThread != null) {
            renderThread.resume();
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Starts music from audioStartPos when it is not already playing; a negative start skips the
     * seek.
     */
    public final void startAudioPlayback() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            if (audioStartPos >= 0) {
                mediaPlayer.seekTo(audioStartPos);
            }
            mediaPlayer.start();
        }
    }

    /**
     * The player is reset before release and then nulled, so preparePlayer creates a new one next
     * time.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops rendering and releases the audio player
     */
    synchronized public void stopRender() {
        if (renderThread != null) {
            MDLog.i("MMEdiaSDK", "Post stop render command");
            renderThread.stop();
        }
        releasePlayer();
    }

    /**
     * True while a preview is shown. startPreview refuses to run while it is set, and reportError
     * sends errors to previewListener instead of progressListener.
     */
    public Boolean running = false;

    /**
     * The given bitmap becomes the outgoing image and the next decoded image becomes the incoming
     * one. Both go to the processor for the transition, and the incoming one is rendered.
     */
    public final void showFrame(Bitmap newFrame) {
        if (previousBitmap != null && !previousBitmap.isRecycled()) {
            previousBitmap.recycle();
            previousBitmap = null;
        }
        previousBitmap = newFrame;
        currentBitmap = nextFrame();
        setTransferBitmaps(previousBitmap, currentBitmap);
        renderThread.updateBitmap(currentBitmap);
    }

    /**
     * Called from both the audio and the video path, so whichever stream reaches the end last
     * triggers the final flush and stop command.
     */
    public final synchronized void tryFinish() {
        if (finished && renderComplete) {
            renderThread.flush();
            Handler handler = renderThread.handler;
            handler.sendMessage(handler.obtainMessage(27));
        }
    }
    /**
     * Ends any preview and music, switches the render thread to recording mode and posts the
     * command that starts it. The listener receives progress and completion.
     */
    synchronized public void startRecording(String path, MovieListener listener) {
        outputPath = path;
        if (renderThread != null) {
            stopRender();
            MDLog.i("MMEdiaSDK", "Stop render and clear all target ");
            progressListener = listener;
            renderThread.stop();
            // render mode 2 is recording
            renderThread.setRenderMode(2);
            if(!initialized) {
                renderThread.sendCommand(2);
            }

            renderThread.flush();
            Handler handler = renderThread.handler;
            handler.sendMessage(handler.obtainMessage(26));
        }
    }

    /**
     * The render thread gets the filter only when it differs from the current one.
     */
    synchronized public void setVideoFilter(BasicFilter filter) {
        if (renderThread != null && filter != videoFilter) {
            videoFilter = filter;
            renderThread.setFilter(videoFilter);
        }
        videoFilter = filter;
    }


    /**
     * A null processor is ignored. The processor's filter becomes the render filter.
     */
    synchronized public void setVideoProcessor(VideoProcessor2 videoProcessor) {
        if (videoProcessor == null) {
            return;
        }
        setVideoFilter(videoProcessor.getVideoProcessFilter());
        this.videoProcessor = videoProcessor;
        this.videoProcessor.setTransFieldFilterListener(new FilterChangeListener() {
            @Override
            public void onFilterChanged(int filterType) {
                if (filterType == ImageMovieManager.this.filterType) {
                    return;
                }

                // Diffusion, bottom-to-top and right-to-left transitions use 2500 ms images with
                // 500 ms transitions; all others use 3000/1000. The new timing applies from the
                // next tick, and nextFrame may override it.
                if ((filterType == VideoProcessor2.FILTER_DIFFUSION_INDEX)||
                        (filterType == VideoProcessor2.FILTER_BOTTOM_TO_TOP_INDEX) ||
                        (filterType == VideoProcessor2.FILTER_RIGHT_TO_LEFT_INDEX)) {
                    ImageMovieManager.this.imageDurationMs = 2500;
                    ImageMovieManager.this.transitionMs = 500;
                } else {
                    ImageMovieManager.this.imageDurationMs = 3000;
                    ImageMovieManager.this.transitionMs = 1000;
                }
                ImageMovieManager.this.filterType = filterType;
            }
        });
    }

    /**
     * Scaled image sizes grouped by aspect ratio rounded to two decimals, used to choose the
     * output size.
     */
    public Map<Float, List<Size2>> sizeMap = new HashMap<>();

    /**
     * Ignored without a render thread, without any target or remembered size, or while already
     * running. A null size keeps the previous targetSize. Before initialization the request is
     * only recorded.
     */
    synchronized public void startPreview(Object target, Size2 size) {
        if (renderThread == null || (target == null && targetSize == null) || running) {
            return;
        }
        inputSource = target;
        targetSize = (size != null) ? size : targetSize;

        if (initialized == false) {
            pendingStart = true;
        } else {
            firstFlag = true;
            // render mode 1 is preview
            renderThread.setRenderMode(1);
            renderThread.attachSurface(target, 2);
            renderThread.setSurface(target, size);

            MDLog.i("MMEdiaSDK", "start preview ! curBitmap is " + (currentBitmap == null ? "null" : "not null"));
            if (previewSize != null && (previewSize.width > 0 && previewSize.height > 0)) {
                renderThread.setBitmapSize(previewSize);
            }
            renderThread.setFilter(videoFilter);
            renderThread.start();
            startAudioPlayback();
            running = true;
        }
    }

    /**
     * Flushes pending rendering, then posts MSG_SEND_STOP_RENDER so the stop runs on the render
     * thread.
     */
    synchronized public void flushRenderer(RenderStopListener listener) {
        Message message = new Message();
        message.what = MSG_SEND_STOP_RENDER;
        if (renderThread != null) {
            renderThread.flush();
            renderThread.sendMessage(3, message);
        }
    }

    /**
     * Rounding groups near-equal ratios: 0.5625 becomes 0.56 and 1.3333 becomes 1.33.
     */
    public final void recordSize(float ratio, int outWidth, int outHeight) {
        float key = 1.0f * (Math.round(ratio * 100)) / 100;
        if (sizeMap.containsKey(key)) {
            sizeMap.get(key).add(new Size2(outWidth, outHeight));
        } else {
            List<Size2> sizes = new ArrayList<>();
            sizes.add(new Size2(outWidth, outHeight));
            sizeMap.put(key, sizes);
        }
    }
    /**
     * Reads only image headers, so no pixels are loaded. Rotation is applied, and an image over
     * 720 wide or 1280 tall is scaled to fit with an integer sample factor. Example: 3000x4000
     * with ratio 0.75 > 9/16 gives factor 4 and size 720x960. Images that throw are logged and
     * left out of frameInfos.
     */
    public final Size2 computeOutputSize() {
        frameInfos.clear();
        sizeMap.clear();
        totalFrameCount = 0;
        int mostOutWidth = 0;
        int mostOutHeight = 0;
        for (String path : imagePaths) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(path, opts);
                if (opts.outWidth * opts.outHeight > mostOutHeight * mostOutWidth) {
                    mostOutWidth = opts.outWidth;
                    mostOutHeight = opts.outHeight;
                }
                if (totalFrameCount == 0) {
                    // the first image counts without its transition, the others with the full image duration
                    totalFrameCount += (imageDurationMs - transitionMs) * 1.0f / 1000 * frameRate;
                } else {
                    totalFrameCount += imageDurationMs * 1.0f / 1000 * frameRate;
                }

                // For 90 and 270 degree orientations, width and height swap, so ratios describe
                // the image as displayed.
                int orientation = ImageUtils.getBitmapDegree(path);
                int finalWidth = 0;
                int finalHeight = 0;
                switch (orientation) {
                    case 0:
                    case 180:
                        finalWidth = opts.outWidth;
                        finalHeight = opts.outHeight;
                        break;

                    case 90:
                    case 270:
                        finalWidth = opts.outHeight;
                        finalHeight = opts.outWidth;
                        break;
                }
                int sampleFactor = 1;
                if (opts.outWidth > 720 || opts.outHeight > 1280) {
                    float ratio = 1.0f * finalWidth / finalHeight;
                    if (ratio > 9.0f / 16 ) {
                        sampleFactor = (int) (1.0f * finalWidth / 720);
                        finalWidth = 720;
                        finalHeight = (int) (finalWidth / ratio);
                        recordSize(ratio, finalWidth, finalHeight);
                    } else {
                        sampleFactor = (int) (1.0f * finalHeight / 1280);
                        finalWidth = (int) (ratio * 1280);
                        finalHeight = 1280;
                        recordSize(ratio, finalWidth, finalHeight);
                    }
                } else {
                    float ratio = 1.0f * finalWidth / finalHeight;
                    recordSize(ratio, finalWidth, finalHeight);
                }

                ImageEntry info = new ImageEntry(path, sampleFactor, orientation);
                frameInfos.add(info);
            } catch (Exception ex) {
                MDLog.e(LOG_TAG, "Decoder one frame error !", ex);
            }
        }

        // With holdLastFrame and overlap, one extra image duration plus one second of frames is
        // added, as in computeTotalFrames.
        if (holdLastFrame && overlapEnabled) {
            totalFrameCount+=imageDurationMs *  1.0f / 1000 * frameRate;
            totalFrameCount+=frameRate;

        }

        // 计算最终的图片宽高
        int fWidth = mostOutWidth;
        int fHeight = mostOutHeight;
        // Only ratio groups holding the largest number of images count, and only if that number is
        // above one. Otherwise the result is the largest raw header size, unscaled and unrotated.
        int fArea = 0;
        int cacheSize = 0;
        for (Float key : sizeMap.keySet()) {
            List<Size2> sizeList = sizeMap.get(key);
            if (sizeList != null && sizeList.size() > cacheSize) {
                cacheSize = sizeList.size();
            }
        }

        for (Float key : sizeMap.keySet()) {
            List<Size2> sizeList = sizeMap.get(key);
            if (sizeList.size() == cacheSize && cacheSize > 1) {
                Map<Integer, Integer> areaMap = new HashMap<>();
                Size2 maxSize = null;
                Size2 runSize = null;
                int maxArea = 0;
                int areaCnt = 0;
                // Within a group, the size whose area repeats most wins, taking the first to reach
                // the top count. When every area is distinct, the largest one wins. Among tied
                // groups the larger area is kept.
                for (Size2 c : sizeList) {
                    int area = c.width * c.height;

                    if (maxArea < area) {
                        maxArea = area;
                        runSize = c;
                    }
                    int count = 1;
                    if (areaMap.get(area) == null) {
                        areaMap.put(area, 1);
                    } else {
                        count = areaMap.get(area) + 1;
                        areaMap.put(area, count);
                    }
                    if (count > areaCnt) {
                        areaCnt = count;
                        maxSize = c;
                    }
                }

                if (areaCnt == 1) {
                    maxSize = runSize;
                }

                if (fArea < maxSize.width * maxSize.height) {
                    fWidth = maxSize.width;
                    fHeight = maxSize.height;
                    fArea = fWidth * fHeight;
                }
            }
        }
        return new Size2(fWidth, fHeight);
    }


    /**
     * lockA guards frame locking and lockB guards the per-tick frame counting and image switching.
     */
    public Object lockA = new Object();
    public Object lockB = new Object();
    /**
     * Needs frameSource set. Decodes one image directly by index, hands it to the processor as a
     * fixed frame and renders it. frameLocked then makes ticks only re-render and makes
     * onRenderFrame skip its work.
     */
    public final void lockFrameAt(int index) {
        synchronized (lockA) {
            ImageEntry info = frameSource.decodeAt(index);
            if (info != null && videoFilter != null && renderThread != null) {
                MDLog.i("MMEdiaSDK", "handle lock frame " + index);
                lockBitmap(info.bitmap);
                renderThread.locked = false;
                renderThread.updateBitmap(info.bitmap);
                renderThread.renderFrame();
                frameLocked = true;
            } else {
                MDLog.e(LOG_TAG, "Can't decode given index=" + index + " bitmap");
            }
        }
    }

    /**
     * Runs posted work on the render thread. A new list gets a decoder, sizes, timing reset,
     * processor reset and freed bitmaps, and then the preview resumes.
     */
    public final void handleMessage(Object cmd) {
       if (cmd == null) {
            return ;
       }
       Message message = (Message) cmd;
       switch (message.what) {
           case MSG_SEND_INIT_LIST:
               if (message.obj != null) {
                   imagePaths = (List<String>) message.obj;
                   if (frameSource == null) {
                       frameSource = new ImageDecoder();
                   } else {
                       frameSource.clear();
                   }

                   if (imagePaths != null) {
                       MDLog.i("MMEdiaSDK", "handle init bitmap in update Image list list size is " + imagePaths.size());
                       initBitmaps();
                       lastTimeMs = 0;
                   }
                   if (videoProcessor != null) {
                       videoProcessor.reset();
                   }
                   recycleBitmaps();

                   resumePreview();
               }
               break;

               case MSG_SEND_RESTART_PREVIEW:
                    restartPreview();
                   break;

               case MSG_SEND_STOP_RENDER:
                   stopAll();
                   break;

               case MSG_SEND_RESTART_AUDIO:
                   restartAudio();
                   break;

               case MSG_SEND_WRITE_AUDIO:
                   writeAudioFrame();
                   break;
               case MSG_SEND_DECODE_FRAME:
                   // The message object carries the image index as a boxed integer.
                   lockFrameAt((int)message.obj);
                   break;

           default:break;
       }
    }



    /**
     * Recording listeners receive 0..1 progress, the lower of audio and video. The preview
     * listener receives the player position in ms instead.
     */
    public interface MovieListener {
        void onProgress(float progress);

        void onComplete();

        void onError(int errorCode, String errorMsg);
    }

    ///////////  VIDEO PROCESSOR 集成 //////////////
    public final synchronized void setTransferBitmaps(Bitmap before, Bitmap after) {
        MDLog.i("MMEdiaSDK", "before bitmap is " + (before == null ? " null" : "not null") + " after is " + (after == null? "null" : "not null"));
        if (videoProcessor != null) {
            videoProcessor.setTransferFieldImage(before, after);
            videoProcessor.setFrameRate(25);
        }
    }

    public boolean frameLocked = false;
    public final synchronized void lockBitmap(Bitmap bitmap) {
        MDLog.i("MMEdiaSDK", "lock bitmap");
        if (videoProcessor != null) {
            videoProcessor.lockFrame(bitmap);
        }
    }

    /**
     * Encoder size defaults, overwritten from outputSize when a recording starts.
     */
    public int videoWidth = 720;
    public int videoHeight = 1280;
    /**
     * Frames per second used for frame counts, timestamps and durations.
     */
    public int frameRate = 25;
    public int videoBitrate = 5000000;
    /**
     * Frames rendered so far in the current recording.
     */
    public int encodedFrameCount;
    /**
     * When positive, replaces the computed frame total at recording start.
     */
    public int forcedFrameCount = 0;
    /**
     * Encoder input surface returned by getInputSurface, passed to the render thread as its
     * target.
     */
    public Object surface;
    public float videoProgress = 0;
    public float audioProgress = 0;

    /**
     * The first timestamp becomes the baseline, and progress is elapsed time over durationMs.
     * Example: baseline 23 and durationMs 8000 make 4023 give 0.5. Reaching 1 marks audio finished
     * once and tries to finish.
     */
    public final void onAudioPts(long us) {
        MDLog.i(LOG_TAG, "Audio encode pts " + us + " diff " + (us - audioStartPts) + " mixaudioduration " + (audioEndPos - audioStartPos) + " totoal duratin " + durationMs);
        if (audioStartPts < 0) {
            audioStartPts = us;
        }
        audioProgress = 1.0f * (us - audioStartPts) / durationMs;
        MDLog.i(LOG_TAG, "Audio progress " + audioProgress);
        reportProgress(audioProgress, videoProgress);
        if (audioProgress >= 1 && !finished) {
            finished = true;
            tryFinish();
        }
    }

    /**
     * Formats the text as "[prefix]:[error]" and routes it by running: to previewListener during
     * preview, otherwise to progressListener.
     */
    public final void reportError(String prefix, int errorCode, String error) {
        if (running) {
            if (previewListener != null) {
                previewListener.onError(errorCode, "[" + prefix + "]" + ":" + "[" + error + "]");
            }
        } else {
            if (progressListener != null) {
                progressListener.onError(errorCode, "[" + prefix + "]" + ":" + "[" + error + "]");
            }
        }
    }
    /**
     * Each value is capped at 1 and the smaller is reported, so progress follows the slower
     * stream: audio 0.6 and video 0.4 report 0.4.
     */
    public final void reportProgress(float aProgress, float vProgress) {
        if (progressListener != null) {
            if (aProgress > 1.0f)
                aProgress = 1.0f;

            if (vProgress > 1.0f) {
                vProgress = 1;
            }
            progressListener.onProgress(aProgress > vProgress ? vProgress : aProgress);
        }
    }

    /**
     * -1 means no audio timestamp has been seen yet; onAudioPts sets it.
     */
    public long audioStartPts = -1;
}
