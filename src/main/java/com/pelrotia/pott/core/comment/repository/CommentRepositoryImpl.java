package com.pelrotia.pott.core.comment.repository;

import lib.net.http.api.client.ApiFactory;
import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.comment.CommentContract;
import com.pelrotia.pott.core.comment.entity.CommentEntity;
import com.pelrotia.pott.core.comment.http.CommentApi;

import io.reactivex.Flowable;

/**
 * Each call creates a CommentApi through ApiFactory.
 */
public class CommentRepositoryImpl implements CommentContract.Repository {

    @Override
    public Flowable<HttpResponse<CommentEntity>> getComment(String feedId, int number) {
        // number is 0 for the first page, and the adapter's item count afterwards.
        return ApiFactory.create(CommentApi.class).getComment(feedId, number);
    }

    @Override
    public Flowable<HttpResponse<CommentEntity.ListBean.ReplyListBean>> doComment(String feedId, String content, String topicSeq) {
        return ApiFactory.create(CommentApi.class).doComment(feedId, content, topicSeq);
    }

    @Override
    public Flowable<HttpResponse<CommentEntity.ListBean.ReplyListBean>> doReply(String feedId, String content, String uid, String cid, String be_reply_cid, String topicSeq) {
        return ApiFactory.create(CommentApi.class).doReply(feedId, content, uid, cid, be_reply_cid, topicSeq);
    }
}
