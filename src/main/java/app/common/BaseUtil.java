package app.common;

/**
 * Base of the static helper classes.
 */
public class BaseUtil {
}
