/*
 * Keeps a reference to a subsampling image view and a load-state field, but reacts to none of the
 * view's image events, because every callback is empty.
 */
package app.image.view.listener;

import com.pelrotia.pott.framework.bigimageviewer.subsamplingimage.SubsamplingScaleImageView;

/**
 * 简单的事件状态实现
 */
public class ImageEventListener implements SubsamplingScaleImageView.OnImageEventListener {
    /**
     * Nothing in this class reads or writes it.
     */
    public int loadState;
    public final SubsamplingScaleImageView view;

    public ImageEventListener(SubsamplingScaleImageView view) {
        this.view = view;
    }

    @Override public void onReady() {}

    @Override public void onImageLoaded() {}

    @Override public void onImageLoadError(Exception e) {}

    @Override public void onTileLoadError(Exception e) {}

    @Override public void onPreviewLoadError(Exception e) {}
}
