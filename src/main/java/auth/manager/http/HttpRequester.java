/*
 * Marker type for HTTP clients; LogReporter casts it to OkHttpRequester in order to post.
 */
package auth.manager.http;

public interface HttpRequester {
}
