/*
 * Abstract base for list items tied to PhotoDescPresenterImpl, giving each public slots for a
 * photo bean and a video info bean.
 */
package app.upload.photodesc.item;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;

import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.album.data.VideoInfoBean;

public abstract class PhotoDescItem<VH extends ItemHolder> extends PresenterAdapter<PhotoDescPresenterImpl, VH> {

    /**
     * 图片bean
     */
    public PhotoInfoBean photoInfo;

    /**
     * 视频信息 bean
     */
    public VideoInfoBean photoModel;
}
