package app.common.album;

/**
 * What a clicked span points at: a user, or with reportOnly a report of the user's feed.
 */
public class TopicTarget {
    public String userId;
    public String feedId;
    public boolean reportOnly;

    public TopicTarget(String userId) {
        this.userId = userId;
    }
}
