package com.pelrotia.pott.core.home.activity.entity;

import java.io.Serializable;

/**
 * One entry of v1/home/list. Callers pass the list on whole without reading its fields.
 */
public class HomeDataEntity implements Serializable {
}
