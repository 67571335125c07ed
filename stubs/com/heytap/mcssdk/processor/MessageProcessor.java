// Stand-in for the HeyTap (OPPO) push SDK's message processor (vendor SDK, not on Maven Central).
package com.heytap.mcssdk.processor;

import android.content.Context;

import com.heytap.mcssdk.callback.MessageCallback;
import com.heytap.mcssdk.mode.BaseMode;

public interface MessageProcessor {
    void processMessage(Context context, BaseMode message, MessageCallback callback);
}
