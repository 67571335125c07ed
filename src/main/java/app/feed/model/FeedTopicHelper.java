/*
 * Declares an empty class with no fields or methods.
 */
package app.feed.model;

public class FeedTopicHelper {
}
