// Stand-in for the vendor CV SDK's error-log proxy: collects the SDK's error reports in memory.
package cvsdk.center;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorLogProxy {
    public final CVCenter center;
    public final List<String> errors = new CopyOnWriteArrayList<>();

    public ErrorLogProxy(CVCenter center) {
        this.center = center;
    }

    public void log(String error) {
        errors.add(error);
    }
}
