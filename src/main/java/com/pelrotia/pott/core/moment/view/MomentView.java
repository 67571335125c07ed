package com.pelrotia.pott.core.moment.view;

import android.app.Activity;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;

import app.flow.presenter.LoadingView;

/**
 * The moments screen as its presenter sees it.
 */
public interface MomentView extends LoadingView {

    Activity getActivity();

    /** One page arrived; refresh tells whether it replaced the list. */
    void showMoments(MomentsEntity moments, boolean refresh);

    void showMomentsError(String message);
}
