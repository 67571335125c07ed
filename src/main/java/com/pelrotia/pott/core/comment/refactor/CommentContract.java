package com.pelrotia.pott.core.comment.refactor;

import android.app.Activity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.entity.CommentActionSheetData;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;
import app.comment.view.CommentView;
import app.flow.presenter.BasePresenter;
import java.util.List;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentListDetailEntity;
import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface CommentContract {

    public abstract class Presenter<Repository> extends BasePresenter<CommentContract.Repository, CommentView> {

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

    /**
     * 评论
     */
    public interface Repository extends BaseModel {

        Flowable<DataResponse<CommentEntity>> loadCommentDataList(String identify, int start);

        Flowable<DataResponse<ItemLevel1Comment>> postItemComment(String content, String sid, String identify, String atuid, String labelid);

        /**
         * Sends both commentId and beReplyCid: the reply sits under one comment and records which
         * comment it answers, as ItemLevel2Comment.beReplyCid does.
         */
        Flowable<DataResponse<ItemLevel2Comment>> replyItemComment(String content, String authorUid, String commentId, String sid, String beReplyCid, String fid, String atuid, String labelid);

        Flowable<DataResponse<BaseResponse>> deleteItemComment(String sid, String cid, String authorUid, String auids);

        Flowable<DataResponse<CommentDetailEntity>> getCommentDetailData(String feedId, String feature, String errorViewType, String viewType);

        /**
         * lat and lng are floats, which hold about seven significant digits, so 116.397128 arrives
         * near 116.3971.
         */
        Flowable<DataResponse<CommentListDetailEntity>> getRecommendDetailData(String sid, String feature, float lat, float lng);
    }
}
