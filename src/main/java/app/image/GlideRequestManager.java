package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;

/**
 * Glide请求管理器，使用GlideRequestOptions与GlideRequestBuilder
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequestBuilder. The casts in c(), d(), b() and the load
     * overloads hold only if the superclass builds through this method.
     */
    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.RequestBuilder a(@NonNull Class resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder c() {
        return (GlideRequestBuilder) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder d() {
        return (GlideRequestBuilder) super.d();
    }

    /**
     * 非GlideRequestOptions类型的配置先转换为GlideRequestOptions再应用
     */
    @Override
    public void a(@NonNull com.bumptech.glide.request.RequestOptions glideOptions) {
        // The stored options are always GlideRequestOptions, which the casts in its overrides rely
        // on.
        if (glideOptions instanceof GlideRequestOptions) {
            super.a(glideOptions);
        } else {
            super.a(new GlideRequestOptions().a(glideOptions));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder<Bitmap>) super.b();
    }


    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder a(@Nullable String string) {
        // String and Uri loads start from c() and then set the source on the builder.
        return (GlideRequestBuilder) c().a(string);
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder a(@Nullable Uri uri) {
        return (GlideRequestBuilder) c().a(uri);
    }

}
