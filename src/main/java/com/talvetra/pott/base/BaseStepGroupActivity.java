/*
 * Hosts a chain of BaseStepFragment steps in R.id.layout_content. navigateToStep moves forward by
 * hiding the current step and adding or showing the target, and canNavigate moves back to prevStep
 * the same way; after either move the host calls onStepChanged and then the shown step's
 * onStepShown. currentStep and pendingStep are the shared state, and both navigation methods
 * synchronize on the activity. The fragment manager's saved state is dropped when saving and when
 * restoring. The chain is instead saved as class names and rebuilt in onCreate from fresh
 * instances, and a restored step waits in pendingStep until the first navigateToStep call shows
 * it.
 */
package com.talvetra.pott.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.mvp.BaseMVPActivity;
import com.talvetra.say.lib.R;

import app.util.StatusBarBuilder;
import app.flow.fragment.StepNavigator;
import app.flow.presenter.BasePresenter;

public abstract class BaseStepGroupActivity<P extends BasePresenter> extends BaseMVPActivity<P> implements StepNavigator {

    public BaseStepFragment currentStep;
    public BaseStepFragment pendingStep;


    @Override
    public void onBackPressed() {
        boolean canGoBack;
        canGoBack = false;
        // canGoBack goes back through canNavigate when there is a previous step, so true means the
        // move already happened and the default back handling is skipped.
        synchronized (this) {
            if (currentStep != null && currentStep.canGoBack()) {
                canGoBack = true;
            }
        }
        if (!canGoBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the saved fragment state before super.onCreate stops the fragment manager
            // from recreating the steps itself; they are rebuilt below from class names instead.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        if (isImmersiveEnabled()) {
            StatusBarBuilder statusBarBuilder = StatusBarBuilder.with(this);
            statusBarBuilder.statusBarDarkFont(true, 0.2f);
            statusBarBuilder.fitsSystemWindows(true);
            statusBarBuilder.statusBarAlpha(0f);
            statusBarBuilder.init();
        }
        applyTransition();
        if (savedInstanceState != null) {
            String stepClazz = savedInstanceState.getString("current_step_clazz");
            if (!TextUtils.isEmpty(stepClazz)) {
                // Only the class name is restored, so this is a new instance without arguments;
                // currentStep and pendingStep both point to it until navigateToStep shows it.
                pendingStep = (BaseStepFragment) Fragment.instantiate(this, stepClazz);
                pendingStep.setStepListener(this);
                //copy prev steps
                restorePreviousChain(savedInstanceState, pendingStep, stepClazz);
                restoreNextChain(savedInstanceState, pendingStep, stepClazz);
                currentStep = pendingStep;
            }
        }

    }

    public final void restoreNextChain(Bundle savedInstanceState, BaseStepFragment currentStep, String fragmentClass) {
        if (currentStep == null || fragmentClass == null) {
            return;
        }
        String nextClazz = savedInstanceState.getString(fragmentClass + "#next");
        // Each key is removed once read, so if a class appears twice in the chain the recursion
        // still ends when its key is used up.
        savedInstanceState.remove(fragmentClass + "#next");
        BaseStepFragment nextStep = null;
        if (!TextUtils.isEmpty(nextClazz)) {
            nextStep = (BaseStepFragment) Fragment.instantiate(this, nextClazz);
            nextStep.setStepListener(this);
        }
        if (nextStep != null) {
            currentStep.nextStep = nextStep;
            restoreNextChain(savedInstanceState, nextStep, nextClazz);
        }
    }


    public final void restorePreviousChain(Bundle savedInstanceState, BaseStepFragment currentStep,
                                           String fragmentClass) {
        if (currentStep == null || fragmentClass == null) {
            return;
        }
        String prevClazz = savedInstanceState.getString(fragmentClass + "#previous");
        savedInstanceState.remove(fragmentClass + "#previous");
        BaseStepFragment prevStep = null;
        if (!TextUtils.isEmpty(prevClazz)) {
            prevStep = (BaseStepFragment) Fragment.instantiate(this, prevClazz);
            prevStep.setStepListener(this);
        }
        if (prevStep != null) {
            currentStep.prevStep = prevStep;
            restorePreviousChain(savedInstanceState, prevStep, prevClazz);
        }
    }

    public abstract int getContentLayout();

