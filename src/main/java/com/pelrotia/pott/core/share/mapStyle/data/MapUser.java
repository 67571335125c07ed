/*
 * A map user's identity, avatar and icon, with its x and y position stored as strings.
 */
package com.pelrotia.pott.core.share.mapStyle.data;

import app.util.ParseUtils;

import java.io.Serializable;

public class MapUser implements Serializable {
    public String uid;
    public String avatar;
    public String nickName;
    public String icon;
    /**
     * Kept as raw text and parsed by ParseUtils on each getter call.
     */
    public String x;
    public String y;

    public double getX() {
        return ParseUtils.parseDouble(x);
    }

    public double getY() {
        return ParseUtils.parseDouble(y);
    }
}
