// Stand-in for the Photon IM SDK's voice message body (vendor SDK, not on Maven Central).
package com.galravan.photon.im.messagebody;

public class PhotonIMAudioBody extends PhotonIMBaseBody {
    public String url;
    public String localFile;
    public long audioTime;
}
