/*
 * Describes one chat message as plain fields that are filled step by step through the nested
 * Builder and then turned into a PhotonIMMessage by get. The builder collects values, and build
 * copies them into a new instance through the private constructor. get copies the shared header
 * fields, then attaches a text, audio, image or custom body chosen by its argument. Lombok @Getter
 * supplies the accessors that get reads.
 */
package com.pelrotia.pott.core.im.entity;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

/**
 * description ：聊天消息实体类
 */
@Getter
public class ItemChatMessageData implements Serializable {

    public static final long serialVersionUID = 3501932583635632970L;

    public String messageId;
    public String content;
    public int chatType;
    public int messageType;
    public String from;
    public String to;
    public String chatWith;
    public String localFile;
    public int status;
    public long mediaTime;
    public String fileUrl;
    public double whRatio;
    public String customMsgBody;
    public int customMdgType;
    public int atType;
    public List<String> atUidList;

    /**
     * Private, so instances come only from Builder.build. Each field is copied from the builder,
     * reference fields such as atUidList keep the same object, and fields never set on the builder
     * arrive as null, 0 or 0.0.
     */
    private ItemChatMessageData(ItemChatMessageData.Builder builder) {
        this.messageId = builder.messageId;
        this.content = builder.content;
        this.chatType = builder.chatType;
        this.messageType = builder.messageType;
        this.from = builder.from;
        this.to = builder.to;
        this.chatWith = builder.chatWith;
        this.localFile = builder.localFile;
        this.status = builder.status;
        this.mediaTime = builder.mediaTime;
        this.fileUrl = builder.fileUrl;
        this.whRatio = builder.whRatio;
        this.customMsgBody = builder.customMsgBody;
        this.customMdgType = builder.customMdgType;
        this.atType = builder.atType;
        this.atUidList = builder.atUidList;
    }

    /**
     * Mutable collector whose setters each store one value and return this, so calls can chain.
     * Calling a setter twice keeps the last value, and the same builder can build further
     * instances that share its list reference.
     */
    public static class Builder implements Serializable {

        public String messageId;
        public String content;
        public int chatType;
        public int messageType;
        public String from;
        public String to;
        public String chatWith;
        public String localFile;
        public int status;
        public long mediaTime;
        public String fileUrl;
        public double whRatio;
        public String customMsgBody;
        public int customMdgType;
        public int atType;
        public List<String> atUidList;

        public Builder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }


        public Builder content(String content) {
            this.content = content;
            return this;
        }


        public Builder chatType(int chatType) {
            this.chatType = chatType;
            return this;
        }


        public Builder messageType(int messageType) {
            this.messageType = messageType;
            return this;
        }


        public Builder from(String from) {
            this.from = from;
            return this;
        }


        public Builder to(String to) {
            this.to = to;
            return this;
        }


        public Builder chatWith(String chatWith) {
            this.chatWith = chatWith;
            return this;
        }


        public Builder localFile(String localFile) {
            this.localFile = localFile;
            return this;
        }


        public Builder status(int status) {
            this.status = status;
            return this;
        }


        public Builder mediaTime(long mediaTime) {
            this.mediaTime = mediaTime;
            return this;
        }


        public Builder fileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }


        public Builder whRatio(double whRatio) {
            this.whRatio = whRatio;
            return this;
        }

        public Builder customMsgBody(String customMsgBody) {
            this.customMsgBody = customMsgBody;
            return this;
        }

        public Builder customMdgType(int customMdgType) {
            this.customMdgType = customMdgType;
            return this;
        }

        public Builder atType(int atType) {
            this.atType = atType;
            return this;
        }

        /**
         * Stores the list under atUidList, although the method name differs from the field name.
         */
        public Builder atList(List<String> atUidList) {
            this.atUidList = atUidList;
            return this;
        }

        public ItemChatMessageData build() {
            return new ItemChatMessageData(this);
        }
    }

    /**
     * Fills a new PhotonIMMessage from the stored fields but picks the body by the messageType
     * argument, not the stored field of the same name, so the two can differ. An argument of 2
     * gives a text body, 4 audio, 3 image and 1 custom, and any other value leaves no body
     * assigned.
     */
    public PhotonIMMessage get(int messageType){
        PhotonIMMessage message = new PhotonIMMessage();
        message.id = getMessageId();
        message.from = getFrom();
        message.to = getTo();
        //消息类型  //1:自定义 2:文本消息 3:图片消息  4:语音消息
        message.messageType = getMessageType();
        message.chatType = getChatType();
        message.chatWith = getChatWith();
        message.status = getStatus();
        // The timestamp is taken when get runs, not from stored data, so converting the same
        // instance twice gives two different times.
        message.time = System.currentTimeMillis();
        // The list object itself is handed over, so later changes to atUidList are also seen
        // through the message.
        message.msgAtList = getAtUidList();
        if (messageType == 2) {
            message.body = getTextBody(getContent());
        } else if (messageType == 4) {
            message.body = getAudioBody(getLocalFile(), getFileUrl(),getMediaTime());
        } else if (messageType == 3) {
            message.body = getImageBody(getLocalFile(), getWhRatio());
        }else if(messageType==1){
            // For a custom body, arg1 carries customMdgType and data carries the bytes of
            // customMsgBody. customMsgBody must be non-null here, or getBytes throws
            // NullPointerException.
            PhotonIMCustomBody body = new PhotonIMCustomBody();
            body.arg1 = getCustomMdgType();
            body.data = getCustomMsgBody().getBytes();
            // Encodes the string again with the same default charset, so size equals data.length;
            // for "abc" both are 3.
            body.size =getCustomMsgBody().getBytes().length;
            message.body = body;
        }
        return message;
    }

    /**
     * 创建image类型的消息体
     *
     * @param imageLocalFile 图片路径
     * @return PhotonIMImageBody对象
     */
    private PhotonIMImageBody getImageBody(String imageLocalFile,double whRatio) {
        // Only the path and the ratio come in as arguments; the URL is read straight from the
        // fileUrl field.
        PhotonIMImageBody imageBody = new PhotonIMImageBody();

        imageBody.localFile = imageLocalFile;
        imageBody.url =getFileUrl();
        imageBody.whRatio=whRatio;
        return imageBody;
    }

    /**
     * 创建audio类型的消息体
     *
     * @param audioLocalFile 本地语音文件路径
     * @param audioUrl       语音文件url
     * @param audioDuration  时长
     * @return PhotonIMAudioBody对象
     */
    private PhotonIMAudioBody getAudioBody(String audioLocalFile, String audioUrl, long audioDuration) {
        // The duration goes into audioTime, and the path and URL go into their fields unchanged.
        PhotonIMAudioBody aBody = new PhotonIMAudioBody();
        aBody.localFile = audioLocalFile;
        aBody.audioTime = audioDuration;
        aBody.url = audioUrl;
        return aBody;
    }

    /**
     * 创建text类型的消息体
     *
     * @param content text消息，文本内容
     * @return PhotonIMTextBody对象（实体）
     */
    private PhotonIMTextBody getTextBody(String content) {
        // Wraps the content as is, so a null content gives a text body whose content is null.
        PhotonIMTextBody textBody = new PhotonIMTextBody();
        textBody.content = content;
        return textBody;
    }
}
