// Stand-in for the video SDK's edit-session parameters: the source path and its time ranges.
package app.imaging.beauty.session;

import media.imagemovie.process.clip.TimeRangeFilter;

public class SessionParams {
    public String path;
    public String musicPath;
    public long musicStart;
    public long musicEnd;
    public int leftVolume;
    public int rightVolume;
    public TimeRangeFilter timeFilter;
}
