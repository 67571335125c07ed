/*
 * Plays a video through an IjkVodMediaPlayer. open creates and configures the player only when
 * none exists, routes http and https URLs through the preload proxy, schedules a CacheCheckTask,
 * then starts asynchronous preparation. Player callbacks, received directly or through the
 * forwarder classes, update the integer state and report it via notifyState. onPrepared starts or
 * pauses according to startWhenPrepared, and onCompletion restarts from zero while loop is set.
 * collectStats combines stream metadata with the cache flag that CacheCheckTask left in cacheMap.
 * release must run off the main thread.
 */
package player.cosmos;

import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ProxyPreload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.task.TaskExecutor;
import app.util.StringUtil;
import app.util.toast.ToastHelper;
import player.preload.config.ConfigBase;
import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkMediaMeta;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;
import tv.danmaku.ijk.media.momoplayer.pullDetect;

/**
 * A player that's powered via ijkplayer
 */
public final class MediaPlayerWrapper implements PlayerListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnErrorListenerWithInfo,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {
    /**
     * Null until the first open and again after release, so the next open builds and configures a
     * fresh player.
     */
    public IjkVodMediaPlayer player;
    public boolean mediaCodecEnabled;
    /**
     * Parsed from the URI passed to open, before any proxy rewrite, so its path matches the
     * cacheMap key.
     */
    public Uri dataUri;

    public boolean completed = false;
    /**
     * The sid query parameter of the proxied URL; when the proxy returns no URL, the value from an
     * earlier open is kept.
     */
    public String sessionId = "";
    public long lastBufferStartTime = System.currentTimeMillis();

    public boolean startWhenPrepared = true;
    public boolean loop = true;
    public boolean buffering;
    /** Set when a seek is asked for. */
    public boolean seeking;
    /**
     * Set at the first rendering start and never cleared here; until then, buffering events
     * collect no stats.
     */
    public boolean firstFrameRendered = false;
    // 1 idle, 2 prepared, 3 buffering, 4 buffering ended, 5 rendering started, 6 completed
    public int state = 1;

    /**
     * Keyed by URI path. CacheCheckTask writes it from TaskExecutor while collectStats reads and
     * removes entries, hence a concurrent map.
     */
    public Map<String, Integer> cacheMap = new ConcurrentHashMap<>();

    public StateListener stateListener;
    public BufferingListener bufferingListener;
    public SeekListener seekListener;
    public VideoSizeListener videoSizeListener;
    public ResolutionListener resolutionListener;

    public final void open(String uri, String vid, boolean useMediaCodec, String oid,
                    ConfigBase... config) {
        completed = false;
        // The options below are set only when a player is created; a later open reuses the
        // existing player with its earlier options and listeners.
        if (player == null) {
            player = new IjkVodMediaPlayer();

            player.setOption(4, "overlay-format", 844318047L);
            player.setOption(1, "timeout", 20  * 1000 * 1000);
            player.setOption(4, "framedrop", 12);

            player.setOption(1, "http-detect-range-support", 0);

            if (!TextUtils.isEmpty(PlayerManager.userAgent)) {
                //填写进自定义的userAgent
                player.setOption(1, "user_agent", PlayerManager.userAgent );
            }

            player.setOption(2, "skip_loop_filter", 0);

            player.setOption(4, "ignore-duration-first-video", 1);

            player.setOption(4, "opensles" ,0);

            if (PlayerManager.configStore.enableCacheDuration == 1) {
                player.setOption(4, "enable_cache_duration", (long) (PlayerManager.configStore.enableCacheDuration == 1 ? 1 : 0));
                player.setOption(4, "max_cache_duration_inms", 3000);
                player.setOption(4, "min_watch_time_in_ms", 3100);
            }

            // Caller-supplied configs are applied after the built-in options, and null entries are
            // skipped.
            if (config != null && config.length > 0) {
                for (ConfigBase config2 : config) {
                    if (config2 != null) {
                        config2.apply(player);
                    }
                }
            }

            int apiLevel = Build.VERSION.SDK_INT;
            player.setMediaCodecEnabled(useMediaCodec);
            this.mediaCodecEnabled = useMediaCodec;
            player.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);

            // This object handles error, prepared, completion and info events; the other events go
            // through forwarder objects that hold this wrapper.
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(new VideoSizeForwarder(this));
            player.setOnVideoResolutionChangedListener(new ResolutionForwarder(this));
            player.setOnBufferingUpdateListener(new BufferingForwarder(this));
            player.setOnSeekCompleteListener(new SeekForwarder(this));
        }

