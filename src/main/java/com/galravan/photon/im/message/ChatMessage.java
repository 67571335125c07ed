/*
 * Holds a chat record and converts it to and from the protobuf wire format. The record has three
 * strings, a 64-bit time, a repeated string list and a repeated int32 list. Every runtime hook
 * goes through dynamicMethod: it creates instances and builders, merges two messages field by
 * field, parses a stream tag by tag and hands out one shared parser. Zero numbers and empty
 * strings count as unset, so they are not written and a merge never lets them overwrite set
 * values. The static setters change an instance in place, so the Builder calls copyOnWrite before
 * each one; writeTo fills the cached size before writing.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ChatMessage extends GeneratedMessageLite<ChatMessage, ChatMessage.Builder> implements ChatMessageOrBuilder {
    public static final int DATATYPE_FIELD_NUMBER = 6;
    /**
     * Shared empty instance. It is frozen in the static block below and is the starting point for
     * builders, parsing and defaults.
     */
    public static final ChatMessage DEFAULT_INSTANCE = new ChatMessage();
    public static final int FR_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MSGIDS_FIELD_NUMBER = 5;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked lock there publishes a fully
     * built parser to other threads.
     */
    public static volatile Parser<ChatMessage> PARSER = null;
    public static final int TIME_FIELD_NUMBER = 2;
    public static final int TO_FIELD_NUMBER = 4;
    /**
     * Only VISIT touches it, where a plain merge ORs in the other message's bits; nothing else in
     * this class sets it.
     */
    public int bitField0_;
    /**
     * Field 6. It is written one element per tag, but parsing accepts both the single form (tag
     * 48) and the packed form (tag 50).
     */
    public Internal.IntList dataType_ = GeneratedMessageLite.emptyIntList();
    public String fr_ = "";
    public String id_ = "";
    /**
     * Field 5. Adds never check contents, so duplicates and empty strings are kept as separate
     * entries.
     */
    public Internal.ProtobufList<String> msgIds_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Field 2; zero means unset and is left out on write.
     */
    public long time_;
    public String to_ = "";

    static {
        // Freezing the default makes its lists reject in-place adds. That is why every add path
        // checks isModifiable() first.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Single entry point the protobuf runtime calls for each per-type operation. The meaning of
     * arg0 and arg1 depends on the case: the visitor and the other message for VISIT, the
     * CodedInputStream for MERGE_FROM_STREAM.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ChatMessage();
            // No field is checked here, so every instance passes; the runtime treats a non-null
            // result as initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the two lists need freezing, because the strings and the long cannot be changed
            // in place.
            case MAKE_IMMUTABLE:
                this.msgIds_.makeImmutable();
                this.dataType_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ChatMessage other = (ChatMessage) arg1;
                // Each call passes a has-flag for each side. In a merge, the other value wins only
                // when it is set: merging "b" over "a" gives "b", while merging an empty id keeps
                // "a".
                this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                this.fr_ = visitor.visitString(!this.fr_.isEmpty(), this.fr_, !other.fr_.isEmpty(), other.fr_);
                this.to_ = visitor.visitString(!this.to_.isEmpty(), this.to_, !other.to_.isEmpty(), other.to_);
                this.msgIds_ = visitor.visitList(this.msgIds_, other.msgIds_);
                this.dataType_ = visitor.visitIntList(this.dataType_, other.dataType_);
                // Presence bits are combined only for a plain merge; any other visitor leaves them
                // as they were.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 marks the end of input. Every other tag is the field number
                        // shifted left 3 bits, ORed with the wire type: 10 = (1 << 3) | 2 is
                        // length-delimited field 1, and 16 = (2 << 3) | 0 is varint field 2.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.id_ = input.readStringRequireUtf8();
                        } else if (tag == 16) {
                            this.time_ = input.readInt64();
                        } else if (tag == 26) {
                            this.fr_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.to_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            // The string is read before the list is touched, so a failed read
                            // leaves msgIds_ unchanged.
                            String msgId = input.readStringRequireUtf8();
                            if (!this.msgIds_.isModifiable()) {
                                this.msgIds_ = GeneratedMessageLite.mutableCopy(this.msgIds_);
                            }
                            this.msgIds_.add(msgId);
                        } else if (tag == 48) {
                            // Tag 48 = (6 << 3) | 0 carries one unpacked varint; tag 50 below is
                            // the packed form of the same field, and both append to the same list.
                            if (!this.dataType_.isModifiable()) {
                                this.dataType_ = GeneratedMessageLite.mutableCopy(this.dataType_);
                            }
                            int value = input.readInt32();
                            this.dataType_.addInt(value);
                        } else if (tag == 50) {
                            // packed values: read until the pushed limit is reached, then restore the old one
                            int oldLimit = input.pushLimit(input.readInt32());
                            // A zero-length run copies nothing and adds nothing: bytes 50 0 leave
                            // a frozen list as it is, while bytes 50 2 1 5 append 1 and then 5.
                            if (!this.dataType_.isModifiable()) {
                                if (input.getBytesUntilLimit() > 0) {
                                    this.dataType_ = GeneratedMessageLite.mutableCopy(this.dataType_);
                                }
                            }
                            while (true) {
                                if (input.getBytesUntilLimit() <= 0) {
                                    break;
                                }
                                int value = input.readInt32();
                                this.dataType_.addInt(value);
                            }
                            input.popLimit(oldLimit);
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapping keeps the checked exception, with this partly filled message
                        // attached, as the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors become a protocol exception first, so callers see one
                        // exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ChatMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only when MERGE_FROM_STREAM breaks out after its loop; every other case returns
        // or throws.
        return DEFAULT_INSTANCE;
    }

    /**
     * The list may be the shared empty one or frozen by MAKE_IMMUTABLE, so it is replaced by a
     * mutable copy before appending. The Builder has already called copyOnWrite.
     */
    public static void addAllMsgIds(ChatMessage message, Iterable values) {
        Internal.ProtobufList<String> msgIds = message.msgIds_;
        if (!msgIds.isModifiable()) {
            message.msgIds_ = GeneratedMessageLite.mutableCopy(msgIds);
        }
        AbstractMessageLite.addAll(values, message.msgIds_);
    }

    /**
     * Null throws NullPointerException and leaves id_ unchanged. An empty string is accepted but
     * is then treated as unset on write.
     */
    public static void setId(ChatMessage message, String value) {
        if (value != null) {
            message.id_ = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before any bytes go out; the returned value is not used
        // here.
        getSerializedSize();
        if (!this.id_.isEmpty()) {
            output.writeString(1, this.id_);
        }
        if (this.time_ != 0) {
            output.writeInt64(2, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            output.writeString(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            output.writeString(4, this.to_);
        }
        // Repeated fields get one tag per element, so empty strings are written here even though
        // single string fields skip them.
        for (int i = 0; i < this.msgIds_.size(); i++) {
            output.writeString(5, this.msgIds_.get(i));
        }
        // Written unpacked with tag 48 per value, never as one packed run; getSerializedSize
        // counts it the same way.
        for (int j = 0; j < this.dataType_.size(); j++) {
            output.writeInt32(6, this.dataType_.getInt(j));
        }
    }

    public static ChatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same null rule as setId; fr_ is field 3.
     */
    public static void setFr(ChatMessage message, String value) {
        if (value != null) {
            message.fr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Same null rule as setId; to_ is field 4.
     */
    public static void setTo(ChatMessage message, String value) {
        if (value != null) {
            message.to_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public static Parser<ChatMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns the shared frozen instance, not a new one; the Builder starts from it and copies it
     * before the first change.
     */
    public static ChatMessage newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each setter calls copyOnWrite first, so a message already returned by build is not changed
     * afterward.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ChatMessage, Builder> implements ChatMessageOrBuilder {
        public Builder() {
            super(ChatMessage.newDefaultInstance());
        }

        public final Builder addAllMsgIds(Iterable<String> values) {
            copyOnWrite();
            ChatMessage.addAllMsgIds(this.instance, values);
            return this;
        }

        public final Builder setFr(String value) {
            copyOnWrite();
            ChatMessage.setFr(this.instance, value);
            return this;
        }

        public final Builder setId(String value) {
            copyOnWrite();
            ChatMessage.setId(this.instance, value);
            return this;
        }

        public final Builder setTo(String value) {
            copyOnWrite();
            ChatMessage.setTo(this.instance, value);
            return this;
        }

        /**
         * Used by NEW_BUILDER; the byte argument is ignored.
         */
        public Builder(byte b) {
            this();
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; once computed, the value is returned on every later call
        // without looking at the fields again.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // A string costs tag, length varint and UTF-8 bytes: id "ab" gives 1 + 1 + 2 = 4.
        int size = 0 + (!this.id_.isEmpty() ? CodedOutputStream.computeStringSize(1, this.id_) + 0 : 0);
        // An int64 costs a tag byte plus its varint: time 300 gives 1 + 2 = 3.
        if (this.time_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.to_);
        }
        int msgIdsSize = 0;
        for (int i = 0; i < this.msgIds_.size(); i++) {
            msgIdsSize += CodedOutputStream.computeStringSizeNoTag(this.msgIds_.get(i));
        }
        // Tag 42 fits in one byte, so each entry adds exactly 1. For example, ids "a" and "bc"
        // give (2 + 3) + 2 = 7.
        int total = size + msgIdsSize + (this.msgIds_.size() * 1);
        int dataTypeSize = 0;
        for (int i = 0; i < this.dataType_.size(); i++) {
            dataTypeSize += CodedOutputStream.computeInt32SizeNoTag(this.dataType_.getInt(i));
        }
        // Tag 48 also adds one byte per value. A negative int32 takes a 10-byte varint, so the
        // value -1 adds 10 + 1 = 11.
        this.memoizedSerializedSize = total + dataTypeSize + (this.dataType_.size() * 1);
        return this.memoizedSerializedSize;
    }

    /**
     * Starts from the default, so every field begins unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
}
