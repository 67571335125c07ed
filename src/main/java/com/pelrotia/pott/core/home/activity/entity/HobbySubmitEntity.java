package com.pelrotia.pott.core.home.activity.entity;

import java.io.Serializable;

/**
 * Reply of /v1/discovery/interest/commit. Callers only look at success, so it carries nothing.
 */
public class HobbySubmitEntity implements Serializable {
}
