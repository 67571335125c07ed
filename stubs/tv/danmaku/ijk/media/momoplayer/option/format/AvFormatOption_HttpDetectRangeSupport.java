// Stand-in for the vendor ijkplayer fork's http-detect-range-support option (native player, not on Maven Central).
package tv.danmaku.ijk.media.momoplayer.option.format;

import tv.danmaku.ijk.media.momoplayer.option.AvFormatOption;

public enum AvFormatOption_HttpDetectRangeSupport implements AvFormatOption {
    Enable("1"),
    Disable("0");

    private final String value;

    AvFormatOption_HttpDetectRangeSupport(String value) {
        this.value = value;
    }

    @Override
    public String getName() {
        return "http-detect-range-support";
    }

    @Override
    public String getValue() {
        return value;
    }
}
