// Stand-in for the HeyTap (OPPO) push SDK's message callback (vendor SDK, not on Maven Central).
package com.heytap.mcssdk.callback;

public interface MessageCallback {
}
