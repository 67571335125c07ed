// Stand-in for the Photon IM SDK's chat session record (vendor SDK, not on Maven Central).
package com.galravan.photon.im;

import java.io.Serializable;
import java.util.Map;

public class PhotonIMSession implements Serializable {
    public int chatType;
    public String chatWith;
    public PhotonIMMessage lastMsg;
    public String lastMsgId;
    public String lastMsgFr;
    public String lastMsgTo;
    public int lastMsgType;
    public String lastMsgContent;
    public long lastMsgTime;
    public int lastMsgArg1;
    public int customArg1;
    public long createTime;
    public long orderId;
    public int unreadCount;
    public boolean ignoreAlert;
    public int atType;
    public Map<String, String> extra;
}
