// Stand-in for the vendor media SDK's processor host (no processing here): holds the listener its callbacks go to.
package face.process;

public class ProcessorHost {
    /** A listener the host reports to. */
    public interface Listener {
    }

    public Listener listener;
}
