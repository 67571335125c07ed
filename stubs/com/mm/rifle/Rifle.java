// Stand-in for the vendor crash reporter "rifle" (no reporting service: keeps the user id).
package com.mm.rifle;

public final class Rifle {
    private static volatile String userId;

    private Rifle() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
