/*
 * Holds one global static switch, enabled, which starts as true and any code can reassign.
 */
package player.preload.flags;

/**
 * 特性开关
 */
public final class FeatureFlags {
    public static boolean enabled = true;
}
