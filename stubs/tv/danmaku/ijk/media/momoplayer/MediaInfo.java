// Stand-in for the vendor ijkplayer fork's media info (native player, not on Maven Central).
package tv.danmaku.ijk.media.momoplayer;

public class MediaInfo {
    public IjkMediaMeta mMeta;
}
