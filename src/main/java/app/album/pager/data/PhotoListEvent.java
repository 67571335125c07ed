/*
 * Carries a list of photos in one object. The constructor keeps the given list by reference and
 * does not copy it.
 */
package app.album.pager.data;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.util.List;

public class PhotoListEvent {

    public List<PhotoInfoBean> photos;

    public PhotoListEvent(List<PhotoInfoBean> photos) {
        this.photos = photos;
    }
}
