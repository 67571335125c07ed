package com.pelrotia.pott.framework.utils;

import c.c.a.r.a;

/**
 * Adds no members; all behaviour comes from the superclass.
 */
public class GlideCache extends a {

}
