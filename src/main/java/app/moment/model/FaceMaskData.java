/*
 * Carries a version number, a list of FaceEntry items and a path string. ResourceLoader compares
 * this version with a stored preference and copies a config file to this path.
 */
package app.moment.model;

import java.util.ArrayList;
import java.util.List;

public class FaceMaskData {
    public int version;
    public List<FaceEntry> faces;
    public String path;

    /**
     * The assets_delta argument becomes path, and haveExtraVedioMask is not kept.
     */
    public FaceMaskData(int version, ArrayList<FaceEntry> faces, String assets_delta, boolean haveExtraVedioMask) {
        this.version = version;
        this.faces = faces;
        this.path = assets_delta;
    }

    public String getPath() {
        return path;
    }
}
