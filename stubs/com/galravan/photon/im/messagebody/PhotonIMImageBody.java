// Stand-in for the Photon IM SDK's image message body (vendor SDK, not on Maven Central).
package com.galravan.photon.im.messagebody;

public class PhotonIMImageBody extends PhotonIMBaseBody {
    public String url;
    public String localFile;
    public double whRatio;
    public String thumbUrl;
}
