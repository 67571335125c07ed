/*
 * Holds one shared record of playback statistics, reached through SingletonHolder.instance and
 * filled in by VideoPlayer's callbacks. init must run before each play: it creates fresh
 * PlayStatsReport and PlayStatsRecord objects, and VideoPlayer skips its updates while they are
 * null. The nested classes carry Gson annotations, and @SerializedName gives each field's key in
 * JSON. PlayStatsReport keeps a single buffer entry, while PlayStatsRecord keeps a list of
 * buffering episodes.
 */
package app.video.player;

import com.galravan.mdlog.MDLog;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.task.TaskExecutor;

public class PlayerStats {
    /**
     * Per-play record; its buffer list gains an entry for each buffering episode that lasts 200 ms
     * or more.
     */
    public PlayStatsRecord playRecord;
    public PlayStatsReport playStats;

    /**
     * Set once the report task is dispatched, so a play is reported at most once until init clears
     * it.
     */
    public boolean reported;
    /**
     * The buffering episode currently open; VideoPlayer sets it when buffering starts and clears
     * it when buffering ends.
     */
    public BufferRecord pendingBuffer;

    /**
     * Set when a looping player restarts, so the buffering caused by the seek back to 0 is not
     * recorded.
     */
    public boolean restartPending;
    /**
     * Incremented on each looped restart while playRecord exists; init resets it to 0.
     */
    public int stallCount;

    public static class PlayStatsReport {
        @Expose
        @SerializedName("dataRequest")
        public DataRequest dataRequest;

        @Expose
        @SerializedName("buffer")
        public BufferRecord buffer;

        @Expose
        @SerializedName("audioBit")
        public long audioBit;

        @Expose
        @SerializedName("videoBit")
        public long videoBit;

        @Expose
        @SerializedName("resolution")
        public String resolution;

        @Expose
        @SerializedName("fileSize")
        public long fileSize;

        @Expose
        @SerializedName("cacheHit")
        public int cacheHit;

        @Expose
        @SerializedName("mediaCodec")
        public int mediaCodec;

        @Expose
        @SerializedName("useH265")
        public int useH265;

        @Expose
        @SerializedName("smartCache")
        public int smartCache;

        public PlayStatsReport() {
        }

    }

    public static class PlayStatsRecord implements Cloneable {

        @Expose
        @SerializedName("dataRequest")
        public DataRequest dataRequest;

        @Expose
        @SerializedName("buffer")
        public List<BufferRecord> buffer;

        @Expose
        @SerializedName("audioBit")
        public long audioBit;

        @Expose
        @SerializedName("videoBit")
        public long videoBit;

        @Expose
        @SerializedName("isautoplay")
        public int autoPlay;

        @Expose
        @SerializedName("microVideoSource")
        public String microVideoSource;

        @Expose
        @SerializedName("resolution")
        public String resolution;

        @Expose
        @SerializedName("fileSize")
        public long fileSize;

        @Expose
        @SerializedName("cacheHit")
        public int cacheHit;

        @Expose
        @SerializedName("mediaCodec")
        public int mediaCodec;

        @Expose
        @SerializedName("useH265")
        public int useH265;

        @Expose
        @SerializedName("smartCache")
        public int smartCache;

        public PlayStatsRecord() {
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone is shallow, so the copy shares dataRequest and the buffer list with the
            // original.
            return (PlayStatsRecord) super.clone();
        }
    }

    public static class BufferRecord {

        @Expose
        @SerializedName("pullBufferStart")
        public long pullBufferStart;

        @Expose
        @SerializedName("pullBufferStop")
        public long pullBufferStop;

        @Expose
        @SerializedName("bufferStartVideoTime")
        public long bufferStartVideoTime;

        public BufferRecord() {
        }
    }

    public static class DataRequest {
        /** When the play request was made (ms). */
        public long startTime;
    }

    private PlayerStats() {
        new CopyOnWriteArrayList();
        new CopyOnWriteArrayList();
    }

    /**
     * Resets all per-play state, so calling it again starts a clean record; any exception is
     * logged rather than thrown.
     */
    public void init(boolean autoPlay, String microVideoSource) {
        try {
            // Cancels tasks tagged with this instance's hash code before the objects they might
            // touch are replaced.
            TaskExecutor.cancelAllTasksByTag(hashCode());
            playStats = new PlayStatsReport();
            playRecord = new PlayStatsRecord();
            playRecord.autoPlay = (autoPlay ? 1 : 0);
            playRecord.microVideoSource = microVideoSource;
            restartPending = false;
            reported = false;
            stallCount = 0;
        } catch (Exception e) {
            MDLog.printErrStackTrace("CosmosPlayer", e);
        }
    }

    public static class SingletonHolder {
        /**
         * The holder class is loaded on first access, so the single instance is created lazily and
         * exactly once by the JVM.
         */
        public static final PlayerStats instance = new PlayerStats();
    }

}
