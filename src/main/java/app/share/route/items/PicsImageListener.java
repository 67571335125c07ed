/*
 * Image-load listener that, when needUpdate is set, counts each non-null loaded drawable on a
 * RouteSharePicsModel and asks the model to check for completion; failed loads change nothing.
 */
package app.share.route.items;

import android.graphics.drawable.Drawable;

import com.pelrotia.pott.core.share.route.model.RouteSharePicsModel;

import app.common.album.ImageLoadListener;

public class PicsImageListener implements ImageLoadListener {

    public final RouteSharePicsModel picsModel;
    public final boolean needUpdate;

    public PicsImageListener(RouteSharePicsModel picsModel, boolean needUpdate) {
        this.picsModel = picsModel;
        this.needUpdate = needUpdate;
    }

    @Override
    public void onLoadSuccess(Drawable resource) {
        // With needUpdate false the listener only observes, and a null resource is never counted.
        if (resource != null && needUpdate) {
            picsModel.loadedCount++;
            picsModel.checkLoadComplete();
        }
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {

    }
}
