/*
 * Holds one statically registered RecordResourceGetter, which callers fetch through getInstance.
 */
package app.moment.resource;

/**
 * <b>RecordResourceProvider</b>
 * 录制页资源提供者的提供类
 */
public class RecordResourceProvider {
    public static RecordResourceGetter instance;

    public static RecordResourceGetter getInstance() {
        // Fails fast until some code assigns instance, so callers such as ResourceLoader must
        // expect this exception.
        if (instance == null) throw new IllegalStateException("need implements IRecordResourceGetter");
        return instance;
    }
}
