/*
 * Drives preview playback of one video through a CompressTask that the code casts to
 * CompressSession throughout. The constructor sizes the output from the source video, and the
 * surface callbacks do the rest. The first onSurfaceTextureAvailable loads the media, the filters
 * and the playback bridge, then either starts playback or runs pitch processing; later calls only
 * reattach the surface. Playback events reach the VideoEditCallback through EditPlaybackBridge,
 * while export results reach the optional EditStateListener through the listener classes. release
 * stops the session and deletes the pitch temp file.
 */
package app.recorder.editor.video;

import android.graphics.SurfaceTexture;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.mm.recorduisdk.bean.MMVideoEditParams;
import com.mm.recorduisdk.recorder.model.MusicContent;
import com.mm.recorduisdk.recorder.model.Video;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;

import app.common.thread.AsyncExecutor;
import app.startup.helper.AppContext;
import app.face.util.RecorderUtils;
import app.common.album.FilterResourceManager;
import app.imaging.beauty.CompressSession;
import app.imaging.beauty.CompressTask;
import app.imaging.beauty.pipeline.FilterChain;
import app.moment.model.VideoRecord;
import media.imagemovie.player.EditProcessor;
import media.imagemovie.player.PitchShiftCallback;
import media.imagemovie.process.PitchShifter;
import media.imagemovie.process.clip.ClipSegment;
import media.imagemovie.process.clip.TimeRange;
import project.android.imageprocessing.filter.BasicFilter;
import render.filter.special.base.LineFilter;
import util.text.StringBuilderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 视频编辑处理
 */
public class VideoEditController implements VideoSurfaceListener {
    /**
     * Hears an export: its progress (0 to 1), the written file, or a failure message.
     */
    public interface EditStateListener {
        void onProgress(float progress);

        void onFinish(String path);

        void onFailed(String message);
    }

    /**
     * 合成状态监听
     */
    @Nullable
    public EditStateListener listener;
    /**
     * Used without any null check, for the surface and for every playback event, so it must always
     * be set.
     */
    @NonNull
    public final VideoEditCallback callback;
    public final MMVideoEditParams params;
    public boolean audioEnabled = true;
    /**
     * The last playhead, set by EditPlaybackBridge.onProgress as duration times progress.
     */
    public long position = 0;
    /**
     * Guards play so the session starts only once; release resets it to false.
     */
    public boolean started = false;
    @NonNull
    public Video video;
    /**
     * True until the first surface arrives; later surfaces only reattach and restart the preview.
     */
    public boolean needsSetup = true;

    /**
     * 转码器
     *
     * @see CompressSession
     */
    public CompressTask player;
    /**
     * Built from the source video; the constructor reads size, muted, duration, scale and bitrate
     * through it.
     */
    public VideoRecord videoMeta;
    /**
     * Preset filters, loaded during the first surface setup and reused after that.
     */
    public List<MMPresetFilter> filters;

