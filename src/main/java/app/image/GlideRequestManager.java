package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageloader.l_2;

/**
 * Glide请求管理器，使用GlideRequestOptions与GlideRequestBuilder
 */
public class GlideRequestManager extends l_2 {

    public GlideRequestManager(@NonNull g.d.a.c_2 glide, @NonNull g.d.a.q.h_2 lifecycle, @NonNull g.d.a.q.l_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequestBuilder. The casts in c(), d(), b() and the load
     * overloads hold only if the superclass builds through this method.
     */
    @NonNull
    @Override
    @CheckResult
    public g.d.a.k_2 a(@NonNull Class resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public g.d.a.k_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public g.d.a.k_2 d() {
        return (GlideRequestBuilder) super.d();
    }

    /**
     * 非GlideRequestOptions类型的配置先转换为GlideRequestOptions再应用
     */
    @Override
    public void a(@NonNull g.d.a.t.h_2 glideOptions) {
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
    public g.d.a.k_2 a(@Nullable String string) {
        // String and Uri loads start from c() and then set the source on the builder.
        return (GlideRequestBuilder) c().a(string);
    }

    @NonNull
    @CheckResult
    @Override
    public g.d.a.k_2 a(@Nullable Uri uri) {
        return (GlideRequestBuilder) c().a(uri);
    }

}
