// Stand-in for the vendor ijkplayer fork's stream pull timing record (native player, not on Maven Central).
package tv.danmaku.ijk.media.momoplayer;

public class pullDetect {
    public long timestamp;
    public long firstPacketTime;
}
