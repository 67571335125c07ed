/*
 * Runnable that forwards a callback to the owning host's listener, cast to Recorder.HostListener,
 * and does nothing when no listener is set.
 */
package face.process;

import face.recorder.Recorder;

public class CallbackRunner implements Runnable {
    public final ProcessorHost owner;

    public CallbackRunner(ProcessorHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        ProcessorHost.Listener listener = owner.listener;
        if (listener != null) {
            ((Recorder.HostListener) listener).onCallback();
        }
    }
}
