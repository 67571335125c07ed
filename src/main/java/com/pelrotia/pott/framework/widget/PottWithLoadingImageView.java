/*
 * Shows a rounded image loaded from a URL over a placeholder. The constructor inflates a layout
 * holding the image view and the placeholder and adds it as this layout's only child.
 * loadImageWithCallback hands the URL to ImageLoader with rounding on all corners and a Glide
 * RequestListener. On success it sets the drawable, hides the placeholder and reports true. On
 * failure it reports false and leaves the placeholder showing.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import image.rounded.RoundedCornersTransform;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class PottWithLoadingImageView extends RelativeLayout {

    public ImageView imageView;
    public View placeholderView;

    public PottWithLoadingImageView(Context context) {
        this(context, null);
    }

    public PottWithLoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PottWithLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = ScreenUtils.inflateLayout(context, R.layout.layout_pott_with_loading);
        imageView =  view.findViewById(R.id.iv_feedImage);
        placeholderView = view.findViewById(R.id.feed_placeholderView);
        addView(view);
    }

    public void loadImage(String url){
        // A null or empty URL returns without loading or calling back. loadImageWithCallback
        // itself does not perform this check.
        if (TextUtils.isEmpty(url)){
            return;
        }
        loadImageWithCallback(url,null);
    }

    public void loadImageWithCallback(String url, Utils.Callback<Boolean> callback){
        ImageLoader.load(15,imageView,url, RoundedCornersTransform.CornerType.ALL, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                if (callback != null){
                    callback.onResult(false);
                }
                // Returning false from either listener callback leaves Glide's own handling of the
                // target in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageDrawable((Drawable) resource);
                View placeholder = placeholderView;
                // The placeholder is hidden with GONE and is never shown again here, so later
                // loads into the same view start with it already hidden.
                placeholder.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(placeholder, GONE);
                if (callback != null){
                    callback.onResult(true);
                }
                return false;
            }
        });
    }
    /**
     * The inner views are exposed so callers can style them or change them directly.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public View getViewPlaceHolder() {
        return placeholderView;
    }
}
