/*
 * Creates and fills views that display images. createView turns a view type into either no view
 * (for the two placeholder types) or a new subsampling scale image view. setUri and setFile then
 * load content only into the view kind they recognise and ignore any other view. isPlaceholderType
 * checks the same two codes, so callers can tell which types get a null view.
 */
package app.image.view.factory;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.pelrotia.pott.framework.bigimageviewer.subsamplingimage.SubsamplingScaleImageView;

import app.image.source.Source;

import java.io.File;

/**
 * view的工厂模式:一套代码,实现多种需求，如：预览
 */
public class ImageViewFactory {

    private static final int PLACEHOLDER_URI = 1;
    private static final int PLACEHOLDER_DRAWABLE = 2;

    public final View createView(Context context, int viewType, int position) {
        switch (viewType) {
            case PLACEHOLDER_URI:
            case PLACEHOLDER_DRAWABLE:
                // Placeholder types produce no view, so callers must handle the null return.
                return null;
            default:
                return new SubsamplingScaleImageView(context);
        }
    }

    public void setUri(View view, Uri uri) {
        if (view instanceof SubsamplingScaleImageView) {
            if (uri == null) {
                // A null uri is rejected here rather than being wrapped in a Source.
                throw new NullPointerException("Uri must not be null");
            }
            ((SubsamplingScaleImageView) view).setImage(new Source(uri));
        }
    }

    public View createImageView(Context context, ImageView.ScaleType scaleType) {
        ImageView imageView = new ImageView(context);
        // With a null scaleType the ImageView keeps its default scale type.
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
        return imageView;
    }

    public void setFile(View view, File file) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageURI(Uri.fromFile(file));
        }
    }

    public boolean isPlaceholderType(int viewType) {
        return viewType == PLACEHOLDER_URI || viewType == PLACEHOLDER_DRAWABLE;
    }

    public void reset() {}

    public void release() {}
}
