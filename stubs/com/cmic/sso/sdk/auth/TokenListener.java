// Stand-in for the China Mobile (CMIC) one-tap login SDK's result listener (vendor SDK, not on Maven Central).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
