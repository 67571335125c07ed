// Stand-in for the HeyTap (OPPO) push SDK's tag/alias/account entry (vendor SDK, not on Maven Central).
package com.heytap.mcssdk.mode;

public class SubscribeResult {
    public String id;
    public String name;
}
