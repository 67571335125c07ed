/*
 * Base for album step fragments that hold a label and an enabled flag set from outside. It binds
 * ButterKnife views on whatever view the superclass inflates, then calls initData once the
 * activity is created. PhotoSelectFlag events from the default EventBus are passed on to
 * handleDragEvent, and the fragment is unregistered from that bus in onDestroy.
 */
package com.pelrotia.pott.core.album.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.common.entity.LabelBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.flow.presenter.BasePresenter;
import app.album.pager.data.PhotoSelectFlag;

import java.util.Objects;

public abstract class BaseAlbumFragment<P extends BasePresenter> extends BaseStepFragment<P>{

    public LabelBean label;
    public boolean enabled;

    public void setLabel(LabelBean label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the views bound there already exist when a
        // subclass's initData runs.
        initData();
    }

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull throws at once if the superclass returned no view, rather than binding
        // against null.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Subscribe method lives here, so a subclass only implements handleDragEvent to react to
     * selection events.
     */
    @Subscribe
    public void onDragEvent(PhotoSelectFlag photoSelectFlag) {
        handleDragEvent(photoSelectFlag);
    }

    public abstract void handleDragEvent(PhotoSelectFlag photoSelectFlag);
}
