/*
 * Declares the Retrofit endpoints for listing, posting and replying to feed comments. Each call is
 * a form-encoded POST whose result arrives as an RxJava Flowable of HttpResponse. Listing returns
 * a CommentEntity page, and posting and replying both return the created item as a ReplyListBean.
 */
package com.pelrotia.pott.core.comment.http;

import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.comment.entity.CommentEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentApi {
    /**
     * Fetches one page of comments for a feed item. The start field selects where the page begins.
     */
    @FormUrlEncoded
    @POST("/v1/feed/comment/list")
    Flowable<HttpResponse<CommentEntity>> getComment(@Field("feedid") String feedid, @Field("start") int start);
    /**
     * Posts a new top-level comment on the feed item.
     */
    @FormUrlEncoded
    @POST("/v1/feed/comment/comment")
    Flowable<HttpResponse<CommentEntity.ListBean.ReplyListBean>> doComment(@Field("feedid") String feedid,
                                          @Field("content") String content,@Field("topic") String topic);
    /**
     * Replies to an existing comment. be_reply_uid, be_reply_cid and be_reply_replyid identify the
     * answered user, comment and reply, and topic is sent as in doComment.
     */
    @FormUrlEncoded
    @POST("/v1/feed/comment/reply")
    Flowable<HttpResponse<CommentEntity.ListBean.ReplyListBean>> doReply(@Field("feedid") String feedid,
                                                                         @Field("content") String content,
                                                                         @Field("be_reply_uid") String be_reply_uid,
                                                                         @Field("be_reply_cid") String be_reply_cid,
                                                                           @Field("be_reply_replyid") String be_reply_replyid,
                                                                           @Field("topic") String topic);
}
