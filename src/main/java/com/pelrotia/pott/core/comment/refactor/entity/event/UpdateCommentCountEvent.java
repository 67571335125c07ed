/*
 * Event carrying a feed id and an int diffCount, both set by the constructor and readable through
 * getters or the public fields.
 */
package com.pelrotia.pott.core.comment.refactor.entity.event;

public class UpdateCommentCountEvent {
    /**
     * 动态id
     */
    public String feedId;
    public int diffCount;

    public UpdateCommentCountEvent(String feedId, int diffCount) {
        this.feedId = feedId;
        this.diffCount = diffCount;
    }

    public int getDiffCount() {
        return diffCount;
    }

    public String getFeedId() {
        return feedId;
    }
}
