/*
 * Download listener that stops its downloader once a file download ends and, on success, decodes
 * the file at imagePath into a bitmap and shows it in the image view. On error it only cancels the
 * downloader and leaves the view as it was.
 */
package app.share.mapstyle.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.pelrotia.pott.core.share.mapStyle.view.ItemMapCardFragment;

import app.download.DownloadEvent;
import app.resource.cache.DownloadListener;
import app.resource.cache.download.Downloader;

public class MapCardImageCallback extends DownloadListener {

    public final Downloader loadingView;

    /** 图片路径 */
    public final String imagePath;

    /** 图片view */
    public final ImageView imageView;

    /**
     * The fragment argument is not stored; only the downloader, the path and the view are kept.
     */
    public MapCardImageCallback(ItemMapCardFragment mapCardFragment, Downloader loadingView,
                                String imagePath, ImageView imageView) {
        this.loadingView = loadingView;
        this.imagePath = imagePath;
        this.imageView = imageView;
    }

    @Override
    public void onComplete(DownloadEvent event) {
        loadingView.cancel();
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and passing null
        // on clears the image view.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onError(DownloadEvent event, Throwable throwable) {
        loadingView.cancel();
    }
}
