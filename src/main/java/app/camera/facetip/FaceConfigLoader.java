/*
 * Parses the cached face configuration JSON in the faces root directory into FaceMaskData. The
 * file holds a version, a class array of categories and an items object that maps each category id
 * to its face array. Each category becomes a FaceEntry, and each of its faces takes that id as its
 * category. A parse error discards the whole result and returns null, as does a missing or invalid
 * file.
 */
package app.camera.facetip;

import android.text.TextUtils;
import android.util.Log;

import app.common.util.FileUtils;
import app.toolkit.crypto.HashHelper;
import app.moment.model.FaceEntry;
import app.moment.model.FaceMaskData;
import app.moment.model.ResourceLoader;

import com.mm.recorduisdk.bean.MomentFace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceConfigLoader extends ResourceLoader<FaceMaskData> {

    /**
     * The file on disk is named with the hash of this string, not with the string itself.
     */
    private static final String FACE_CONFIG_FILE_NAME = "moment_face_configs_v2";

    @Override
    public FaceMaskData readResource() {
        FaceMaskData maskData = null;
        File configFile = getConfigFile();
        if (FileUtils.isValidFile(configFile)) {
            try {
                List<MomentFace> list = new ArrayList<>();
                String json = FileUtils.readFile(configFile);
                JSONObject jObj = new JSONObject(json);
                // A missing version becomes -1, while a missing class or items key throws and
                // yields null.
                int version = jObj.optInt("version", -1);

                JSONArray jClassArray = jObj.getJSONArray("class");
                JSONObject jItemsObj = jObj.getJSONObject("items");
                ArrayList<FaceEntry> faceEntries = new ArrayList<>();
                int size = jClassArray.length();


                for (int i = 0; i < size; ++i) {
                    JSONObject jObject = jClassArray.getJSONObject(i);
                    FaceEntry entry = null;
                    if (jObject != null && jObject.has("id")) {
                        try {
                            entry = new FaceEntry();
                            entry.name = jObject.getString("id");
                            // getString throws when image_url or selected_image_url is absent, so
                            // such a category is dropped even though neither value is used.
                            String pic_url = jObject.getString("image_url");
                            String sec_pic_url = jObject.getString("selected_image_url");
                            entry.url = jObject.optString("name");
                        } catch (JSONException e) {
                            entry = null;
                        }
                    }

                    // A category with an empty id, or with no items array under the same id, is
                    // skipped instead of failing the load; for example, class id "hot" with no
                    // items.hot key adds nothing.
                    if (entry != null && !TextUtils.isEmpty(entry.name) && jItemsObj.has(entry.name)) {
                        JSONArray facesArray = jItemsObj.getJSONArray(entry.name);
                        ArrayList<MomentFace> faces = new ArrayList<>();
                        int size2 = facesArray.length();

                        for (int j = 0; j < size2; ++j) {
                            MomentFace face = MomentFace.fromJson(facesArray.getJSONObject(j));
                            // MomentFace.fromJson may return null for an entry, and that entry is
                            // left out of the list.
                            if (face != null) {
                                faces.add(face);

                                face.setCategoryId(entry.name);
                            }
                        }

                        entry.faceList = faces;

                        faceEntries.add(entry);
                    }
                }

                maskData =  new FaceMaskData(version,faceEntries,null,false);
            } catch (Exception e) {
                Log.e("FaceConfigLoader", "failed to read face config", e);
            }
        }
        return maskData;
    }

    /**
     * 获取FACE配置文件
     */
    public File getConfigFile() {
        return new File(FaceFileUtils.getFacesRootDir(), HashHelper.hash(FACE_CONFIG_FILE_NAME));
    }

}
