/*
 * Empty Serializable marker type with a fixed serialVersionUID and no fields.
 */
package com.pelrotia.pott.wxapi;

import java.io.Serializable;

public class WxEntity implements Serializable {
    public static final long serialVersionUID = -8175000915363752520L;
}
