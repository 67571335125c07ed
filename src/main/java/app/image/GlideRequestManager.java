/*
 * Glide request manager whose builders are GlideRequestBuilder and whose stored default options
 * are GlideRequestOptions. as() is the single place a builder is constructed; asDrawable, asBitmap
 * and asFile only cast what the superclass returns, and the String and Uri loads go through
 * asDrawable. setRequestOptions converts any plain RequestOptions to the subclass before handing
 * it up.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide请求管理器，使用GlideRequestOptions与GlideRequestBuilder
 */
public class GlideRequestManager extends RequestManager {

    /**
     * lifecycle drives pausing and resuming this manager's requests, and treeNode links it to the
     * managers of child fragments.
     */
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequestBuilder. The casts in asDrawable, asFile, asBitmap
     * and the load overloads hold only if the superclass builds through this method.
     */
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    /**
     * 非GlideRequestOptions类型的配置先转换为GlideRequestOptions再应用
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // An instance already of the subclass is stored as given, with no copy made.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply on a fresh instance copies the options set on toSet into it, so plain options
            // from callers keep their settings but gain the subclass type.
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        // String and Uri loads start from asDrawable and then set the source on the builder.
        return asDrawable().load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return asDrawable().load(uri);
    }
}
