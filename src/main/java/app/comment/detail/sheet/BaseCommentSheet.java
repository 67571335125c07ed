package app.comment.detail.sheet;

import app.comment.view.CommentView;

/**
 * Defaults for a sheet without a loading indicator: its input never has focus, and the hooks do
 * nothing.
 */
public abstract class BaseCommentSheet implements CommentView {
    @Override
    public boolean inputEditTextHasFocus() {
        return false;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onFinishLoading() {
    }
}
