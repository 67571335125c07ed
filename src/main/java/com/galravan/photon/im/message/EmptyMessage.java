/*
 * A protobuf lite message with no fields. Parsing reads and skips every field until the end of
 * input, writing emits nothing, and the size is always zero. dynamicMethod supplies the runtime
 * hooks, and merging and freezing have nothing to do. One frozen default instance backs the
 * builders and the lazily made shared parser.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class EmptyMessage extends GeneratedMessageLite<EmptyMessage, EmptyMessage.Builder> implements EmptyMessageOrBuilder {
    /**
     * Frozen in the static block; also the starting state of each Builder.
     */
    public static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();
    /**
     * Volatile so the double-checked lock in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    public static volatile Parser<EmptyMessage> PARSER = null;

    public static final class Builder extends GeneratedMessageLite.Builder<EmptyMessage, Builder> implements EmptyMessageOrBuilder {
        public Builder() {
            super(EmptyMessage.getDefaultInstance());
        }

        public Builder(byte b) {
            this();
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            // There are no fields to visit, so this returns itself unchanged.
            case VISIT:
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Every nonzero tag is skipped: bytes 8 5 are read and dropped. The loop
                        // stops at tag 0 or when skipField returns false on an end-group tag.
                        if (tag != 0 && input.skipField(tag)) {
                            continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (EmptyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after the parse loop; every other case returns or throws.
        return DEFAULT_INSTANCE;
    }

    public static Parser<EmptyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Caches 0 so the next call returns early.
        this.memoizedSerializedSize = 0;
        return 0;
    }

    /**
     * There are no fields, so the stream is left untouched.
     */
    @Override
    public final void writeTo(CodedOutputStream output) {
    }
}
