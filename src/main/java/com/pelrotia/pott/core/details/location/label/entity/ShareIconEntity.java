package com.pelrotia.pott.core.details.location.label.entity;

import java.io.Serializable;

/**
 * The QR code put at the foot of share cards: either the picture itself (base64 in buffer) or, when
 * buffer is empty, the address of the picture for dark (officialWebsite) or light
 * (officialWebsiteWhite) backgrounds.
 */
public class ShareIconEntity implements Serializable {
    public String buffer;
    public String officialWebsite;
    public String officialWebsiteWhite;
}