    public VideoEditController(@NonNull VideoEditCallback callback, @NonNull MMVideoEditParams params) {
        this.callback = callback;
        this.params = params;
        video = params.getVideo();
        // Looping is turned off as soon as the exporter is made, so playback stops at the end
        // instead of repeating.
        player = RecorderUtils.createExporter();
        ((CompressSession) player).processor.setLooping(false);
        videoMeta = new VideoRecord(video);
        // Example: 1920x1080 has both sides over 1000 and is wider than tall, so it becomes
        // 1280x720; 1080x1920 becomes 720x1280; 800x1920 keeps its size.
        int width = videoMeta.video.getWidth();
        int height = videoMeta.video.height;
        // 宽高都超过 1000 时按横竖屏改为 1280x720 / 720x1280
        if (width > 1000 && height > 1000) {
            if (width > height) {
                width = 1280;
                height = 720;
            } else {
                width = 720;
                height = 1280;
            }
        }
        int[] optimalSize = {width, height};
        // 时长超过 180000 时再按 480x640 计算尺寸
        if (videoMeta.video.muted && videoMeta.video.duration > 180000L) {
            // Applies only to a muted source: a temporary Video holding the size so far is fitted
            // against 480x640 by RecorderUtils.calcAspectFitSize, and that result replaces the
            // size.
            Video sizeVideo = new Video();
            sizeVideo.setWidth(optimalSize[0]);
            sizeVideo.height = optimalSize[1];
            int[] scaledSize = RecorderUtils.calcAspectFitSize(sizeVideo, new int[]{480, 640});
            optimalSize[0] = scaledSize[0];
            optimalSize[1] = scaledSize[1];
        }
        // scale is taken as the frame rate and truncated to an int; zero or a negative value falls
        // back to 30.
        int frameRate = (int)videoMeta.video.scale;
        if (frameRate <= 0) {
            frameRate = 30;
        }
        int bitrate = -1;
        if (videoMeta.video.muted == true && videoMeta.video.duration > 0) {
            // Only for a muted source with a positive duration: bitrate divided by duration times
            // 8000, computed in float and truncated, so a bitrate of 1000000 over a duration of
            // 10000 gives 800000.
            bitrate = (int) (videoMeta.video.bitrate * 1.0f / videoMeta.video.duration * 8000);
        }
        // Every other case, and any result of zero or less, uses the fixed 4516582.
        if (bitrate <= 0) {
            bitrate = 4516582;
        }
        videoMeta.isValid();
        ((CompressSession) player).configure(optimalSize[0], optimalSize[1], frameRate, bitrate);
    }

    /**
     * Switches the filter switcher to index mode, then reapplies the stored volume as its primary
     * intensity, so a switch keeps the level last given to setVolume; with no switcher, nothing
     * happens.
     */
    public void setAudioMode(int mode) {
        if (((CompressSession) player).filterSwitcher != null) {
            ((CompressSession) player).filterSwitcher.switchToIndex(mode, false, 0f);
        }
        if (((CompressSession) player).filterSwitcher != null) {
            ((CompressSession) player).filterSwitcher.setPrimaryIntensity(volume);
        }
    }

    /**
     * Sets the same rate for picture and sound so the two stay in step.
     */
    public void setPlaybackRate(float rate) {
        ((CompressSession) player).setPlaySpeed(rate);
        ((CompressSession) player).setAudioSpeed(rate);
    }

    /**
     * pitch.pcm sits in the video's folder; if the path has no parent, getParentFile is null and
     * the name resolves as a relative path.
     */
    public String getPitchFilePath() {
        File dir = new File(video.path).getParentFile();
        File pitchFile = new File(dir, "pitch.pcm");
        return pitchFile.getAbsolutePath();
    }

    /**
     * Marks released so that a later surface destruction skips stopPreview and releaseSurface,
     * asks AsyncExecutor to cancel by this object's hashCode, and deletes the pitch file without
     * checking whether the delete succeeded.
     */
    public void release() {
        ((CompressSession) player).release();
        released = true;
        started = false;
        AsyncExecutor.cancel(hashCode());
        new File(getPitchFilePath()).delete();
    }

    /**
     * Read by setAudioMode and written only by setVolume; starts at 1.
     */
    public float volume = 1f;
    /**
     * Before the session is prepared, this builds a fresh FilterChain holding the session's
     * effects, attaches the view's surface if it has one, reapplies the session's preset filters
     * and hands the chain's pipeline to the processor; once the session is prepared, it only
     * resumes.
     */
    public void startPlayback() {
        SurfaceTexture surfaceTexture = callback.getTextureView().getSurfaceTexture();
        CompressSession session = (CompressSession) player;
        if (!session.prepared) {
            session.filterChain = new FilterChain();
            List<BasicFilter> effects = session.effects;
            if (effects != null) {
                session.filterChain.addEffects(effects);
            }
            // getSurfaceTexture is null until the view's surface exists, and in that case no
            // surface is attached here.
            if (surfaceTexture != null) {
                session.processor.setSurfaceTexture(surfaceTexture);
            }
            session.setPresetFilters(session.presetFilters);
            session.processor.setPipeline(session.filterChain.pipeline);
        } else {
            session.processor.resume();
        }
    }

