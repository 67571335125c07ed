/*
 * Asynchronous loader for FaceMaskData, whose holder class lazily creates a shared
 * FaceConfigLoader.
 */
package app.camera.facetip;

import app.moment.facepanel.AsyncLoader;
import app.moment.model.FaceMaskData;

public class FaceConfigManager extends AsyncLoader<FaceMaskData> {

    public static class ConfigHolder {
        public static final FaceConfigLoader instance = new FaceConfigLoader();
    }


}
