/*
 * A single step in the chain hosted by BaseStepGroupActivity, where prevStep and nextStep link it
 * to its neighbours. The StepNavigator host moves between steps and calls onStepShown and
 * onStepHidden. Subclasses put their entry and exit work in onEnterStep and onLeaveStep.
 */
package com.talvetra.pott.base;

import com.talvetra.pott.base.mvp.BaseMVPFragment;

import app.flow.fragment.StepNavigator;
import app.flow.presenter.BasePresenter;
import app.common.thread.AsyncExecutor;

public abstract class BaseStepFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    public BaseStepFragment prevStep;
    public BaseStepFragment nextStep;
    public StepNavigator stepListener;
    private boolean viewsInitialized;

    public Object getStepKey() {
        return this.getClass().getName() + hashCode();
    }

    public boolean canGoBack() {
        // With a previous step this asks the host to go back, and the host's canNavigate performs
        // the move, so true means the step has already changed.
        if (prevStep != null) {
            return stepListener.canNavigate();
        }
        return false;
    }

    public void setStepListener(StepNavigator listener) {
        this.stepListener = listener;
    }

    public void onEnter() {

    }

    @Override
    public void onDestroyView() {
        AsyncExecutor.cancel(getStepKey());
        viewsInitialized = false;
        super.onDestroyView();
    }

    @Override
    public void initViews() {
        viewsInitialized = true;
        // Posted under this step's key so that onDestroyView can cancel it if the view is
        // destroyed before it runs.
        AsyncExecutor.post(getStepKey(), () -> onEnterStep());
    }

    public void onEnterStep() {

    }

    public void onStepShown() {
        // A newly added step is shown before its views exist, so the call is skipped here and the
        // task posted from initViews enters instead; a reused step enters here directly.
        if (viewsInitialized) {
            onEnterStep();
        }
    }

    public void onLeaveStep() {

    }

    public void onStepHidden() {
        onLeaveStep();
    }

    public StepNavigator getStepListener() {
        return stepListener;
    }

    /**
     * True keeps this instance linked as the previous step's nextStep, so the host reuses it
     * instead of creating a new one.
     */
    public boolean isRetained() {
        return true;
    }

    /**
     * The host's title-bar back. A step that handles back itself (a confirm prompt, say) returns
     * true from onBackPressed; otherwise the host goes back one step.
     */
    public void handleBackClick() {
        hideKeyboard();
        if (!onBackPressed() && stepListener != null) {
            stepListener.canNavigate();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    /** The host's title-bar right button (its text and icon come from onPageStateChanged). */
    public void handleRightTitleClick() {
        onRightClick();
    }

    public void onRightClick() {
    }

    public void hideKeyboard() {
    }
}
