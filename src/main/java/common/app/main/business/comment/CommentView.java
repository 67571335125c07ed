package common.app.main.business.comment;

import com.pelrotia.pott.core.comment.entity.CommentEntity;

import app.flow.presenter.LoadingView;

/**
 * The older comment screen as its presenter sees it.
 */
public interface CommentView extends LoadingView {

    /** A page of comments failed to load. */
    void showMessage(String message);

    /** Sending a comment or reply failed; the input is reset. */
    void onReplySent(String message);

    /** A comment or reply was sent. */
    void clearInput();

    /** The next message answers name. */
    void showReplyHint(String name);

    /** A page of comments arrived. */
    void onCommentsLoaded(CommentEntity commentEntity);
}
