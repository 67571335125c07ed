/*
 * Exports an edit session's media and holds its playback and edit state. No codec runs here, so an
 * export copies the source file's bytes to the output path on a new thread and reports progress
 * after each chunk. The export begins once both a source (start with a path, or startExport's
 * params) and an output path are known. startExport first swaps the engine's current progress and
 * error listeners into videoProcess, and the export thread reads those listeners and the cancelled
 * flag. The playback fields (prepared, playing, position, speeds) are only stored; nothing in this
 * code plays media.
 */
package app.imaging.beauty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;

import app.beauty.pipeline.FilterPipeline;
import app.imaging.beauty.pipeline.FilterChain;
import app.imaging.beauty.session.SessionParams;
import media.imagemovie.callback.CompressCallback;
import media.imagemovie.callback.ErrorCallback;
import media.imagemovie.player.EditProcessor;
import media.imagemovie.process.clip.ClipSegment;
import media.imagemovie.process.clip.TimeRange;
import media.imagemovie.process.clip.TimeRangeFilter;
import project.android.imageprocessing.filter.BasicFilter;

/**
 * The video edit/export session. There is no codec on this host, so an export writes the source's
 * bytes to the output path, reporting progress as it goes.
 */
public class CompressSession implements CompressTask {
    /** The export side: progress and error listeners, and whether video filters run. */
    public static class VideoProcess {
        public boolean enabled = true;
        /**
         * Copy-on-write, so the export thread can walk the listeners over a snapshot while another
         * thread adds or removes one.
         */
        public final List<CompressCallback> progressListeners = new CopyOnWriteArrayList<>();
        public ErrorCallback errorListener;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void addProgressListener(CompressCallback listener) {
            if (listener != null) {
                progressListeners.add(listener);
            }
        }

        public void setErrorListener(ErrorCallback listener) {
            this.errorListener = listener;
        }
    }

    public final VideoProcess videoProcess = new VideoProcess();
    public SessionParams params;
    public FilterPipeline filterSwitcher;
    public List<BasicFilter> effects = new ArrayList<>();
    public List<MMPresetFilter> presetFilters = new ArrayList<>();
    public boolean prepared;
    public boolean playing;
    public int width;
    public int height;
    public int frameRate;
    public int bitrate;
    public float playSpeed = 1f;
    public float audioSpeed = 1f;
    public long position;
    /**
     * Volatile because cancel() writes it on the caller's thread while the export thread reads it
     * before each chunk.
     */
    private volatile boolean cancelled;
    /**
     * True from a successful start(path, ...) until an export begins or cancel() runs; it lets
     * setOutputPath begin the export when the output path arrives second.
     */
    private boolean started;
    private String outputPath;
    /** The edit preview's engine: it plays the media and exports it (startExport). */
    public final EditProcessor processor = new EditProcessor();
    /**
     * The same instance as processor, under a second name.
     */
    public final EditProcessor engine = processor;
    public FilterChain filterChain;
    public BasicFilter effectFilter;
    public List<ClipSegment> clips;
    public List<TimeRange> clipRanges;
    public long clipBaseTimeMs;
    public float volume = 1f;
    /**
     * The listener the last startExport added to videoProcess, kept so the next startExport can
     * remove it.
     */
    private CompressCallback exportListener;

    public void setClips(List<ClipSegment> clips, List<TimeRange> ranges, long baseTimeMs, boolean reset) {
        this.clips = clips;
        this.clipRanges = ranges;
        this.clipBaseTimeMs = baseTimeMs;
        // Only the position returns to 0; playing and the speeds keep their values.
        if (reset) {
            position = 0;
        }
    }

    public void removeFilter(BasicFilter filter) {
        if (filterChain != null) {
            filterChain.pipeline.removeFilterFromLine(filter);
        }
    }

