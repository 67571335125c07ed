/*
 * Single lazily created instance that finds the saved multipart-upload record for a file path
 * through AppGlobals.daoManager.
 */
package app.upload.multipart;

import com.pelrotia.pott.core.mine.data.MultiUploadRecord;

import app.jalnovan.main.feature.AppGlobals;

/**
 * 文件上传记录接口数据
 */
public class UploadRecordRepository {

    public static volatile UploadRecordRepository instance;

    /**
     * Double-checked locking: the volatile field and the second read inside the lock keep
     * concurrent first calls to one instance.
     */
    public static UploadRecordRepository getInstance() {
        UploadRecordRepository i = instance;
        if (null == i) {
            synchronized (UploadRecordRepository.class) {
                i = instance;
                if (null == i) {
                    i = new UploadRecordRepository();
                    instance = i;
                }
            }
        }
        return i;
    }

    public MultiUploadRecord loadRecord(String filePath) {
        // uploadFile treats a null result as no earlier upload for the path.
        MultiUploadRecord record = AppGlobals.daoManager.getRecordByPath(filePath);
        return record;
    }
}
