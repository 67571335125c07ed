// Stand-in for the vendor camera SDK's splicing utility (no splicing here): is told when a spliced video is written.
package app.recorder.splice;

public class TextUtil {
    /** The last spliced video's path. */
    public static String lastOutput;

    public static void onSpliceFinished(String outputPath) {
        lastOutput = outputPath;
    }
}
