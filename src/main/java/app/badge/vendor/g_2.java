/*
 * Three levels from LOW to HIGH, each holding a float multiplier: 0.5, 1.0 or 1.5.
 */
package app.badge.vendor;

public enum g_2 {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    public final float multiplier;

    g_2(float multiplier) {
        this.multiplier = multiplier;
    }


    public float getMultiplier() {
        return multiplier;
    }

}
