package com.pelrotia.pott.core.im.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Reply to a chat image/voice upload: where the stored file is served.
 */
@Getter
@Setter
public class ChatUploadResourceData {
    public String url;
    public String guid;
}
