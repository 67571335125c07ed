/*
 * Mutable holder of configuration fields, left unset until callers assign them. Only the map a, k
 * (4) and the options factory l start with values.
 */
package app.badge.vendor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

public final class d_2 {
    public g.d.a.p.n.l_2 b;
    public g.d.a.p.n.c0.d_2 c;
    public g.d.a.p.n.c0.b_2 d;
    public g.d.a.p.n.d0.i_2 e;
    public g.d.a.p.n.e0.a_2 f;
    public g.d.a.p.n.e0.a_2 g;
    public g.d.a.p.n.d0.a_2.a_3 h;
    public g.d.a.p.n.d0.j_2 i;
    public g.d.a.q.d_2 j;
    @Nullable
    public g.d.a.q.k_2.b_2 m;
    public g.d.a.p.n.e0.a_2 n;
    public boolean o;
    @Nullable
    public List<g.d.a.t.g_2<Object>> p;
    public boolean q;
    public boolean r;
    /**
     * ArrayMap keyed by class, starting empty.
     */
    public final Map<Class<?>, m_2<?, ?>> a = new ArrayMap<>();
    public int k = 4;
    /**
     * The default factory returns a new g.d.a.t.h_2 on each build call, so callers never share one
     * instance.
     */
    public c_2.a_2 l =
            new c_2.a_2() {
                @NonNull
                @Override
                public g.d.a.t.h_2 build() {
                    return new g.d.a.t.h_2();
                }
            };

}
