/*
 * Shared base for the location submission steps. It binds Butter Knife fields on the view the
 * superclass creates. On entering a step it reports the step's title, hint and icon to the step
 * listener. Subclasses must supply a title; the hint defaults to an empty string and the icon to
 * 0.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.presenter.UnlockedLocationPresenter;

import app.location.submit.SubmitLocationParam;
import app.location.submit.SubmitLocationView;

import java.util.Objects;

public abstract class SubmitBaseFragment<P extends UnlockedLocationPresenter> extends BaseStepWithParamsFragment<P, SubmitLocationParam>  implements SubmitLocationView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View childView = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull throws at once if the superclass returned no view, rather than binding
        // against null.
        ButterKnife.bind(this, Objects.requireNonNull(childView));
        return childView;
    }

    public abstract String getTitle();

    public String getHint() {
        return "";
    }

    public int getIconRes() {
        return 0;
    }

    @Override public void initViews() {
        super.initViews();
    }

    @Override public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, true, getTitle(), getHint(), getIconRes());
    }
}
