package app.base.task;

/**
 * Running requests that a screen can stop.
 */
public class RequestManager {

    /** One running request: cancelled by the user, stopped once it no longer runs. */
    public static class Request {
        public volatile boolean cancelled;
        public volatile boolean stopped;
    }
}
