// Stand-in for the HeyTap (OPPO) push SDK's message base type (vendor SDK, not on Maven Central).
package com.heytap.mcssdk.mode;

public abstract class BaseMode {
}
