package app.filter.panel;

import com.mm.recorduisdk.recorder.model.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * One album folder of the media picker: its id, name, cover and the pictures and videos in it.
 */
public class MediaDirectory {
    public String id;
    public String name;
    public String coverPath;
    public List<Photo> medias = new ArrayList<>();

    public MediaDirectory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The cover picture: the set cover, else the first item's path. */
    public String getCoverPath() {
        if (coverPath == null && !medias.isEmpty()) {
            return medias.get(0).path;
        }
        return coverPath;
    }

    public List<Photo> getMedias() {
        return medias;
    }
}
