package com.pelrotia.pott.core.im.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Token the IM client logs in with.
 */
@Getter
@Setter
public class IMChatTokenEntity {
    public String token;
}
