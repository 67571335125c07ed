// Stand-in for the vendor ijkplayer fork's format option type (native player, not on Maven Central).
package tv.danmaku.ijk.media.momoplayer.option;

public interface AvFormatOption {
    String getName();

    String getValue();
}
