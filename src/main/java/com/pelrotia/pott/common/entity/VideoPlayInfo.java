/*
 * Serializable record of four values given together to its constructor; @Data adds getters,
 * setters, equals, hashCode and toString.
 */
package com.pelrotia.pott.common.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class VideoPlayInfo implements Serializable {
    public String feedId;
    public String uid;
    public int playDuration;
    public String source;

    /**
     * Because this constructor is declared, no no-argument constructor exists.
     */
    public VideoPlayInfo(String feedId, String uid, int playDuration, String source) {
        this.feedId = feedId;
        this.uid = uid;
        this.playDuration = playDuration;
        this.source = source;
    }

}
