package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import g.d.a.p.l_2;
import g.d.a.p.p.c.m_2;
import g.d.a.t.a_2;

/**
 * Glide请求配置，覆写配置方法以返回GlideRequestOptions类型
 */
public final class GlideRequestOptions extends g.d.a.t.h_2 implements Cloneable {
    /**
     * Each override calls super and casts the result, so chained calls keep the
     * GlideRequestOptions type. The casts hold only while super returns this instance or a copy of
     * the same class.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * The cast holds only if super.clone keeps the runtime class.
     */
    @Override
    @CheckResult
    public a_2 clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 d() {
        return (GlideRequestOptions) super.d();
    }

    /**
     * Unlike the others, this skips super: it only sets t and returns this, with no copy.
     */
    @Override
    @NonNull
    public a_2 f() {
        // 只设置标志位，返回自身
        t = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 i() {
        return (GlideRequestOptions) super.i();
    }

    /**
     * fraction must lie between 0 and 1.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 a(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (GlideRequestOptions) super.a(fraction);
    }

    /**
     * resourceId must name a drawable resource.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 b(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(@NonNull g.d.a.p.n.k_2 value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(@NonNull g.d.a.i_2 value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(int first, int second) {
        return (GlideRequestOptions) super.a(first, second);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(@NonNull g.d.a.p.f_2 value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(@NonNull g.d.a.p.g_2 option, @NonNull Object value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(@NonNull g.d.a.p.b_2 value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public a_2 a(@NonNull m_2 value) {
        return (GlideRequestOptions) super.a(value);
    }

    /**
     * Declared with the narrower return type so merged options chain without a cast.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public a_2 a() {
        return (GlideRequestOptions) super.a();
    }

    /**
     * Goes through a(value, true) rather than super.a(value), passing true unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public a_2 a(@NonNull l_2 value) {
        return (GlideRequestOptions) a(value, true);
    }
}