        try {
            dataUri = Uri.parse(uri);
            // Only http and https URIs go through the proxy and the cache check; other schemes
            // reach the player unchanged.
            if ("https".equalsIgnoreCase(dataUri.getScheme()) || "http".equalsIgnoreCase(dataUri.getScheme())) {
                if (TextUtils.isEmpty(vid)) {
                    vid = dataUri.getPath();
                }

                // the preload proxy switches the play URL
                DataSource dataSource = PlayerManager.getDataSource();
                // Returns a substitute URL or null; with null, the original uri is played.
                String newUrl = ProxyPreload.getInstance().proxySwitchPlayURL(uri, vid, oid);

                if (newUrl != null) {
                    Uri proxyUri = Uri.parse(newUrl);
                    if (proxyUri != null) {
                        sessionId = proxyUri.getQueryParameter("sid");
                    } else {
                        sessionId = "";
                    }
                    MDLog.d("CosmosPlayer", "Player SessionID=" + sessionId);
                }

                Uri finalDataUri = dataUri;
                // Checked with the original URI, so the cacheMap key is the same path that
                // collectStats looks up via dataUri.
                TaskExecutor.execute(2, new CacheCheckTask(this, finalDataUri));
                if (newUrl != null) {
                    uri = newUrl;
                }
            }

            // Any Throwable, including one from parsing, is only logged, so open then returns
            // without preparing and state keeps its previous value.
            player.setDataSource(uri);
            player.prepareAsync();
        } catch (Throwable tr) {
            MDLog.printErrStackTrace("CosmosPlayer", tr);
        }
    }

    /**
     * Must not be called on the main thread.
     */
    public final void release() {
        // Throws only on the main thread; a thread with no Looper passes.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("ICosPlayer.release not in the main thread call \uff01\uff01\uff01\uff01\uff01\uff01");
        }
        if (player != null) {
            try {
                // stop can throw IllegalStateException in some player states; the exception is
                // ignored so that release still runs.
                player.stop();
            } catch (java.lang.IllegalStateException ignored) {
            }
            try {
                player.release();
            } catch (Exception exception) {
                MDLog.printErrStackTrace("CosmosPlayer", exception);
            }
            player = null;
        }
    }

    @Override
    public final void onCompletion(IMediaPlayer mp) {
        // State 6 is reported before the loop restart; with loop true, the default, playback seeks
        // to 0 and starts again.
        state = 6;
        notifyState();
        if (player != null && loop) {
            player.seekTo(0);
            player.start();
        }
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra, String path) {
        // showWithDuration is used because it works from any thread; returning true marks the
        // error as handled.
        if (!PlayerManager.silentErrors) {
            ToastHelper.showWithDuration("视频播放出错了" + what, Toast.LENGTH_SHORT);
        }

        return true;
    }

    @Override
    public final boolean onInfo(IMediaPlayer mp, int what, int extra) {
        MDLog.e("CosmosPlayer", "what " + what);
        // Buffering events collect stats with a null URI, so the stored cache flag is not looked
        // up; only events after the first frame count.
        if (701 == what) { // MEDIA_INFO_BUFFERING_START
            lastBufferStartTime = System.currentTimeMillis();
            state = 3;
            if (!buffering && firstFrameRendered) {
                collectStats(null);
            }
            notifyState();
        } else if (702 == what) { // MEDIA_INFO_BUFFERING_END
            state = 4;
            if (!buffering && firstFrameRendered) {
                collectStats(null);
            }
            buffering = false;
            notifyState();
        } else if (3 == what) { // MEDIA_INFO_VIDEO_RENDERING_START
            // completed becomes true at the first rendered frame, not at the end of the stream;
            // open resets it.
            completed = true;
            firstFrameRendered = true;
            state = 5;
            // Passing dataUri makes collectStats consume this URI's cacheMap entry.
            collectStats(dataUri);
            notifyState();
        }

        return false;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        state = 2;
        notifyState();
        if (player != null) {
            if (startWhenPrepared) player.start();
            else player.pause();
        }
    }

    public final void setPlayWhenReady(boolean shouldPlay) {
        startWhenPrepared = shouldPlay;
        // In state 1 the player is not prepared yet, so only the flag is stored and onPrepared
        // applies it; IllegalStateException from start or pause is ignored.
        if (state != 1 && player != null) {
            try {
                if (shouldPlay) {
                    player.start();
                } else {
                    player.pause();
                }
            } catch (IllegalStateException ignored) { }
        }
    }

    public final void setMuted(boolean muted) {
        if (player != null) {
            player.setVolume(muted ? 0.0f : 1.0f, muted ? 0.0f : 1.0f);
        }
    }

    /**
     * status: 0 audio bitrate, 1 video bitrate, 2/3 video size, 4 data size,
     * 5/6 pull detect times, 7 cached flag, 8 media codec, 9/10 fixed values
     */
    public final long[] collectStats(Uri uri) {
        // All 11 slots start at 0 and are returned unchanged in state 1 or when there is no
        // player. Each read sits in its own try, so a failure leaves only its own slots at 0: a
        // null audio stream keeps status[0] at 0 while the video fields are still filled.
        long[] status = new long[11];
        if (state != 1 && player != null) {
            try {
                status[0] = player.getMediaInfo().mMeta.mAudioStream.mBitrate;
            } catch (Exception ignored) {
            }
            try {
                IjkMediaMeta meta = player.getMediaInfo().mMeta;
                status[1] = meta.mVideoStream.mBitrate;
                IjkMediaMeta.IjkStreamMeta videoStream = meta.mVideoStream;
                status[2] = videoStream.mWidth;
                status[3] = videoStream.mHeight;
                status[4] = meta.getInt("datasize");
                if (uri != null) {
                    long key;
                    // The flag is used only when StringUtil.isCacheFile accepts the path and an
                    // entry exists. The entry is removed after reading, so with {path: 1} the
                    // first call yields 1 and a repeat call yields 0.
                    if (StringUtil.isCacheFile(uri.getPath()) && cacheMap.containsKey(uri.getPath())) {
                        key = cacheMap.get(uri.getPath()).longValue();
                        cacheMap.remove(uri.getPath());
                        MDLog.d("CosmosPlayer", String.format("isCacheExist:%d, path:%s, Map size:%d", key, dataUri.getPath(), cacheMap.size()));
                    } else {
                        MDLog.d("CosmosPlayer", String.format("path:%s is not exit, cacheMap size:%d", dataUri.getPath(), cacheMap.size()));
                        key = 0L;
                    }

                    // Set only when a URI is given; for calls with a null URI, status[7] reports
                    // whatever meta already holds.
                    meta.isCached = (int)key;
                }

                status[7] = meta.isCached;

                status[8] = mediaCodecEnabled ? 1 : 0;
                status[9] = 0;

                status[10] = 1;
            } catch (Exception ignored) {
            }
            try {
                pullDetect[] pullDetects = player.getPullDetectStatus();
                if (pullDetects != null && pullDetects.length > 0) {
                    status[5] = pullDetects[0].timestamp;
                    // Slot 6 adds the two values, so timestamp 1000 and firstPacketTime 250 give
                    // 1250.
                    status[6] = pullDetects[0].firstPacketTime + pullDetects[0].timestamp;
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
        return status;
    }

    public final void notifyState() {
        if (stateListener != null) stateListener.onStateChanged(state);
    }
}
