/*
 * Hosts HomeLocationFragment as the step of a step-group activity, launched from whichever
 * activity AppGlobals reports on top.
 */
package com.pelrotia.pott.core.home.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepGroupActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.presenter.HomeMapLocationPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.HomeLocationFragment;

import app.jalnovan.main.feature.AppGlobals;

public class HomeLocationActivity extends BaseStepGroupActivity<HomeMapLocationPresenterImpl> {


    @Override
    public int getContentLayout() {
        return R.layout.activity_step_group_default;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hasStep(HomeLocationFragment.class);
    }

    /**
     * Does nothing when there is no top activity to launch from.
     */
    public static void start() {
        Activity activity = AppGlobals.getTopActivity();
        if (activity == null) return;
        activity.startActivity(new Intent(activity, HomeLocationActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Always returns true. When the base class refuses navigation, the activity finishes instead
     * of staying open.
     */
    @Override
    public synchronized boolean canNavigate() {
        if (!super.canNavigate()){
            finish();
        }
        return true;
    }
}
