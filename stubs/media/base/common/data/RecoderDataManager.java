// Stand-in for the vendor recorder SDK's statistics holder: the timings of the last recording.
package media.base.common.data;

public class RecoderDataManager {
    private static final RecoderDataManager INSTANCE = new RecoderDataManager();
    private final DotInfo dotInfo = new DotInfo();

    /** The timings reported with a recording. */
    public static class DotInfo {
        public long cameraEncoderTime;

        public void setCameraEncoderTime(long time) {
            cameraEncoderTime = time;
        }
    }

    public static RecoderDataManager getInstance() {
        return INSTANCE;
    }

    public DotInfo getRecoderDataDotInfo() {
        return dotInfo;
    }
}
