// Stand-in for the vendor camera SDK's makeup settings (no engine: keeps the strength).
package com.dorviria.mcamera.dokibeauty;

public final class MakeupHelper {
    private static volatile float makeUpStrength;

    private MakeupHelper() {
    }

    public static void setMakeUpStrength(float strength) {
        makeUpStrength = strength;
    }

    public static float getMakeUpStrength() {
        return makeUpStrength;
    }
}
