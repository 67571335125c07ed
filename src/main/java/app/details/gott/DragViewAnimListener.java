/*
 * Moves the activity's drag view along Y by each frame's animated value, which must be an Integer
 * for the cast to hold.
 */
package app.details.gott;

import android.animation.ValueAnimator;

import com.pelrotia.pott.core.details.gott.WantToGoActivity;

public class DragViewAnimListener implements ValueAnimator.AnimatorUpdateListener {

	public final WantToGoActivity activity;

	public DragViewAnimListener(WantToGoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int value = (Integer) animation.getAnimatedValue();
		activity.mDragView.setTranslationY(value);
	}
}
