/*
 * Gives the comment screens their server calls: paged loading of a feed's comments from a start
 * offset, posting top-level comments and replies, deleting, and fetching a comment's detail or a
 * recommend list by feed, user and location. The Daily variants take a smaller set of fields than
 * their counterparts. Every result arrives as a Flowable of DataResponse that the caller
 * subscribes to.
 */
package com.pelrotia.pott.core.comment.refactor.repository;

import com.pelrotia.pott.core.comment.refactor.CommentContract;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentListDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;
import com.pelrotia.pott.core.comment.refactor.http.CommentApi;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

/**
 * Thin data layer for comments: every method hands its arguments to a CommentApi service from
 * CommonUtils.createCachedService and returns the resulting Flowable as is. Nothing is checked here, so
 * null or empty ids reach the API unchanged.
 */
public class CommentRepository implements CommentContract.Repository {

    @Override
    public Flowable<DataResponse<CommentEntity>> loadCommentDataList(String feedId, int nextStart) {
        // The service is fetched again on every call rather than kept in a field. nextStart is the
        // paging offset; the activities pass presenter.getNextStart() here.
        return CommonUtils.createCachedService(CommentApi.class)
                .loadCommentDataList(feedId, nextStart);
    }

    @Override
    public Flowable<DataResponse<ItemLevel1Comment>> postItemComment(
            String feedId, String content, String labelUsers, String token, String labelTopics) {
        return CommonUtils.createCachedService(CommentApi.class)
                .postItemComment(feedId, content, labelUsers, token, labelTopics);
    }

    /**
     * Unlike postItemComment, this takes a uid and sends no mentioned users or topics.
     */
    public Flowable<DataResponse<ItemLevel1Comment>> postDailyItemComment(
            String feedId, String content, String token, String uid) {
        return CommonUtils.createCachedService(CommentApi.class)
                .postDailyItemComment(feedId, content, token, uid);
    }

    @Override
    public Flowable<DataResponse<ItemLevel2Comment>> replyItemComment(
            String mainCommentId, String content, String parentId, String replyId, String replyUid,
            String feedId, String labelUsers, String labelTopics) {
        // labelUsers and labelTopics carry the @-mentions and topics that were attached to the
        // reply.
        return CommonUtils.createCachedService(CommentApi.class)
                .replyItemComment(mainCommentId, content, parentId, replyId, replyUid, feedId,
                        labelUsers, labelTopics);
    }


    /**
     * Same reply call without mentioned users or topics.
     */
    public Flowable<DataResponse<ItemLevel2Comment>> replyDailyItemComment(
            String mainCommentId, String content, String parentId, String replyId, String replyUid,
            String feedId) {
        return CommonUtils.createCachedService(CommentApi.class)
                .replyDailyItemComment(mainCommentId, content, parentId, replyId, replyUid, feedId);
    }

    @Override
    public Flowable<DataResponse<BaseResponse>> deleteItemComment(
            String mainCommentId, String content, String parentId, String feedId) {
        // The API receives feedId before parentId, which is the reverse of this method's own
        // parameter order. Callers must pass arguments in this method's order, not the API's.
        return CommonUtils.createCachedService(CommentApi.class)
                .deleteItemComment(mainCommentId, content, feedId, parentId);
    }

    public Flowable<DataResponse<BaseResponse>> deleteDailyItemComment(
            String mainCommentId, String content, String parentId, String feedid) {
        // Same reordering as deleteItemComment: feedid goes to the API third and parentId fourth.
        return CommonUtils.createCachedService(CommentApi.class)
                .deleteDailyItemComment(mainCommentId, content, feedid, parentId);
    }

    @Override
    public Flowable<DataResponse<CommentDetailEntity>> getCommentDetailData(String feedId, String userId, String commentId, String reply) {
        // commentId moves to the first API argument, ahead of feedId and userId.
        return CommonUtils.createCachedService(CommentApi.class)
                .getCommentDetailData(commentId, feedId, userId, reply);
    }

    @Override
    public Flowable<DataResponse<CommentListDetailEntity>> getRecommendDetailData(String feedId, String userId, float latitude, float longitude) {
        // Latitude and longitude are passed as floats, unchanged.
        return CommonUtils.createCachedService(CommentApi.class)
                .getRecommendDetailData(feedId, userId, latitude, longitude);
    }
}
