// Stand-in for the Photon push SDK's pass-through message (vendor SDK, not on Maven Central).
package com.galravan.photon.push.msg;

import java.io.Serializable;

public class MoMessage implements Serializable {
}
