package recorder.item;

/**
 * One dynamic sticker of the sticker panel: its preview image, resource zip, title and kind.
 */
public class MediaItemInfo {
    public String path;
    public String thumbPath;
    public String resourceUrl;
    public String title;
    public String mediaType;
}
