/*
 * Serializable value pairing an id string and an int type with an optional java.net.URI; only the
 * three-argument constructor sets uri, and toString prints id and type but not uri.
 */
package app.image;

import java.io.Serializable;
import java.net.URI;

public final class ImageId implements Serializable {

    public URI uri;
    public String id;
    public int type;

    public ImageId() {
    }

    @Override
    public String toString() {
        return "ImageId{" +
                "id=" + id +
                ",type=" + type +
                '}';
    }

    public ImageId(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public ImageId(URI uri, String id, int type) {
        this.uri = uri;
        this.id = id;
        this.type = type;
    }

}
