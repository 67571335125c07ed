package app.beauty.config;

import codec.config.EncodeConfig;

/**
 * 滤镜配置
 */
public class FilterConfig {

    public final EncodeConfig engine;//配置
    /**
     * FilterPipeline maps 0 to VersionType1, 1 to VersionType2 and any other value to
     * VersionType3.
     */
    public final int skinVersion;//配合skin使用
    public final int whiteningVersion;//配合whitening使用

    /**
     * Both callers pass null as the last argument, which no field keeps.
     */
    public FilterConfig(EncodeConfig engine, int skinVersion, int whiteningVersion, int perform, Object extra) {
        this.engine = engine;
        this.skinVersion = skinVersion;
        this.whiteningVersion = whiteningVersion;
    }
}
