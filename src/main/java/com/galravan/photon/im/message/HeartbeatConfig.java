/*
 * A protobuf lite message holding one int32, period, as field 1, read and written in the protobuf
 * wire format. dynamicMethod supplies the runtime hooks: instances and builders, a field merge,
 * tag-by-tag parsing and one lazily made shared parser. A period of zero counts as unset, so it is
 * not written and cannot overwrite a set value during a merge. The encoded size is computed once
 * and cached in memoizedSerializedSize.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class HeartbeatConfig extends GeneratedMessageLite<HeartbeatConfig, HeartbeatConfig.Builder> implements HeartbeatConfigOrBuilder {
    public static final HeartbeatConfig DEFAULT_INSTANCE = new HeartbeatConfig();
    public static volatile Parser<HeartbeatConfig> PARSER = null;
    public static final int PERIOD_FIELD_NUMBER = 1;
    /**
     * Zero means unset. Negative values are accepted and take the 10-byte varint form.
     */
    public int period_;

    /**
     * Starts from the shared frozen default; the base builder's copyOnWrite copies it before any
     * change.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<HeartbeatConfig, Builder> implements HeartbeatConfigOrBuilder {
        public Builder() {
            super(HeartbeatConfig.newDefaultInstance());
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
                return new HeartbeatConfig();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                HeartbeatConfig other = (HeartbeatConfig) arg1;
                // The has-flags follow the nonzero rule. If this period is 0 and the other is 30,
                // a merge yields 30; if this is 10 and the other is 0, it keeps 10.
                int period = this.period_;
                boolean otherSet = true;
                boolean periodSet = period != 0;
                int currentPeriod = this.period_;
                if (other.period_ == 0) {
                    otherSet = false;
                }
                this.period_ = ((GeneratedMessageLite.Visitor) arg0).visitInt(periodSet, currentPeriod, otherSet, other.period_);
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 = (1 << 3) | 0 is the varint for field 1. A repeated tag 8
                            // overwrites the earlier value, so the last one wins.
                            if (tag == 8) {
                                this.period_ = input.readInt32();
                                continue;
                            }
                            // Other fields are skipped. A false result from skipField, on an
                            // end-group tag, ends the loop just as tag 0 does.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapping keeps the checked exception, with this partly read message
                        // attached, as the cause.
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
                    synchronized (HeartbeatConfig.class) {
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

    public static HeartbeatConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HeartbeatConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static HeartbeatConfig newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        // -1 means not yet computed; after that the cached value is returned.
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        int period = this.period_;
        // Period 30 gives 1 tag byte + 1 = 2, period 300 gives 3, and period -1 gives 1 + 10 = 11.
        if (period != 0) {
            size = 0 + CodedOutputStream.computeInt32Size(1, period);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int period = this.period_;
        // Zero is skipped, matching getSerializedSize, so the default encodes to no bytes.
        if (period != 0) {
            output.writeInt32(1, period);
        }
    }
}
