/*
 * Retrofit interface for the comment endpoints: loading a feed's comment list, posting, replying
 * and deleting, plus detail and recommendation lookups. Every method is a form-encoded POST whose
 * @Field keys become the form body, and Retrofit builds the implementation. Each returns an RxJava
 * Flowable of DataResponse, so the request is made when the Flowable is subscribed. Feed calls
 * under /v1/feed are keyed by feedid, while the inventory calls under /v1/inventory are keyed by
 * pid instead and send no topic or source.
 */
package com.pelrotia.pott.core.comment.refactor.http;

import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentListDetailEntity;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;

import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentApi {

    /**
     * 加载动态评论列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/comment/list")
    Flowable<DataResponse<CommentEntity>> loadCommentDataList(@Field("feedid") String feedId,
                                                         @Field("start") int start);

    /**
     * 发表一级评论
     *
     * @param feedId 被评论的动态id
     * @param topic  动态话题
     * @param content 评论内容
     * @param emojiList 评论内容中用到的表情符号
     * @param source 来源
     */
    @FormUrlEncoded
    @POST("/v1/feed/comment/comment")
    Flowable<DataResponse<ItemLevel1Comment>> postItemComment(@Field("feedid") String feedId,
                                                         @Field("topic") String topic,
                                                         @Field("content") String content,
                                                         @Field("emojiList") String emojiList,
                                                         @Field("source") String source);


    /**
     * Daily-publish counterpart of postItemComment, keyed by pid and adding a commentId field; it
     * answers with the same ItemLevel1Comment type.
     */
    @FormUrlEncoded
    @POST("/v1/inventory/comment/comment")
    Flowable<DataResponse<ItemLevel1Comment>> postDailyItemComment(@Field("pid") String pid,
                                                              @Field("content") String content,
                                                              @Field("commentId") String commentId,
                                                              @Field("emojiList") String emojiList);

    /**
     * 评论回复
     *
     * @param feedId      被评论的动态id
     * @param topic       动态话题
     * @param content     评论内容
     * @param beReplyUid  被回复人的 UID
     * @param beReplyCid  被回复的评论 id
     * @param beReplyRid  被回复的二级评论 id
     * @param emojiList   评论内容中用到的表情符号
     */
    @FormUrlEncoded
    @POST("/v1/feed/comment/reply")
    Flowable<DataResponse<ItemLevel2Comment>> replyItemComment(@Field("feedid") String feedId,
                                                          @Field("topic") String topic,
                                                          @Field("content") String content,
                                                          @Field("be_reply_uid") String beReplyUid,
                                                          @Field("be_reply_cid") String beReplyCid,
                                                          @Field("be_reply_replyid") String beReplyRid,
                                                          @Field("emojiList") String emojiList,
                                                          @Field("source") String source);

    /**
     * Daily-publish counterpart of replyItemComment: the second-level id goes out as replyId
     * instead of be_reply_replyid, and there is no feedid, topic or source.
     */
    @FormUrlEncoded
    @POST("/v1/inventory/comment/reply")
    Flowable<DataResponse<ItemLevel2Comment>> replyDailyItemComment(@Field("pid") String pid,
                                                               @Field("content") String content,
                                                               @Field("be_reply_uid") String beReplyUid,
                                                               @Field("be_reply_cid") String beReplyCid,
                                                               @Field("replyId") String replyId,
                                                               @Field("emojiList") String emojiList);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/v1/feed/comment/del")
    Flowable<DataResponse<BaseResponse>> deleteItemComment(@Field("feedid") String feedId,
                                                      @Field("fr") String fr,
                                                      @Field("be_reply_cid") String beReplyCid,
                                                      @Field("cid") String cid);

    /**
     * The parameter is named feedId but is sent under the pid key, so its value reaches the server
     * as a pid; the other three fields match deleteItemComment.
     */
    @FormUrlEncoded
    @POST("/v1/inventory/comment/del")
    Flowable<DataResponse<BaseResponse>> deleteDailyItemComment( @Field("pid") String feedId,
                                                            @Field("fr") String fr,
                                                            @Field("be_reply_cid") String beReplyCid,
                                                            @Field("cid") String cid);

    /**
     * 评论详情
     */
    @FormUrlEncoded
    @POST("/v1/feed/list/getByFeedId")
    Flowable<DataResponse<CommentDetailEntity>> getCommentDetailData(@Field("feedid") String feedId,
                                                                @Field("fr") String fr,
                                                                @Field("commentid") String beReplyCid,
                                                                @Field("replyid") String cid);

    /**
     * 评论详情页推荐页
     */
    @FormUrlEncoded
    @POST("/v1/discovery/feed/relatedRecommend")
    Flowable<DataResponse<CommentListDetailEntity>> getRecommendDetailData(@Field("feedid") String feedId,
                                                                      @Field("topic") String fr,
                                                                      @Field("lat") float beReplyCid,
                                                                      @Field("lng") float cid);
}
