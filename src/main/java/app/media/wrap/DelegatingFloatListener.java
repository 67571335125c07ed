/*
 * Passes CompressCallback progress values and finish events on to a wrapped delegate. A null
 * delegate makes both calls do nothing, so callers need no null checks of their own.
 */
package app.media.wrap;

import media.imagemovie.callback.CompressCallback;

public final class DelegatingFloatListener implements CompressCallback {
    public final CompressCallback delegate;

    public DelegatingFloatListener(CompressCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onProgress(float v) {
        if (this.delegate != null) {
            this.delegate.onProgress(v);
        }
    }

    @Override
    public final void onFinish() {
        if (this.delegate != null) {
            this.delegate.onFinish();
        }
    }
}
