/*
 * A protobuf lite message with two strings, id and roomId, and a 64-bit time as fields 1 to 3,
 * converted to and from the protobuf wire format. dynamicMethod carries the runtime hooks:
 * instances and builders, a field-by-field merge, tag-by-tag parsing and one lazily made shared
 * parser. Empty strings and a zero time count as unset, so they are skipped on write and never
 * overwrite set values during a merge. The Builder copies before each static setter runs, and the
 * encoded size is computed once and cached.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RoomInfo extends GeneratedMessageLite<RoomInfo, RoomInfo.Builder> implements RoomInfoOrBuilder {
    /**
     * Frozen in the static block; the base for builders, parsing and defaults.
     */
    public static final RoomInfo DEFAULT_INSTANCE = new RoomInfo();
    public static final int ID_FIELD_NUMBER = 1;
    public static volatile Parser<RoomInfo> PARSER = null;
    public static final int ROOMID_FIELD_NUMBER = 2;
    public static final int TIME_FIELD_NUMBER = 3;
    public String id_ = "";
    public String roomId_ = "";
    /**
     * Field 3; zero means unset. The Builder here has setters only for the two strings.
     */
    public long time_;

    /**
     * Each setter calls copyOnWrite first, so a message already returned by build is not changed
     * afterward.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<RoomInfo, Builder> implements RoomInfoOrBuilder {
        public Builder() {
            super(RoomInfo.getDefaultInstance());
        }

        public final Builder setId(String value) {
            copyOnWrite();
            RoomInfo.setId(this.instance, value);
            return this;
        }

        public final Builder setRoomId(String value) {
            copyOnWrite();
            RoomInfo.setRoomId(this.instance, value);
            return this;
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
                return new RoomInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                RoomInfo other = (RoomInfo) arg1;
                // In a merge, the other value replaces this one only when it is non-empty or
                // nonzero. Merging roomId "b" over "a" gives "b", while merging an empty roomId
                // keeps "a".
                this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                this.roomId_ = visitor.visitString(!this.roomId_.isEmpty(), this.roomId_, !other.roomId_.isEmpty(), other.roomId_);
                this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 10, 18 and 24 are fields 1, 2 and 3: (n << 3) | 2 for the two
                            // strings and (n << 3) | 0 for the varint time.
                            if (tag == 10) {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // bytes that are not valid UTF-8, which ends up in the catch
                                // below.
                                this.id_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 18) {
                                this.roomId_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 24) {
                                this.time_ = input.readInt64();
                                continue;
                            }
                            // Unknown fields are skipped. A false result, on an end-group tag,
                            // ends the loop just as tag 0 does.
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
                    synchronized (RoomInfo.class) {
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

    /**
     * Null throws NullPointerException and leaves id_ unchanged. The Builder calls copyOnWrite
     * before this.
     */
    public static void setId(RoomInfo message, String value) {
        if (value != null) {
            message.id_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Same null rule as setId; roomId_ is field 2.
     */
    public static void setRoomId(RoomInfo message, String value) {
        if (value != null) {
            message.roomId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public static Parser<RoomInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static RoomInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Fields are written in number order 1, 2, 3, and each is skipped when unset.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.id_.isEmpty()) {
            output.writeString(1, this.id_);
        }
        if (!this.roomId_.isEmpty()) {
            output.writeString(2, this.roomId_);
        }
        if (this.time_ != 0) {
            output.writeInt64(3, this.time_);
        }
    }

    /**
     * Starts from the default, so every field begins unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the first result is reused on later calls.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (!this.id_.isEmpty()) {
            // A string costs tag, length and UTF-8 bytes: id "r1" gives 1 + 1 + 2 = 4.
            size = 0 + CodedOutputStream.computeStringSize(1, this.id_);
        }
        if (!this.roomId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.roomId_);
        }
        // time 1000 costs 1 tag byte + 2 varint bytes = 3. A negative time costs 1 + 10 = 11.
        if (this.time_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.time_);
        }
        this.memoizedSerializedSize = size;
        return this.memoizedSerializedSize;
    }
}
