package com.talvetra.pott.http.progress;

/**
 * Progress of one upload or download as the counting request/response bodies report it: the
 * total length, the bytes since the last report and over how many milliseconds, the bytes so far,
 * and whether the transfer is done. One instance is shared by all reports of a body.
 */
public class ProgressInfo {
    public long contentLength;
    public long eachBytes;
    public long currentBytes;
    public long intervalTime;
    public boolean finish;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setEachBytes(long eachBytes) {
        this.eachBytes = eachBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
