/*
 * Wraps an IjkVodMediaPlayer, tracks a small state number and writes playback statistics into the
 * PlayerStats singleton. Player callbacks arrive here, are forwarded to the optional listeners,
 * then update state and call notifyStateChanged so the stateListener sees each change. onPrepared
 * starts or pauses according to playWhenReady, so setPlayWhenReady can be called before or after
 * preparation. Info code 3 marks playback as started and captures stream metadata; codes 701 and
 * 702 open and close buffering records. Statistics are written only while PlayerStats has been
 * initialised.
 */
package app.video.player;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.List;

import app.task.ThreadPool;
import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkMediaMeta;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.pullDetect;

public class VideoPlayer implements IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnVideoSizeChangedListener {

    public IjkVodMediaPlayer player;
    /**
     * When true, completion seeks back to 0 and plays again.
     */
    public boolean loop = true;
    /**
     * Becomes true on info code 3; buffering before that is not recorded.
     */
    public boolean started = false;
    // 1: idle, 2: prepared or buffering, 3: playing, 4: completed
    public int state = 1;
    /**
     * Remembered so a later onPrepared applies it; setPlayWhenReady applies it at once if the
     * player is already prepared.
     */
    public boolean playWhenReady = true;
    /**
     * Copied into the mediaCodec statistic through slot 8 when playback starts.
     */
    public boolean fromCache;

