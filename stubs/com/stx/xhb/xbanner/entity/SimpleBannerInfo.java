// Stand-in for XBanner's banner item base (library not on Maven Central): a page's data; the page's loader reads the subclass's fields.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
}