    public void setPlaybackRate(float rate) {
        setPlaySpeed(rate);
        setAudioSpeed(rate);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Exports the media to path, telling the engine's progress and error listeners. */
    public void startExport(String path) {
        if (params == null || params.path == null) {
            if (engine.errorListener != null) {
                // Reported on the engine's listener as code -1, before any listener is swapped in,
                // and no export begins.
                engine.errorListener.onError(-1, -1, "no media");
            }
            return;
        }
        // Only the engine's current listener hears this export, not those of earlier ones.
        videoProcess.progressListeners.remove(exportListener);
        // A null engine listener is skipped by addProgressListener, so only listeners added to
        // videoProcess directly would hear this export.
        exportListener = engine.progressListener;
        videoProcess.addProgressListener(exportListener);
        if (engine.errorListener != null) {
            // Adapts the engine's three-argument error callback, passing 0 as the middle argument.
            // With no engine error listener, any earlier one stays in place.
            videoProcess.setErrorListener((code, message) -> engine.errorListener.onError(code, 0, message));
        }
        cancelled = false;
        outputPath = path;
        export();
    }

    public void configure(int width, int height, int frameRate, int bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }

    public void setMedia(String path, String musicPath, long musicStart, long musicEnd, int leftVolume, int rightVolume) {
        if (params == null) {
            params = new SessionParams();
        }
        params.path = path;
        params.musicPath = musicPath;
        params.musicStart = musicStart;
        params.musicEnd = musicEnd;
        params.leftVolume = leftVolume;
        params.rightVolume = rightVolume;
    }

    /** Starts an export of path; false when the source can't be read. */
    public boolean start(String path, String musicPath, long musicStart, long musicEnd, int leftVolume, int rightVolume) {
        setMedia(path, musicPath, musicStart, musicEnd, leftVolume, rightVolume);
        // setMedia has already stored path, so the session holds it even when this returns false.
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        cancelled = false;
        started = true;
        // Whichever of this and setOutputPath runs second begins the export.
        if (outputPath != null) {
            export();
        }
        return true;
    }

    /** Starts playback of the prepared media. */
    public void start() {
        // Playback counts as prepared only when a source path is set; playing mirrors it.
        prepared = params != null && params.path != null;
        playing = prepared;
    }

    public void setTimeRangeFilter(TimeRangeFilter filter) {
        if (params == null) {
            params = new SessionParams();
        }
        params.timeFilter = filter;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        if (started) {
            export();
        }
    }

    public void setPresetFilters(List<MMPresetFilter> filters) {
        if (filters != presetFilters) {
            // A copy, so later changes to the caller's list don't reach the session; null becomes
            // an empty list.
            presetFilters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
        }
    }

    public void setPlaySpeed(float speed) {
        playSpeed = speed;
    }

    public void setAudioSpeed(float speed) {
        audioSpeed = speed;
    }

    public void seek(long positionMs, boolean play) {
        position = positionMs;
        playing = play;
    }

    public void cancel() {
        cancelled = true;
        // Clearing started also keeps a later setOutputPath from beginning an export.
        started = false;
    }

    public void release() {
        cancel();
        playing = false;
        prepared = false;
    }

    private void export() {
        // Cleared first, so one start leads to at most one export through setOutputPath.
        started = false;
        // Read on the calling thread, so later setMedia or setOutputPath calls don't change a
        // running export.
        final String src = params.path;
        final String dst = outputPath;
        Thread t = new Thread(() -> {
            File in = new File(src);
            // The floor of 1 keeps the division defined for an empty file; its loop ends at once,
            // so no progress is reported but onFinish still is.
            long total = Math.max(1L, in.length());
            long done = 0;
            byte[] buf = new byte[64 * 1024];
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(dst)) {
                int n;
                while ((n = is.read(buf)) > 0) {
                    // Checked before each write; a cancelled export deletes its partial output and
                    // reports neither finish nor error.
                    if (cancelled) {
                        new File(dst).delete();
                        return;
                    }
                    os.write(buf, 0, n);
                    done += n;
                    for (CompressCallback l : videoProcess.progressListeners) {
                        // For a 204800-byte source in 65536-byte chunks, progress goes 0.32, 0.64,
                        // 0.96, then 1.0.
                        l.onProgress(done / (float) total);
                    }
                }
            } catch (IOException e) {
                // An I/O failure reports code -1 with the exception's message and skips onFinish;
                // the partial output stays.
                if (videoProcess.errorListener != null) {
                    videoProcess.errorListener.onError(-1, e.getMessage());
                }
                return;
            }
            // Reached only after the whole source was copied without cancellation.
            for (CompressCallback l : videoProcess.progressListeners) {
                l.onFinish();
            }
        }, "CompressSession");
        t.start();
    }
}
