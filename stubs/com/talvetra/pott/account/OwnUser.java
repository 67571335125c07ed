// Stand-in for the vendor account module's signed-in user (vendor SDK, not on Maven Central).
package com.talvetra.pott.account;

public class OwnUser {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
