package app.uploadpic.poiselect.view;

import app.flow.presenter.LoadingView;

/**
 * Screen contract of the modify-location step; the presenter drives the fragment itself.
 */
public interface ModifyLocationView extends LoadingView {
}
