package com.pelrotia.pott.common.entity;

import java.io.Serializable;

/**
 * Answer of the new-user follow request; its fields are not read.
 */
public class CommonPoiEntity implements Serializable {
}
