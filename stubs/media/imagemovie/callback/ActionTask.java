// Stand-in for the vendor video SDK's processing callback: step progress in percent, completion and messages.
package media.imagemovie.callback;

public interface ActionTask {
    void onStep(int step);

    void onDone();

    void onMessage(String message);
}
