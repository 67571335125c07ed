/*
 * Subclasses Glide's AppGlideModule without overriding any hook, so Glide's defaults apply.
 */
package com.mm.base_business.glide;

import com.bumptech.glide.module.AppGlideModule;

public class MMGlideModule extends AppGlideModule {
}
