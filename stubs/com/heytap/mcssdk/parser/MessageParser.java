// Stand-in for the HeyTap (OPPO) push SDK's intent-to-message parser (vendor SDK, not on Maven Central).
package com.heytap.mcssdk.parser;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.mode.BaseMode;

public interface MessageParser {
    /** The message the intent carries for this type, or null when this parser does not handle it. */
    BaseMode parseMessage(Context context, int type, Intent intent);
}
