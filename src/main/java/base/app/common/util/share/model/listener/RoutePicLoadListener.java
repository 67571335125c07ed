package base.app.common.util.share.model.listener;

import android.graphics.drawable.Drawable;

import com.pelrotia.pott.framework.utils.share.monthoryear.RouteSharePicsModel;

import app.common.album.ImageLoadListener;

/**
 * Counts the loaded pictures of a route-share grid; only the copy that is saved as the share
 * bitmap advances the model's completion check.
 */
public class RoutePicLoadListener implements ImageLoadListener {

    public final RouteSharePicsModel picsModel;
    public final boolean isSaveBitmap;

    public RoutePicLoadListener(RouteSharePicsModel picsModel, boolean isSaveBitmap) {
        this.picsModel = picsModel;
        this.isSaveBitmap = isSaveBitmap;
    }

    @Override
    public void onLoadSuccess(Drawable resource) {
        if (resource != null && isSaveBitmap) {
            picsModel.loadedCount++;
            picsModel.checkLoadComplete();
        }
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {
    }
}
