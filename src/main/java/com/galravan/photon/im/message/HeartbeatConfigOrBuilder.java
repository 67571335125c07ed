/*
 * Common type of HeartbeatConfig and its Builder; declares no members of its own.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HeartbeatConfigOrBuilder extends MessageLiteOrBuilder {
}
