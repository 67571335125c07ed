package com.pelrotia.pott.core.downloadPics.entity;

import java.io.Serializable;

/**
 * Progress of the download of the user's own photos and videos: how many files are done and the
 * percentage, e.g. 3 of 8 gives 37.5. It is saved as JSON so a later screen can show it.
 */
public class DownloadResult implements Serializable {

    public int downloadIndex;

    public double progress;

    public int getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(int downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
