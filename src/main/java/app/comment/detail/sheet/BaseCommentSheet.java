package app.comment.detail.sheet;

import app.comment.view.CommentView;

/**
 * Defaults for a sheet without a loading indicator: it never reports loading, and the hooks do
 * nothing.
 */
public abstract class BaseCommentSheet implements CommentView {
    @Override
    public boolean isLoading2() {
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
