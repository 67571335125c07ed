package app.download;

/**
 * A change of one file download: which URL it is for. Completion is a DownloadCompleteEvent.
 */
public class DownloadEvent {

    public final String url;

    public DownloadEvent(String url) {
        this.url = url;
    }
}
