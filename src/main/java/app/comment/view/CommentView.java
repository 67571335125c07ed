package app.comment.view;

import android.app.Activity;

import app.flow.presenter.LoadingView;

/**
 * View contract for comment screens. inputEditTextHasFocus tells whether the comment input has focus.
 */
public interface CommentView extends LoadingView {
  void showMessage(String msg);

  boolean inputEditTextHasFocus();

  Activity getActivity();

  void refresh();

  void scrollToPosition(int position);
}
