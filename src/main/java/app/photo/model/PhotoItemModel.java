/*
 * Serializable BasePhotoModel variant using the item_photo_2 layout. Both constructors only pass
 * through to the superclass, the second adding the selection number. The updateViewWithIsSelect
 * override is empty, so selection changes leave this item's views as they are.
 */
package app.photo.model;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.model.BasePhotoModel;

import app.pager.touch.PhotoSelectListener;
import com.pelrotia.pott.R;

import java.io.Serializable;

public class PhotoItemModel extends BasePhotoModel implements Serializable {
    /**
     * A fixed value keeps serialized instances readable after the class changes.
     */
    public static final long serialVersionUID = 6873641376430822692L;

    public PhotoItemModel(final PhotoInfoBean bean, PhotoSelectListener photoSelectListener) {
        super(bean, photoSelectListener);
    }

    public PhotoItemModel(final PhotoInfoBean bean, PhotoSelectListener photoSelectListener,
            int selectTextNum) {
        super(bean, photoSelectListener, selectTextNum);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_2;
    }

    @Override
    public void updateViewWithIsSelect(final ViewHolder holder, final boolean isSelect) {
    }

}
