package app.comment.view;

import android.app.Activity;

import app.flow.presenter.LoadingView;

/**
 * View contract for comment screens. showMessage takes either text or an int result.
 */
public interface CommentView extends LoadingView {
  void showMessage(String msg);

  boolean isLoading2();

  Activity getActivity();

  void refresh();

  void showMessage(int result);
}
