package com.pelrotia.pott.core.home.fragment.hot.frag.local.entity;

import java.io.Serializable;

/**
 * Reply of /v1/feed/localrecommend/locationList; no caller reads its fields.
 */
public class LocalListEntity implements Serializable {
}
