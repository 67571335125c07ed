/*
 * Declares the presenter contract for the photo edit page: binding the bottom function panel,
 * animating that panel in and out beside the preview, and reporting the tallest usable preview
 * height.
 */
package com.mm.recorduisdk.recorder.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.flow.presenter.BasePresenter;

public abstract class PhotoEditPageContract$Presenter<Repository> extends BasePresenter<PhotoEditPageContract$Repository, Object> {

  public abstract void bindBottomFuncPanelData(RecyclerView panelView, ImageView panelButton);

  public abstract int getValidAreaMaxHeight();

  public abstract void showBottomPanelAnimation(View previewArea, FrameLayout panel);

  public abstract void hideBottomPanelAnimation(View previewArea, FrameLayout panel);
}
