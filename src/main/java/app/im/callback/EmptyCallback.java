package app.im.callback;

import app.flow.presenter.LoadingView;

/**
 * Declares no members of its own, so implementers get only the LoadingView contract.
 */
public interface EmptyCallback extends LoadingView {
}
