package shared.client.app.common.util.publish;

/**
 * One media entry of a post as the publish and edit calls send it (joined into the images JSON
 * array): the uploaded file's guid and type ("jpg" or "mp4"), its size and its asset id.
 */
public class Image {
    public final String guid;
    public final String type;
    public final int length;
    public final int width;
    public final String assetId;

    public Image(Builder builder) {
        this.guid = builder.guid;
        this.type = builder.type;
        this.length = builder.length;
        this.width = builder.width;
        this.assetId = builder.assetId;
    }

    public static class Builder {
        public String guid;
        public String type;
        public int length;
        public int width;
        public String assetId;

        public Image build() {
            return new Image(this);
        }
    }
}
