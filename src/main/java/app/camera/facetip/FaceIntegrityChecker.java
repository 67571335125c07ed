/*
 * Decides whether a face folder still matches the LM snapshot that
 * FaceResourceManager.writeIntegrity writes after a download. The folder must not be empty and
 * must hold a non-empty LM JSON file whose dir value equals the folder's modification time. It
 * must also have exactly as many subdirectories as LM has other keys, each key naming an existing
 * subdirectory with the recorded modification time. Any mismatch or exception returns false.
 */
package app.camera.facetip;

import android.text.TextUtils;

import app.common.util.FileUtils;

import com.galravan.mdlog.MDLog;
import com.mm.recorduisdk.bean.MomentFace;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public class FaceIntegrityChecker {

    public MomentFace face;

    public FaceIntegrityChecker(MomentFace face) {
        this.face = face;
    }

    /**
     * 校验完整性
     */
    public boolean check() {
        MDLog.e("MomoVideoSDK","--->完整性校验<----");
        boolean valid = false;
        File file = FaceFileUtils.getFaceDir(face);
        if(file != null && file.listFiles() != null && file.listFiles().length>0){
            File LMFile = new File(file, "LM");
            if (LMFile.exists() && LMFile.length() > 0) {
                try {
                    String json = FileUtils.readFile(LMFile);
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jObj = new JSONObject(json);
                        // Adding or deleting an entry in the folder changes its time, so the
                        // folder then fails this test.
                        if (jObj.optLong("dir") == file.lastModified()) {
                            jObj.remove("dir");
                            int fSize = jObj.length();
                            File subDirs[] = file.listFiles(FaceFileUtils.DIR_FILTER);
                            int tSize = subDirs == null ? 0 : subDirs.length;
                            // Example: LM {"dir":12000,"a":5000} passes for a folder timed 12000
                            // that has one subdirectory a timed 5000; a second subdirectory makes
                            // the counts 1 and 2, and the check fails.
                            if (fSize == tSize) {
                                // When no subdirectories are recorded and none are present, the
                                // folder counts as intact.
                                if (fSize == 0 && tSize == fSize) {
                                    valid = true;
                                } else {
                                    Iterator<String> it = jObj.keys();
                                    boolean validGuard = true;
                                    String key = null;
                                    File subDir = null;
                                    while (it.hasNext()) {
                                        key = it.next();
                                        subDir = new File(file, key);
                                        if (subDir.exists() && subDir.isDirectory() && jObj.optLong(key) == subDir.lastModified()) {
                                            continue;
                                        } else {
                                            validGuard = false;
                                            break;
                                        }
                                    }
                                    valid = validGuard;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        }

        return valid;
    }

}
