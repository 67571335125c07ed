package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide请求配置，覆写配置方法以返回GlideRequestOptions类型
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Each override calls super and casts the result, so chained calls keep the
     * GlideRequestOptions type. The casts hold only while super returns this instance or a copy of
     * the same class.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * The cast holds only if super.clone keeps the runtime class.
     */
    @Override
    @CheckResult
    public BaseRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    /**
     * Unlike the others, this skips super: it only sets t and returns this, with no copy.
     */
    @Override
    @NonNull
    public BaseRequestOptions f() {
        // 只设置标志位，返回自身
        t = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions i() {
        return (GlideRequestOptions) super.i();
    }

    /**
     * fraction must lie between 0 and 1.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (GlideRequestOptions) super.a(fraction);
    }

    /**
     * resourceId must name a drawable resource.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.Priority value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(int first, int second) {
        return (GlideRequestOptions) super.a(first, second);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.Key value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.DecodeFormat value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull DownsampleStrategy value) {
        return (GlideRequestOptions) super.a(value);
    }

    /**
     * Declared with the narrower return type so merged options chain without a cast.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public BaseRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }

    /**
     * Goes through a(value, true) rather than super.a(value), passing true unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Transformation value) {
        return (GlideRequestOptions) a(value, true);
    }
}
