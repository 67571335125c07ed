package app.common.ui;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Loads only local files given by path; both display methods ignore width and height.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {


        // The path is wrapped in a file URI, so it must be a file path, not a web URL.
        Glide.b(activity)
                .a(activity)
                .a(Uri.fromFile(new File(path)))
                .a(R.drawable.default_image)
                .b(R.drawable.default_image)
                .a(DiskCacheStrategy.a)
                .a(imageView);

    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {

        // Unlike displayImage, no default_image drawable is passed here.
        Glide.b(activity)
                .a(activity)
                .a(Uri.fromFile(new File(path)))
                .a(DiskCacheStrategy.a)
                .a(imageView);

    }

    @Override
    public void clearMemoryCache() {

    }
}
