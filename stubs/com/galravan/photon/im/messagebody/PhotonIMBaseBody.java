// Stand-in for the Photon IM SDK's message body base class (vendor SDK, not on Maven Central).
package com.galravan.photon.im.messagebody;

import java.io.Serializable;

public class PhotonIMBaseBody implements Serializable {
}
