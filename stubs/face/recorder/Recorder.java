// Stand-in for the vendor media SDK's recorder (no recording here): only the host listener type its callers name.
package face.recorder;

import face.process.ProcessorHost;

public class Recorder {
    /** Hears the processor host's callback. */
    public interface HostListener extends ProcessorHost.Listener {
        void onCallback();
    }
}
