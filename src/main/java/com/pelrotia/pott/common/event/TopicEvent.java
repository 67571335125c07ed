/*
 * Carries one topic string, set by the constructor, in a public field.
 */
package com.pelrotia.pott.common.event;

public class TopicEvent {

    public String topic;


    public TopicEvent(String topic) {
        this.topic = topic;
    }
}
