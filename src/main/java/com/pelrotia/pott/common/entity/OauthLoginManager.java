package com.pelrotia.pott.common.entity;

/**
 * The carrier one-tap login set-up: the app id it is registered under and whether its log is on.
 */
public class OauthLoginManager {
    private static final OauthLoginManager INSTANCE = new OauthLoginManager();

    public String appId;
    public boolean debug;

    public static OauthLoginManager of() {
        return INSTANCE;
    }

    public void init(String appId, boolean debug) {
        this.appId = appId;
        this.debug = debug;
    }
}
