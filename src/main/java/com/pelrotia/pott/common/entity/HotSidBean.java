package com.pelrotia.pott.common.entity;

import java.io.Serializable;

/**
 * Answer of the hot-place notify request; its fields are not read.
 */
public class HotSidBean implements Serializable {
}
