/*
 * Marker interface with no members, implemented by PreviewRecorderEngine.
 */
package app.preview;

public interface RecorderEngine {
}
