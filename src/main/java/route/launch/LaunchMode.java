package route.launch;

/**
 * Whether a goto opens its page even when that page is already on top (ALWAYS) or not.
 */
public enum LaunchMode {
    ALWAYS, ALWAYS_NOT
}
