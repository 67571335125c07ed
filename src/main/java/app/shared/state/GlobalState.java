package app.shared.state;

/**
 * Process-wide UI state shared between screens. pendingText is the text of a pending notice;
 * while it is set, the feed detail screens keep their new-task banner hidden.
 */
public class GlobalState {

    public static String pendingText;
}