    public OnStateChangedListener stateListener;
    public IMediaPlayer.OnErrorListener errorListener;
    public IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener;
    public IMediaPlayer.OnPreparedListener preparedListener;
    public IMediaPlayer.OnCompletionListener completionListener;

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }


    public void setMuted(boolean muted) {
        if (player != null) {
            player.setVolume(muted ? 0 : 1, muted ? 0 : 1);
        }
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0L;
    }

    public void pausePlayback() {
        setPlayWhenReady(false);
    }

    /**
     * state starts at 1 and onPrepared moves it off 1, so this is false until the player has been
     * prepared.
     */
    public boolean hasPlayer() {
        return state != 1
                && player!= null;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (completionListener != null) {
            completionListener.onCompletion(iMediaPlayer);
        }
        // Listeners see state 4 before any loop restart; TurnPlayVideoModel uses it to end the
        // current turn.
        state = 4;
        notifyStateChanged();
        // Checked after notifying, as the listener runs first.
        if (player != null) {
            if (loop) {
                PlayerStats playerStats = PlayerStats.SingletonHolder.instance;
                // The seek back to 0 can cause buffering, and this flag makes the next code 701
                // consume it instead of recording an episode.
                playerStats.restartPending = true;
                if (playerStats.playRecord != null) {
                    playerStats.stallCount = playerStats.stallCount + 1;
                }
                player.seekTo(0);
                player.start();
            }
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (errorListener != null) {
            errorListener.onError(iMediaPlayer, what, extra);
        }
        if (this.stateListener != null) {
            // State 2 goes straight to the listener and this.state is left unchanged; returning
            // true tells the player the error was handled.
            this.stateListener.onStateChanged(2);
        }
        return true;
    }
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Enters state 2 and opens a buffering record, but only after playback has started and
        // PlayerStats holds a report and a record.
        if (701 == what) {
            state = 2;
            if (started) {
                PlayerStats playerStats = PlayerStats.SingletonHolder.instance;
                getCurrentPosition();
                Long l = 0L;
                if (playerStats.playStats != null && playerStats.playRecord != null) {
                    if (playerStats.restartPending) {
                        playerStats.restartPending = false;
                    } else {
                        // The record is added to the list now and removed on 702 if it proves
                        // short; bufferStartVideoTime is always 0 here.
                        playerStats.pendingBuffer = new PlayerStats.BufferRecord();
                        playerStats.pendingBuffer.pullBufferStart = System.currentTimeMillis();
                        playerStats.pendingBuffer.bufferStartVideoTime = l;
                        if (playerStats.playRecord.buffer == null) {
                            playerStats.playRecord.buffer = new ArrayList<>();
                        }
                        playerStats.playRecord.buffer.add(playerStats.pendingBuffer);
                    }
                }
            }
        } else if (702 == what) {
            state = 3;
            if (started) {
                PlayerStats playerStats2 = PlayerStats.SingletonHolder.instance;
                // Closes the open episode only when one exists and the statistics objects are
                // present.
                if (!(playerStats2.pendingBuffer == null || playerStats2.playStats == null || playerStats2.playRecord == null)) {
                    playerStats2.pendingBuffer.pullBufferStop = System.currentTimeMillis();
                    List<PlayerStats.BufferRecord> list = playerStats2.playRecord.buffer;
                    if (list == null || list.isEmpty()) {
                        playerStats2.pendingBuffer = null;
                    } else {
                        PlayerStats.BufferRecord bufferRecord = playerStats2.pendingBuffer;
                        boolean isStall = true;
                        // Episodes under 200 ms are dropped: start 1000 and stop 1150 gives 150,
                        // so it is removed, while stop 1300 gives 300, so it is kept and logged.
                        if (bufferRecord.pullBufferStop - bufferRecord.pullBufferStart < 200) {
                            isStall = false;
                        }
                        if (!isStall) {
                            playerStats2.playRecord.buffer.remove(playerStats2.pendingBuffer);
                        } else {
                            MDLog.e("CosmosPlayer", "播放出现卡顿了 ");
                        }
                        playerStats2.pendingBuffer = null;
                    }
                }
            }
        } else if (3 == what) {
            // Code 3 marks the start of playback: started enables buffer tracking, and the
            // player's metadata is gathered into 11 slots.
            started = true;
            state = 3;
            long[] slots = new long[11];
            if (hasPlayer()) {
                // Each group is read in its own try, so a missing stream leaves only its own slots
                // at 0 rather than failing the others.
                try {
                    slots[0] = player.getMediaInfo().mMeta.mAudioStream.mBitrate;
                } catch (Exception unused) {
                }
                try {
                    IjkMediaMeta meta = player.getMediaInfo().mMeta;
                    // Slots 1 to 4 hold video bitrate, width, height and data size; slot 8 takes
                    // fromCache, and slots 9 and 10 are fixed at 0 and 1.
                    slots[1] = meta.mVideoStream.mBitrate;
                    slots[2] = (long) meta.mVideoStream.mWidth;
                    slots[3] = (long) meta.mVideoStream.mHeight;
                    slots[4] = meta.getInt("datasize");
                    slots[7] = meta.isCached;
                    slots[8] = this.fromCache ? 1 : 0;
                    slots[9] = 0;
                    slots[10] = 1;
                } catch (Exception unused2) {
                }
                try {
                    pullDetect[] pullDetectStatus = player.getPullDetectStatus();
                    if (pullDetectStatus != null && pullDetectStatus.length > 0) {
                        // Slots 5 and 6 take the first pull entry's timestamp and that timestamp
                        // plus its first-packet time.
                        slots[5] = pullDetectStatus[0].timestamp;
                        slots[6] = pullDetectStatus[0].timestamp + pullDetectStatus[0].firstPacketTime;
                    }
                } catch (Exception e) {
                    MDLog.printErrStackTrace("CosmosPlayer", e);
                }
            }
            PlayerStats playerStats3 = PlayerStats.SingletonHolder.instance;
            getCurrentPosition();
            Long l2 = 0L;
            // Statistics are copied only when the report, the record and the report's buffer entry
            // all exist.
            if (!(playerStats3.playStats == null || playerStats3.playRecord == null || playerStats3.playStats.buffer == null)) {
                playerStats3.playStats.audioBit = slots[0];
                playerStats3.playStats.videoBit = slots[1];
                PlayerStats.PlayStatsReport playStatsReport = playerStats3.playStats;
                // Width and height are joined with a dash, so a 720x1280 stream gives "720-1280".
                playStatsReport.resolution = slots[2] + "-" + slots[3];
                playerStats3.playStats.fileSize = slots[4];
                playerStats3.playStats.buffer.pullBufferStop = System.currentTimeMillis();
                playerStats3.playStats.cacheHit = (int) slots[7];
                playerStats3.playStats.mediaCodec = (int) slots[8];
                playerStats3.playStats.useH265 = (int) slots[9];
                playerStats3.playStats.smartCache = (int) slots[10];

                playerStats3.playRecord.audioBit = slots[0];
                playerStats3.playRecord.videoBit = slots[1];
                playerStats3.playRecord.resolution = slots[2] + "-" + slots[3];
                playerStats3.playRecord.fileSize = slots[4];
                playerStats3.playRecord.cacheHit = playerStats3.playStats.cacheHit;
                playerStats3.playRecord.mediaCodec = playerStats3.playStats.mediaCodec;
                playerStats3.playRecord.useH265 = playerStats3.playStats.useH265;
                playerStats3.playRecord.smartCache = playerStats3.playStats.smartCache;


                PlayerStats.DataRequest dataRequest = new PlayerStats.DataRequest();
                long pullStart = slots[5];
                long pullStop = slots[6];

                playerStats3.playStats.dataRequest = dataRequest;
                // Both objects share one DataRequest instance.
                playerStats3.playRecord.dataRequest = dataRequest;
                if (!playerStats3.reported) {
                    PlayerStats.PlayStatsReport playStatsReport2 = playerStats3.playStats;
                    // pullBufferStop was just set to the current time, so it is non-zero; the
                    // comparison unboxes l2 to 0.
                    if (!(playStatsReport2.buffer == null || playStatsReport2.buffer.pullBufferStop == l2)) {
                        ThreadPool.execute(2, new NoOpRunnable(playerStats3));
                        // Set right after dispatch, so a later code 3 in the same play, such as
                        // one after a loop restart, does not report again.
                        playerStats3.reported = true;
                    }
                }
            }
        }
        notifyStateChanged();
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (preparedListener != null) {
            preparedListener.onPrepared(iMediaPlayer);
        }
        // State 2 is set before starting, so hasPlayer is already true if a listener calls
        // setPlayWhenReady during notify.
        state = 2;
        notifyStateChanged();
        if (player != null) {
            if (playWhenReady) {
                player.start();
            } else {
                player.pause();
            }
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        if (sizeChangedListener != null) {
            sizeChangedListener.onVideoSizeChanged(iMediaPlayer, width, height, sarNum, sarDen);
        }
    }

    public final void notifyStateChanged() {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;

        // Without a prepared player only the flag is stored. If start or pause throws
        // IllegalStateException, the error is swallowed and no state is sent.
        if (hasPlayer()) {
            try {
                if (playWhenReady) {
                    player.start();
                } else {
                    player.pause();
                }
                notifyStateChanged();
            } catch (IllegalStateException e) {

            }
        }
    }

    /** Whether the ijk player was set to decode with MediaCodec (hardware). */
    public boolean mediaCodecEnabled;
}
