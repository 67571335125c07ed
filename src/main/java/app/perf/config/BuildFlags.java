package app.perf.config;

/**
 * Flags of the build that runs; this is a release build, so debug output is off.
 */
public class BuildFlags {
    public static final BuildFlags current = new BuildFlags(false);

    public final boolean debug;

    public BuildFlags(boolean debug) {
        this.debug = debug;
    }
}