    /**
     * Audio on or off is applied before start, and speed is reset to 1 for both picture and sound
     * right after start, so a rate set earlier through setPlaybackRate does not carry into a fresh
     * start.
     */
    public void play() {
        if (!started) {
            ((CompressSession) player).processor.setAudioEnabled(audioEnabled);
            ((CompressSession) player).start();
            ((CompressSession) player).setPlaySpeed(1f);
            ((CompressSession) player).setAudioSpeed(1.0f);
            started = true;
        }
    }

    public boolean released = false;
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // On API 21 and above, the buffer is sized to the source video rather than to the view.
        if (Build.VERSION.SDK_INT >= 21) {
            surfaceTexture.setDefaultBufferSize(video.getWidth(), video.height);
        }
        if (needsSetup) {
            needsSetup = false;
            ((CompressSession) player).processor.setSurfaceTexture(surfaceTexture);
            // Both channels are set to 100 before setMedia reads them.
            video.leftVolume = 100;
            video.rightVolume = 100;
            MusicContent music = video.music;
            // With background music, its path and its start and end times go to setMedia; without
            // it, null and 0, 0 are passed.
            if (music != null) {
                ((CompressSession) player).setMedia(video.path, music.path, music.startMillTime, music.endMillTime, video.leftVolume, video.rightVolume);
            } else {
                ((CompressSession) player).setMedia(video.path, null, 0, 0, video.leftVolume, video.rightVolume);
            }
            ((CompressSession) player).setPresetFilters(filters == null ? (filters = FilterResourceManager.loadPresetFilters(false)) : filters);
            ((CompressSession) player).processor.setPlaybackListener(new EditPlaybackBridge(this));
            // A nonzero rotation is used as the pitch mode; the callback's onResume2 is then
            // called instead of play here.
            if(video.rotation != 0) {
                // Below API 21 the pitch step is skipped, but onResume2 still runs.
                if (Build.VERSION.SDK_INT >= 21) {
                    String tempDataFolder = getPitchFilePath();
                    String videoPath = video.path;
                    int pitchMode = video.rotation;
                    EditAudioListener audioListener = new EditAudioListener(this);
                    EditProcessor processor = ((CompressSession) player).processor;
                    processor.pitchMode = pitchMode;
                    // 变调处理器只创建一次
                    if (processor.pitchShifter == null && processor.pitchMode != 0) {
                        // The shifter takes the processor's decode type, its output rate, bits and
                        // channels, and the pitch.pcm path as its temp folder; processing then
                        // starts on the source video. A second setup on the same processor keeps
                        // the first shifter.
                        processor.pitchShifter = new PitchShifter();
                        PitchShifter pitchShifter = processor.pitchShifter;
                        boolean softDecode = processor.softAudioDecode;
                        MDLog.d(pitchShifter.tag, "AudioDecoderType:" + (softDecode ? "Soft" : "Hard"));
                        pitchShifter.softDecode = softDecode;
                        // PitchShiftCallback receives the processor, and EditAudioListener is set
                        // as the volume listener.
                        processor.pitchShifter.callback = new PitchShiftCallback(processor);
                        processor.pitchShifter.setTempFolder(tempDataFolder);
                        processor.pitchShifter.volumeListener = audioListener;
                        processor.pitchShifter.setOutputFormat(processor.outSampleRate, processor.outBits, processor.outChannels);
                        processor.pitchShifter.startProcess(videoPath, pitchMode);
                        StringBuilderHelper.appendAndLog(new StringBuilder().append("setPitchShiftProcessMode  tmpDataFolder = ").append(tempDataFolder)
                                .append(" videoPath = ").append(videoPath).append(" pitchMode = ").append(pitchMode)
                                .append(" mOutSampleRate = ").append(processor.outSampleRate).append(" mOutBits = ").append(processor.outBits)
                                .append(" mOutChannels = "), processor.outChannels, "EditProcess");
                    }
                }
                // Playback is not started on this branch; only the view is told.
                callback.onResume2();
            } else {
                play();
            }
        } else {
            ((CompressSession) player).processor.setSurfaceTexture(surfaceTexture);
            ((CompressSession) player).processor.restartPreview();
        }
    }

    /**
     * Tells the view first, then stops the preview and drops the surface unless release has
     * already run; returning false leaves releasing the SurfaceTexture to the app, as
     * TextureView's contract defines.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        callback.onSurfaceDestroyed();
        if (!released) {
            ((CompressSession) player).processor.stopPreview();
            ((CompressSession) player).processor.releaseSurface();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Keeps the buffer at the source size whenever the view is resized.
        surface.setDefaultBufferSize(video.getWidth(), video.height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Runs on each frame update and reapplies the same size.
        surface.setDefaultBufferSize(video.getWidth(), video.height);
    }

    /** Where an export is written: a new file in the app's cache folder. */
    public static class OutputConfig {
        public String outputPath;

        /**
         * Must run before getOutputPath, which returns null until then. Each call names a new file
         * after the current time in milliseconds, so two calls in the same millisecond give the
         * same path.
         */
        public void prepareOutput() {
            File dir = AppContext.appContext.getCacheDir();
            outputPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        }

        public String getOutputPath() {
            return outputPath;
        }
    }

    /**
     * One per controller; its path changes only when prepareOutput is called.
     */
    public final OutputConfig outputConfig = new OutputConfig();
    /**
     * Only stored here and never read by this class.
     */
    public boolean highQuality;

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    /**
     * Returns the same VideoRecord the constructor built.
     */
    public VideoRecord getVideoInfo() {
        return videoMeta;
    }

    /**
     * clips 为空时使用整段原视频
     */
    public void setClipSegments(@Nullable List<ClipSegment> clips, @Nullable List<TimeRange> ranges, long baseTimeMS) {
        // Null clips mean a single segment covering the whole source, from 0 to its duration;
        // ranges and baseTimeMS pass through unchanged, and the last argument to setClips is
        // always true.
        if (clips == null) {
            clips = new ArrayList<ClipSegment>();
            clips.add(new ClipSegment(video.path, 0, video.duration, false));
        }
        ((CompressSession) player).setClips(clips, ranges, baseTimeMS, true);

    }

    public void setAudioEnabled(boolean enabled) {
        // Also kept in audioEnabled, so play applies it again when it starts the session.
        audioEnabled = enabled;
        ((CompressSession) player).processor.setAudioEnabled(enabled);
    }
    /**
     * Ignored entirely when there is no player; otherwise the value is stored even without a
     * filter switcher, so setAudioMode can apply it later.
     */
    public void setVolume(float volume) {
        if (player != null) {
            this.volume = volume;
            if (((CompressSession) player).filterSwitcher != null) {
                ((CompressSession) player).filterSwitcher.setPrimaryIntensity(volume);
            }
        }
    }


    // 清空滤镜
    public LineFilter filterLine;
    /**
     * Removes filterLine and the session's effect filter when they are present, then calls
     * clearFilters on the processor.
     */
    public void clearEffects() {
        if (filterLine != null) {
            ((CompressSession) player).removeFilter(filterLine);
        }
        if (((CompressSession) player).effectFilter != null) {
            ((CompressSession) player).filterChain.pipeline.removeFilterFromLine(((CompressSession) player).effectFilter);
        }
        ((CompressSession) player).processor.clearFilters();
    }
}
