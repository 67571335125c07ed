// Stand-in for the vendor video-preload proxy's context holder.
package com.dorviria.proxy;

import android.content.Context;

public final class ProxyContextHolder {
    public static Context sContext;

    private ProxyContextHolder() {
    }
}
