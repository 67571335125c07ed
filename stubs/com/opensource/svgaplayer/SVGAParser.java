// Stand-in for SVGAPlayer's file parser (JitPack library, not on Maven Central): it reads an asset's size, frame rate and
// frame count from a zip file's movie.spec JSON; other content gives an entity of size 0.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        default void onError() {
        }
    }

    public static final class Companion {
        private static final SVGAParser SHARED = new SVGAParser(null);

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Parses an asset in the background and answers on the main thread. */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        Context ctx = context;
        if (ctx == null) {
            mainHandler.post(callback::onError);
            return;
        }
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = ctx.getAssets().open(name)) {
                entity = parse(in);
            } catch (IOException | RuntimeException e) {
                mainHandler.post(callback::onError);
                return;
            }
            mainHandler.post(() -> callback.onComplete(entity));
        });
    }

    /**
     * Only a zip's movie.spec JSON is read in this stub, so the entity has just its size, frame
     * rate and frame count, with no sprites, images or audio; SVGAPlayer also parses the
     * zlib-compressed protobuf format, which here falls through to the size-0 entity below.
     */
    private static SVGAVideoEntity parse(InputStream in) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if ("movie.spec".equals(entry.getName())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    JSONObject movie = new JSONObject(out.toString("UTF-8")).getJSONObject("movie");
                    JSONObject viewBox = movie.optJSONObject("viewBox");
                    SVGARect size = viewBox == null ? new SVGARect(0, 0)
                            : new SVGARect(viewBox.optDouble("width", 0), viewBox.optDouble("height", 0));
                    return new SVGAVideoEntity(size, movie.optInt("fps", 20), movie.optInt("frames", 0));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return new SVGAVideoEntity(new SVGARect(0, 0), 20, 0);
    }
}
