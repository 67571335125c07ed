/*
 * When a filter swipe animation ends, commits the filter at the stored position on the layer model
 * and reports that filter's name to photoCallback if one is set. It then resets filterOffset to
 * zero, which FilterScrollListener reads as no swipe pending.
 */
package app.photo.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelrotia.pott.core.photoselect.model.TakePictureLayerModel;

public class AnimationEndListener extends AnimatorListenerAdapter {

    public final TakePictureLayerModel layerModel;

    public final int position;

    public final boolean smooth;

    public AnimationEndListener(final TakePictureLayerModel layerModel, final int position, final boolean smooth) {
        this.layerModel = layerModel;
        this.position = position;
        this.smooth = smooth;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.layerModel.selectFilter(position, smooth);
        if (layerModel.photoCallback != null) {
            layerModel.photoCallback.call(layerModel.getFilterName(position));
        }
        layerModel.filterOffset = 0f;
    }
}
