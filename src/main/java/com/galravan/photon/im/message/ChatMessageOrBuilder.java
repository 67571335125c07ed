/*
 * Common type of ChatMessage and its Builder; declares no accessors of its own.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ChatMessageOrBuilder extends MessageLiteOrBuilder {
}
