/*
 * Event pairing an old comment id with a new one inside a feed. The constructor takes oldCid,
 * newCid, feedId in that order, and the three Strings are easy to swap unnoticed.
 */
package com.pelrotia.pott.core.comment.refactor.entity.event;

public class UpdateCommentCidEvent {

    public String oldCid;
    public String newCid;
    public String feedId;

    public UpdateCommentCidEvent(String oldCid, String newCid, String feedId) {
        this.oldCid = oldCid;
        this.newCid = newCid;
        this.feedId = feedId;
    }


    public String getFeedId() {
        return feedId;
    }

    public String getNewCid() {
        return newCid;
    }

    public String getOldCid() {
        return oldCid;
    }
}
