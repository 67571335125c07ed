package com.pelrotia.pott.core.comment.refactor;

import android.app.Activity;

import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.entity.CommentActionSheetData;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;

import app.comment.view.CommentView;
import app.flow.presenter.BasePresenter;

import java.util.List;

public abstract class CommentContract$Presenter<Repository> extends BasePresenter<CommentContract$Repository, CommentView> {

    public abstract Activity getActivity();

    /**
     * start is the paging offset; the repository call takes only identify and start.
     */
    public abstract void loadCommentDataList(String identify, String interaction, int start, String fId, boolean relevant);

    public abstract void sendItemComment(boolean fromFeedDesc, final String sid, List<LabelBean> labels);

    /**
     * Takes the whole action-sheet object so deletion gets comment, author and feed ids together.
     */
    public abstract void deleteItemComment(CommentActionSheetData commentActionSheetData, int position);

    public abstract void handleReplyLevel2Comment(ItemLevel2Comment comment);

    public abstract void handleReplyLevel1Comment(boolean fromFeedDesc, ItemLevel1Comment ItemLevel1Comment);

    public abstract boolean inputEditTextHasFocus();
}
