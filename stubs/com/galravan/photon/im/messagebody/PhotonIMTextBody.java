// Stand-in for the Photon IM SDK's text message body (vendor SDK, not on Maven Central).
package com.galravan.photon.im.messagebody;

public class PhotonIMTextBody extends PhotonIMBaseBody {
    public String content;
}
