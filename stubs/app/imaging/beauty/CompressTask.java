// Stand-in for the video SDK's export/edit task handle (the session type is CompressSession).
package app.imaging.beauty;

public interface CompressTask {
}
