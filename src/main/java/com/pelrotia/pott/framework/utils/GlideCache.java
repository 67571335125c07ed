/*
 * App-level Glide module that overrides nothing, so Glide's defaults apply.
 */
package com.pelrotia.pott.framework.utils;

import com.bumptech.glide.module.AppGlideModule;

public class GlideCache extends AppGlideModule {

}
