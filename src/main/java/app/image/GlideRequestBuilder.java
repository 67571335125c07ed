package app.image;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide请求构建器，覆写方法以返回GlideRequestBuilder类型
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder implements Cloneable {

    /**
     * Arguments reach the superclass unchanged.
     */
    public GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overrides cast super's result to GlideRequestBuilder so chains keep this type. This holds
     * only while super returns this or a same-class copy.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (GlideRequestBuilder) super.a(fraction);
    }

    /**
     * typed methods give the generic GlideRequestBuilder<TranscodeType> form of an inherited call,
     * sparing callers the cast.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> typedD() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions h() {
        return (GlideRequestBuilder) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b(boolean flag) {
        return (GlideRequestBuilder) super.b(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> typedA(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.Priority value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> typedB() {
        return (GlideRequestBuilder) super.b();
    }

    /**
     * The cast holds only if super.clone keeps the runtime class.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.RequestBuilder b(@Nullable com.bumptech.glide.request.RequestListener value) {
        return (GlideRequestBuilder) super.b(value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(boolean flag) {
        return (GlideRequestBuilder) super.a(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> typedB(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> value) {
        return (GlideRequestBuilder) super.b(value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(int first, int second) {
        return (GlideRequestBuilder) super.a(first, second);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.Key value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        return (GlideRequestBuilder) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Class resourceClass) {
        return (GlideRequestBuilder) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull DownsampleStrategy value) {
        return (GlideRequestBuilder) super.a(value);
    }

    /**
     * The source overloads skip super: they only store the value in G, set M and return this. Null
     * is stored as given.
     */
    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.RequestBuilder a(@Nullable Uri uri) {
        G = uri;
        M = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.RequestBuilder a(@Nullable Object source) {
        G = source;
        M = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.RequestBuilder a(@Nullable String string) {
        G = string;
        M = true;
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> typedSource(@Nullable Object source) {
        G = source;
        M = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.RequestBuilder a_6(@NonNull BaseRequestOptions options) {
        return (GlideRequestBuilder) super.a_6(options);
    }

    /**
     * This routes to super.a_6, not super.a, so it behaves like a_6 above.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull BaseRequestOptions options) {
        return (GlideRequestBuilder) super.a_6(options);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> typedApply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.a_6(options);
    }

    /**
     * Calls super for its effect but returns this, whatever super returns.
     */
    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.RequestBuilder a(@Nullable com.bumptech.glide.request.RequestListener value) {
        super.a(value);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.Transformation value) {
        // Same route as in GlideRequestOptions: a(value, true) with true passed unchanged.
        return (GlideRequestBuilder) a(value, true);
    }
}
