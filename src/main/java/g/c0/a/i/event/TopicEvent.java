package g.c0.a.i.event;

/**
 * Holds the topic string as passed in; a null is stored unchanged.
 */
public class TopicEvent {

    public String topic;


    public TopicEvent(String topic) {
        this.topic = topic;
    }
}
