// Stand-in for the Photon IM SDK's custom (app-defined) message body (vendor SDK, not on Maven Central).
package com.galravan.photon.im.messagebody;

public class PhotonIMCustomBody extends PhotonIMBaseBody {
    public int arg1;
    public byte[] data;
    public int size;
}
