// Stand-in for the vendor video SDK's pitch-shift callback: tells the edit processor its shifter is done.
package media.imagemovie.player;

public class PitchShiftCallback {
    public final EditProcessor processor;

    public PitchShiftCallback(EditProcessor processor) {
        this.processor = processor;
    }

    public void onFinished() {
        processor.pitchShifter = null;
    }
}