    public boolean useStepAnimation() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentStep != null) {
            // Only the step being shown gets the result, ahead of the activity's own handling.
            currentStep.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        currentStep = null;
        pendingStep = null;
        super.onDestroy();
    }

    @Override
    public boolean hasStep(@NonNull Class<? extends BaseStepFragment> clazz) {
        // Navigates to the step with no arguments and returns navigateToStep's result, rather than
        // only checking for the step.
        return navigateToStep(clazz, null);
    }

    @Override
    public synchronized boolean navigateToStep(@NonNull Class<? extends BaseStepFragment> stepClazz, Bundle args) {
        final BaseStepFragment newStep;
        // After a restore, currentStep and pendingStep are the same instance, so the first call
        // shows the restored step whatever class was asked for and keeps its restored prevStep.
        if (currentStep != null && pendingStep != null
                && currentStep.getClass().equals(pendingStep.getClass())) {
            newStep = pendingStep;
            pendingStep = null;
        } else if (currentStep != null && currentStep.getClass().equals(stepClazz)) {
            //already on step
            return false;
        } else {
            // A remembered next step of another class is dropped: from A with nextStep B, asking
            // for C clears B and creates C, while asking for B reuses it with the new arguments.
            if (currentStep != null && currentStep.nextStep != null
                    && !currentStep.nextStep.getClass().equals(stepClazz)) {
                //remove invalid next step
                currentStep.nextStep = null;
            }
            if (currentStep != null && currentStep.nextStep != null && currentStep.nextStep.isRetained()) {
                //reuse
                newStep = currentStep.nextStep;
                newStep.setArguments(args);
            } else {
                newStep = (BaseStepFragment) Fragment.instantiate(this, stepClazz.getName(), args);
                newStep.setStepListener(this);
                if (currentStep != null && newStep.isRetained()) {
                    //check if new step isRetained
                    currentStep.nextStep = newStep;
                }
            }
            newStep.prevStep = currentStep;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (useStepAnimation()) {
            transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        }
        // A reused step is already in the fragment manager and is only shown again, since adding a
        // fragment twice throws.
        if (!newStep.isAdded()) {
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.layout_content, newStep,
                    transaction.add(R.id.layout_content, newStep));
        }
        if (currentStep != null) {
            transaction.hide(currentStep);
        }
        VdsAgent.onFragmentShow(transaction, newStep, transaction.show(newStep));
        // commitAllowingStateLoss does not throw after onSaveInstanceState, and the commit runs
        // later, so a new step may have no views yet when onStepShown is called below.
        transaction.commitAllowingStateLoss();
        currentStep = newStep;
        // The old step is told through the new step's prevStep link, then the host, then the new
        // step.
        if (currentStep.prevStep != null) {
            currentStep.prevStep.onStepHidden();
        }
        onStepChanged();
        currentStep.onStepShown();
        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove("android:support:fragments");
        if (currentStep != null) {
            // Saved as full class names under keys such as "StepA#next" mapping to "StepB"; step
            // arguments and fields are not saved.
            outState.putString("current_step_clazz", currentStep.getClass().getName());
            savePreviousChain(outState, currentStep);
            saveNextChain(outState, currentStep);
        }
    }

    public final void saveNextChain(Bundle savedInstanceState, BaseStepFragment step) {
        if (step == null || step.nextStep == null) {
            return;
        }
        savedInstanceState.putString(step.getClass().getName() + "#next",
                step.nextStep.getClass().getName());
        saveNextChain(savedInstanceState, step.nextStep);
    }

    public final void savePreviousChain(Bundle savedInstanceState, BaseStepFragment step) {
        if (step == null || step.prevStep == null) {
            return;
        }
        savedInstanceState.putString(step.getClass().getName() + "#previous",
                step.prevStep.getClass().getName());
        savePreviousChain(savedInstanceState, step.prevStep);
    }

    @Override
    public synchronized boolean canNavigate() {
        if (currentStep != null && currentStep.prevStep != null) {
            currentStep.onStepHidden();
            // A retained step stays linked as the previous step's nextStep so that going forward
            // again reuses it; otherwise the link is cleared and the step is removed from the
            // fragment manager below.
            if (currentStep.isRetained()) {
                currentStep.prevStep.nextStep = currentStep;
            } else {
                currentStep.prevStep.nextStep = null;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Back moves always animate, while forward moves check useStepAnimation first.
            transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
            if (!currentStep.prevStep.isAdded()) {
                VdsAgent.onFragmentTransactionAdd(transaction, R.id.layout_content, currentStep.prevStep,
                        transaction.add(R.id.layout_content, currentStep.prevStep));
            }
            if (currentStep != null) {
                transaction.hide(currentStep);
                if (!currentStep.isRetained()
                        && currentStep.isAdded()) {
                    //移除之前的next step
                    transaction.remove(currentStep);
                }
            }
            VdsAgent.onFragmentShow(transaction, currentStep.prevStep, transaction.show(currentStep.prevStep));
            transaction.commitAllowingStateLoss();
            currentStep = currentStep.prevStep;
            onStepChanged();
            currentStep.onStepShown();
            return true;
        }
        return false;
    }

    public void onStepChanged() {
    }


    @Override
    public void onPageStateChanged(boolean isFullScreen, boolean isZhidingShow, boolean isZhidingHasChanged,
                                   String coverUrl, String anchorAvatarUrl, int anchorSex) {

    }

    public boolean isImmersiveEnabled() {
        return true;
    }

    /** Takes the current step back (as the back key does); false when it has nowhere to go back to. */
    public synchronized boolean goBack() {
        // canGoBack performs the move through canNavigate, so true means the step had a previous
        // step and the host went back to it.
        return currentStep != null && currentStep.canGoBack();
    }
}
