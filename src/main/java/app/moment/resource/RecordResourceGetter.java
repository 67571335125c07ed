package app.moment.resource;

/**
 * <b>RecordResourceGetter</b>
 * 录制页资源提供者
 */
public interface RecordResourceGetter {

}
