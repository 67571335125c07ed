/*
 * Carries what one comment or reply send needs: the target feed or daily pid, text, topic and, for
 * replies, the replied user and ids, with replyType picking the case. Lombok @Data generates the
 * getters and setters that clone uses.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 发评论
 */
@Data
public class SendCommentData implements Serializable {

    /** 评论id */
    public String cid;
    /** 动态id */
    public String feedId;

    /** 仅在每日发布环节需要评论 */
    public String pid;

    /**
     * Display name of the feed's author; clone copies it like every other field.
     */
    public String feedAuthorName;
    /**  评论内容 */
    public String content;
    /**  评论话题 */
    public String topic;

    /** 被评论的用户信息 */
    public CommentAuthor beReplyUser;
    /** 被评论的用户的评论id */
    public String beReplyCid;
    /** 被评论的用户的二级评论id */
    public String beReplyReplyId;

    /**
     * NONE 发送普通评论
     * REPLY_LEVEL_1 发送一级评论
     * REPLY_LEVEL_2 发送二级评论
     */
    public ReplyType replyType = ReplyType.NONE;
    public enum ReplyType{
        NONE,REPLY_LEVEL_1,REPLY_LEVEL_2
    }

    /**
     * Leaves every field null except replyType, which starts as NONE.
     */
    public SendCommentData() {
    }

    public SendCommentData(String cid) {
        this.cid = cid;
    }

    /**
     * Copies the argument, not this object, field by field. The CommentAuthor reference is shared
     * rather than duplicated, and a null argument throws NullPointerException.
     */
    public SendCommentData clone(SendCommentData data) {
        SendCommentData newData = new SendCommentData();
        newData.setCid(data.getCid());
        newData.setFeedId(data.getFeedId());
        newData.setPid(data.getPid());
        newData.setFeedAuthorName(data.getFeedAuthorName());
        newData.setContent(data.getContent());
        newData.setTopic(data.getTopic());
        newData.setBeReplyUser(data.getBeReplyUser());
        newData.setBeReplyCid(data.getBeReplyCid());
        newData.setBeReplyReplyId(data.getBeReplyReplyId());
        newData.setReplyType(data.getReplyType());
        return newData;
    }
}
