/*
 * Options factory that returns the stored options object on each build, or a new one when it was
 * built with null; the builder argument is not kept.
 */
package app.badge.vendor;

import androidx.annotation.NonNull;

public class e_2 implements c_2.a_2 {
    public final g.d.a.t.h_2 a;

    public e_2(
            d_2 builder,
            g.d.a.t.h_2 defaultRequestOptions) {
        this.a = defaultRequestOptions;
    }

    @NonNull
    @Override
    public g.d.a.t.h_2 build() {
        // Falls back to fresh options when none were configured.
        g.d.a.t.h_2 defaultOptions = a;
        return defaultOptions != null ? defaultOptions : new g.d.a.t.h_2();
    }
}
