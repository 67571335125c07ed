/*
 * An empty Serializable entity with a fixed serialVersionUID and no fields.
 */
package com.pelrotia.pott.core.details.feed.entity;

import java.io.Serializable;

public class DetailMarkEntity implements Serializable {
    public static final long serialVersionUID = 362673640915908103L;
}
