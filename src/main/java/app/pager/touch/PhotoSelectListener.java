/*
 * Callback pair for a photo added to or removed from a position.
 */
package app.pager.touch;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

public interface PhotoSelectListener {
    void onPhotoAdded(int pos, PhotoInfoBean info);
    void onPhotoRemoved(int pos, PhotoInfoBean info);
}
