/*
 * Abstract presenter contract that BaseLabelModel calls: showMark decides mark visibility,
 * onItemClicked gets the adapter position and feed id, and getActivity supplies a context.
 */
package com.pelrotia.pott.common.model;

import android.app.Activity;

import app.flow.presenter.BasePresenter;
import app.platform.framework.mvp.base.BaseRepository;
import app.common.base.BaseView;

public abstract class BaseLabelPresenter<R extends BaseRepository, V extends BaseView> extends BasePresenter<R,V> {

    public abstract Activity getActivity();
    public abstract void onItemClicked(int position, String feedId);
    public abstract boolean showMark();
}
