/*
 * Holds the user id that uploaded log entries carry when it is non-empty.
 */
package app.logging;

public class LogContext {
    public static String userId = "";
}
