/*
 * Common type of RoomInfo and its Builder; declares no accessors of its own.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomInfoOrBuilder extends MessageLiteOrBuilder {
}
