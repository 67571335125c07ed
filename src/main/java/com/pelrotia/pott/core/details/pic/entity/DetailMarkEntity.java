/*
 * Serializable type with no fields, whose fixed serialVersionUID keeps its serialized form stable.
 */
package com.pelrotia.pott.core.details.pic.entity;

import java.io.Serializable;

public class DetailMarkEntity implements Serializable {
    public static final long serialVersionUID = 362673640915908103L;
}
