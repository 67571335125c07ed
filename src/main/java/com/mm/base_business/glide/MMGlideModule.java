package com.mm.base_business.glide;

import g.d.a.r.a_2;

/**
 * Adds no members; its behaviour comes entirely from the superclass.
 */
public class MMGlideModule extends a_2 {
}
