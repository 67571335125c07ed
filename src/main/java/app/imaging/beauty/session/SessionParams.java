package app.imaging.beauty.session;

import media.imagemovie.process.clip.TimeRangeFilter;

/**
 * An edit session's parameters: the source path, music and volumes, and its time ranges.
 */
public class SessionParams {
    public String path;
    public String musicPath;
    public long musicStart;
    public long musicEnd;
    public int leftVolume;
    public int rightVolume;
    public TimeRangeFilter timeFilter;
}
