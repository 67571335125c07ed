// Stand-in for the vendor ijkplayer fork's stream metadata (native player, not on Maven Central).
package tv.danmaku.ijk.media.momoplayer;

import android.os.Bundle;

public class IjkMediaMeta {

    public static class IjkStreamMeta {
        public long mBitrate;
        public int mWidth;
        public int mHeight;
    }

    public final Bundle mMediaMeta = new Bundle();
    public IjkStreamMeta mVideoStream;
    public IjkStreamMeta mAudioStream;
    public int isCached;

    public int getInt(String key) {
        return mMediaMeta.getInt(key, 0);
    }
}
