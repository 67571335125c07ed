// Stand-in for the HeyTap (OPPO) push SDK's manager (vendor push service, not on Maven Central): it holds the callback, the
// register id and the parser/processor lists; no push service is reached.
package com.heytap.mcssdk;

import android.content.Context;

import com.galravan.photon.push.thirdparty.oppo.OppoPushCallback;
import com.heytap.mcssdk.parser.MessageParser;
import com.heytap.mcssdk.processor.MessageProcessor;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final String MCS_PACKAGE = "com.coloros.mcs";

    private final List<MessageProcessor> processors = new ArrayList<>();
    private final List<MessageParser> parsers = new ArrayList<>();
    private OppoPushCallback pushCallback;
    private String registerID;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Package name of the phone's push service app. */
    public static String getMcsPackageName(Context context) {
        return MCS_PACKAGE;
    }

    public List<MessageProcessor> getProcessors() {
        return processors;
    }

    public List<MessageParser> getParsers() {
        return parsers;
    }

    public OppoPushCallback getPushCallback() {
        return pushCallback;
    }

    public void setRegisterID(String registerID) {
        this.registerID = registerID;
    }
}
