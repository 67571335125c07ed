package app.download;

/**
 * A download that finished: path is the local file it was saved to.
 */
public class DownloadCompleteEvent extends DownloadEvent {

    public final String path;

    public DownloadCompleteEvent(String url, String path) {
        super(url);
        this.path = path;
    }
}
