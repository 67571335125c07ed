package app.album.data;

import com.mm.recorduisdk.recorder.model.Video;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

/**
 * One video of the album or of a post being edited: a PhotoInfoBean marked as video that also
 * remembers the path it was created with, so a copy made later under filePath can be told apart.
 */
public class VideoInfoBean extends PhotoInfoBean {

    public static final long serialVersionUID = 1L;

    /** The path the video was created with; filePath may later point at a downloaded copy. */
    public String origPath;

    public VideoInfoBean(Video video) {
        filePath = video.path;
        origPath = video.path;
        width = String.valueOf(video.getWidth());
        length = String.valueOf(video.getHeight());
        duration = video.duration;
        lat = video.latitude;
        lng = video.longitude;
        isVideo = true;
    }

    public String getOrigPath() {
        return origPath;
    }
}
