package media.imagemovie;

import effect.core.image.filter.process.VideoProcessor2;
import media.image.movie.render.base.RenderFrameListener;

/**
 * Hands the render worker's frames and the processor's errors back to the movie manager.
 */
public class WorkerListenerImpl implements RenderFrameListener, VideoProcessor2.ProcessErrorListener {
    public final ImageMovieManager worker;

    public WorkerListenerImpl(ImageMovieManager worker) {
        this.worker = worker;
    }

    @Override
    public void onProcessError(int code, String message) {
        worker.reportError("VideoProcessor", code, message);
    }
}
