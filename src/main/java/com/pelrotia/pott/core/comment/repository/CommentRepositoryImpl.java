/*
 * Passes the comment contract's calls straight through to CommentApi without changing any
 * arguments. It returns the unsubscribed Flowable for the presenter to subscribe to, and it holds
 * no state of its own.
 */
package com.pelrotia.pott.core.comment.repository;

import app.util.CommonUtils;
import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.comment.CommentContract;
import com.pelrotia.pott.core.comment.entity.CommentEntity;
import com.pelrotia.pott.core.comment.http.CommentApi;

import io.reactivex.Flowable;

/**
 * Each call creates a CommentApi through CommonUtils.createService.
 */
public class CommentRepositoryImpl implements CommentContract.Repository {

    @Override
    public Flowable<HttpResponse<CommentEntity>> getComment(String feedId, int number) {
        // number receives the presenter's page value: 0 for a fresh load, then the current row
        // count.
        return CommonUtils.createService(CommentApi.class).getComment(feedId, number);
    }

    @Override
    public Flowable<HttpResponse<CommentEntity.ListBean.ReplyListBean>> doComment(String feedId, String content, String topicSeq) {
        return CommonUtils.createService(CommentApi.class).doComment(feedId, content, topicSeq);
    }

    @Override
    public Flowable<HttpResponse<CommentEntity.ListBean.ReplyListBean>> doReply(String feedId, String content, String uid, String cid, String be_reply_cid, String topicSeq) {
        // be_reply_cid is empty when the presenter replies to a top-level comment.
        return CommonUtils.createService(CommentApi.class).doReply(feedId, content, uid, cid, be_reply_cid, topicSeq);
    }
}
