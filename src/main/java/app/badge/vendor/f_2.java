/*
 * Wraps the application context rather than the one passed in, and holds shared loading components
 * given once to the constructor. Default request options are made on the first call to a() by the
 * options factory, passed through f(), and cached in j under this instance's lock.
 */
package app.badge.vendor;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.Map;

public class f_2 extends ContextWrapper {

    @VisibleForTesting
    public static final m_2<?, ?> k =
            new b_2<>();

    /**
     * Read and write this only while holding this instance's lock, as a() does.
     */
    @GuardedBy("this")
    @Nullable
    public g.d.a.t.h_2 j;

    public final g.d.a.p.n.c0.b_2 a;
    public final j_2 b;
    public final g.d.a.t.l.f_2 c;

    public final c_2.a_2 d;

    public final List<g.d.a.t.g_2<Object>> e;
    public final Map<Class<?>, m_2<?, ?>> f;

    public final g.d.a.p.n.l_2 g;

    public final boolean h;

    public final int i;

    public f_2(
            @NonNull Context context,
            @NonNull g.d.a.p.n.c0.b_2 arrayPool,
            @NonNull j_2 registry,
            @NonNull g.d.a.t.l.f_2 imageViewTargetFactory,
            @NonNull c_2.a_2 defaultRequestOptionsFactory,
            @NonNull Map<Class<?>, m_2<?, ?>> defaultTransitionOptions,
            @NonNull List<g.d.a.t.g_2<Object>> defaultRequestListeners,
            @NonNull g.d.a.p.n.l_2 engine,
            boolean isLoggingRequestOriginsEnabled,
            int logLevel) {
        // Using the application context keeps a long-lived wrapper from holding a shorter-lived
        // Activity context.
        super(context.getApplicationContext());
        this.a = arrayPool;
        this.b = registry;
        this.c = imageViewTargetFactory;
        this.d = defaultRequestOptionsFactory;
        this.e = defaultRequestListeners;
        this.f = defaultTransitionOptions;
        this.g = engine;
        this.h = isLoggingRequestOriginsEnabled;
        this.i = logLevel;
    }

    // Lazily builds the default options once and caches them.
    public synchronized g.d.a.t.h_2 a() {
        if (j == null) {
            // The result of f() is what gets cached, not the raw build output.
            j = d.build().f();
        }
        return j;
    }
}
