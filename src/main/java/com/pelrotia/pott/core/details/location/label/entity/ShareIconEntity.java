package com.pelrotia.pott.core.details.location.label.entity;

import java.io.Serializable;

/**
 * Share-card QR code: buffer is the base64 image, the official site URLs are used when it is empty.
 */
public class ShareIconEntity implements Serializable {

    public String buffer;
    public String officialWebsite;
    public String officialWebsiteWhite;
}
