// Stand-in for the Photon IM SDK's message record (vendor SDK, not on Maven Central).
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMBaseBody;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PhotonIMMessage implements Serializable {
    public String id;
    public String from;
    public String to;
    public int chatType;
    public String chatWith;
    public int messageType;
    public int status;
    public long time;
    public int atType;
    public List<String> msgAtList;
    public String notic;
    public Map<String, String> extra;
    public PhotonIMBaseBody body;
}
