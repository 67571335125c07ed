/*
 * Passes each ActionTask event (step count, completion and message) on to a wrapped delegate. A
 * null delegate turns every event into a no-op, so callers can wrap a listener that may be missing
 * without checking it themselves.
 */
package app.media.wrap;

import media.imagemovie.callback.ActionTask;

public final class DelegatingCallback implements ActionTask {

    public final ActionTask delegate;

    public DelegatingCallback(ActionTask delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onStep(int step) {
        if (this.delegate != null) {
            this.delegate.onStep(step);
        }
    }

    @Override
    public final void onDone() {
        if (this.delegate != null) {
            this.delegate.onDone();
        }
    }

    @Override
    public final void onMessage(String message) {
        if (this.delegate != null) {
            this.delegate.onMessage(message);
        }
    }
}
