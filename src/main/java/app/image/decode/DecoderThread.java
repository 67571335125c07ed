/*
 * Background thread that grows the pool of a pooled Skia region decoder one decoder at a time.
 * Each pass rereads the pool and asks the decoder whether another one is allowed for the current
 * pool size and file length. If it is, the thread initialises one and logs how long the start
 * took. The thread ends when the pool is null, no further decoder is allowed, or a start throws.
 */
package app.image.decode;

import com.pelrotia.pott.framework.bigimageviewer.subsamplingimage.decoder.SkiaPooledImageRegionDecoder;

/**
 * Keeps starting decoders while the pooled decoder allows another one.
 */
public class DecoderThread extends Thread {
    public final SkiaPooledImageRegionDecoder decoder;

    public DecoderThread(SkiaPooledImageRegionDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void run() {
        while (true) {
            SkiaPooledImageRegionDecoder.DecoderPool pool = decoder.decoderPool;
            if (pool == null || !decoder.allowAdditionalDecoder(pool.size(), decoder.fileLength)) {
                return;
            }
            try {
                // The pool is read again because the field can become null after the check above;
                // the next pass then sees the null and returns.
                if (decoder.decoderPool != null) {
                    long start = System.currentTimeMillis();
                    decoder.debug("Starting decoder");
                    decoder.initialiseDecoder();
                    long end = System.currentTimeMillis();
                    decoder.debug("Started decoder, took " + (end - start) + "ms");
                }
            } catch (Exception e) {
                // A failed start is logged and no further decoders are started.
                decoder.debug("Failed to start decoder: " + e.getMessage());
                return;
            }
        }
    }
}
