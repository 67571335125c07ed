/*
 * A serializable value that pairs a feed id with a topic and a from-home flag. It exposes getters
 * for all three and a setter for the flag only.
 */
package app.feed.model;

import java.io.Serializable;

public class FeedTopicInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored instances readable as long as the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = -2876123773024931919L;

    public String feedid;
    public String topic;
    public boolean isFromHome;

    public String getFeedid() {
        return feedid;
    }

    public String getTopic() {
        return topic;
    }

    public FeedTopicInfo(String feedid, String topic, boolean isFromHome) {
        this.topic = topic;
        this.feedid = feedid;
        this.isFromHome = isFromHome;
    }

    public boolean isFromHome() {
        return isFromHome;
    }

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }
}
