/*
 * Pairs a feed id with a like flag; Lombok @Data adds accessors, equals and toString.
 */
package com.pelrotia.pott.common.event;

import lombok.Data;

@Data
public class DoLikeEvent {
    public boolean isLike;
    public String feedId;

    public DoLikeEvent(boolean isLike, String feedId) {
        this.isLike = isLike;
        this.feedId = feedId;
    }
}
