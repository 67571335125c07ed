package app.imaging.beauty;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;

import java.util.List;

import project.android.imageprocessing.FastImageGLTextureView;

/**
 * A photo editor: loads one picture into a GL view, applies beauty levels, preset filters and
 * overlays, and saves the result.
 */
public interface ImageProcessor {
    /**
     * Hears the end of a save: the photo editor reports onSaved or onSaveFailed, the filter
     * processor onProcessCompleted; each listener implements the calls of its processor.
     */
    interface ProcessCallback {
        default void onSaved(String path) {
        }

        default void onSaveFailed() {
        }

        default void onProcessCompleted(String filePath) {
        }
    }

    boolean loadImage(Context context, String pathToImage, FastImageGLTextureView textureView, String savePath);

    void replaceBitmap(String bitmapPath);

    void setBigEye(float level);

    void setThinFace(float level);

    void setSkinWhiten(float level);

    void setSkinBeauty(float skin, float whiten);

    void setPresetFilters(List<MMPresetFilter> filters);

    void applyFilter(int index, boolean forceUpdate, float intensity);

    void setFilterIntensity(float intensity);

    void addOverlay(Bitmap bitmap, Bitmap otherBitmap, int targetWidth, int targetHeight);

    void setSaveCallback(ProcessCallback callback);

    void release();
}
