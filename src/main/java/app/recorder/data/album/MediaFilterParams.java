package app.recorder.data.album;

import java.util.ArrayList;

import app.filter.panel.MediaDirectory;

/**
 * What the album scan hands a media chooser: the directories found and whether the grid shows
 * durations (filterMode).
 */
public class MediaFilterParams {
    public boolean filterMode;
    public ArrayList<MediaDirectory> directories;

    public MediaFilterParams(boolean filterMode, ArrayList<MediaDirectory> directories) {
        this.filterMode = filterMode;
        this.directories = directories;
    }
}
