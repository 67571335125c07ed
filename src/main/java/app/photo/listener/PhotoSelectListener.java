/*
 * Selection callbacks: the two list hooks default to no-ops, and only onSelectionReset must be
 * implemented.
 */
package app.photo.listener;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.util.List;

public abstract class PhotoSelectListener {

    public void onPhotosSelected(List<PhotoInfoBean> photoInfoBeans) {
    }

    public void onPhotosDeselected(List<PhotoInfoBean> photoInfoBeans) {
    }

    public abstract void onSelectionReset();
}
