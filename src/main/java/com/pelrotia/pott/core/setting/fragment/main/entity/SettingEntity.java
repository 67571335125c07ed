/*
 * Declares an empty Serializable type with a fixed serialVersionUID.
 */
package com.pelrotia.pott.core.setting.fragment.main.entity;

import java.io.Serializable;

public class SettingEntity implements Serializable {
    public static final long serialVersionUID = 362673640915908103L;
}
