package com.pelrotia.pott.common.entity;

import java.io.Serializable;

/**
 * Base of the label and @mention beans that go into the post text.
 */
public class BaseLabelAtBean implements Serializable {
}
