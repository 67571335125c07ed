package app.flow.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talvetra.pott.base.BaseStepFragment;

/**
 * The host of a chain of step fragments: moves forward to a step, back one step, and hears page
 * state changes from the steps.
 */
public interface StepNavigator {
    /** Moves to the step with no arguments; whether a transition was made. */
    boolean hasStep(@NonNull Class<? extends BaseStepFragment> clazz);

    boolean navigateToStep(@NonNull Class<? extends BaseStepFragment> stepClazz, Bundle args);

    /** Goes back one step; false on the first step. */
    boolean canNavigate();

    void onPageStateChanged(boolean isFullScreen, boolean isZhidingShow, boolean isZhidingHasChanged,
                            String coverUrl, String anchorAvatarUrl, int anchorSex);
}
