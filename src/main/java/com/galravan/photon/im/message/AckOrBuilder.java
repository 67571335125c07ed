/*
 * Declares no members of its own; adds nothing to MessageLiteOrBuilder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AckOrBuilder extends MessageLiteOrBuilder {
}
