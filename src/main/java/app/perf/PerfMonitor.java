/*
 * Keeps timing samples for the detection and segmentation stages and a gesture counter with a text
 * buffer, with one shared instance held by a static holder.
 */
package app.perf;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class PerfMonitor {
  public interface PerfListener {
  }

  public class GestureStats {
    public GestureStats(String label) {
      // Field initializers have already run at this point, so these resets act on the freshly
      // created counter and buffer.
      counter.set(0);
      buffer.setLength(0);
    }

    public AtomicInteger counter = new AtomicInteger();
    public StringBuffer buffer = new StringBuffer();
  }

  public StageTimer expressDetect = new StageTimer("expressDetect");
  public StageTimer gestureDetect = new StageTimer("gestureDetect");

  public GestureStats gestureInfo = new GestureStats("gestureInfo");
  public StageTimer imageSegCost = new StageTimer("imageSegCost");

  public void reportLabel(String label) {
  }

  public void reportCount(int tag) {
  }

  public class StageTimer {
    public final Object lock = new Object();
    public long startTime = -1;
    public long count = 0;
    public long total = 0;

    public StageTimer(String name) {
    }

    // Adds one sample; the first sample sets the start time.
    public void record(long costMs) {
      // Holding lock keeps total and count in step when several threads record at once.
      synchronized (lock) {
        // A start time of -1 means no sample yet, so the clock is read only once; record(5) then
        // record(7) leaves total 12 and count 2.
        if (startTime == -1) {
          startTime = SystemClock.elapsedRealtime();
        }
        total += costMs;
        count++;
      }
    }
  }

  public static class SingletonHolder {
    public static PerfMonitor INSTANCE = new PerfMonitor(null);
  }

  public PerfMonitor(PerfListener listener) {
  }
}
