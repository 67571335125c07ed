/*
 * Wraps a photo list in a single object. The reference is stored as given, so later changes to the
 * list show through.
 */
package app.album.pager.data;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.util.List;

public class PhotoListWrapper {

    public List<PhotoInfoBean> photos;

    public PhotoListWrapper(List<PhotoInfoBean> photos) {
        this.photos = photos;
    }
}
