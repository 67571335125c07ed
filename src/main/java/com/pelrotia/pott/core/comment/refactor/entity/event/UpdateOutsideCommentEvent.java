/*
 * Event bundling a feed id, an ItemLevel1Comment and an int diffCount. The constructor stores the
 * bean reference as given, so receivers see the same comment object the sender holds.
 */
package com.pelrotia.pott.core.comment.refactor.entity.event;

import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;

public class UpdateOutsideCommentEvent {
    public String feedId;
    public ItemLevel1Comment bean;
    public int diffCount;
    public UpdateOutsideCommentEvent(String feedId,ItemLevel1Comment bean,int diffCount){
        this.feedId = feedId;
        this.bean = bean;
        this.diffCount = diffCount;
    }

    public ItemLevel1Comment getBean() {
        return bean;
    }

    public int getDiffCount() {
        return diffCount;
    }

    public String getFeedId() {
        return feedId;
    }
}
