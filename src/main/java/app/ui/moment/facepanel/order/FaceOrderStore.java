package app.ui.moment.facepanel.order;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Properties;

import app.camera.facetip.FaceFileUtils;

/**
 * The order of the "my faces" category, kept in the faces folder's my_faces_orders file as a
 * Properties file mapping face id to its position (read back by MyFacesListener).
 */
public final class FaceOrderStore {
    public static final String FILE_NAME = "my_faces_orders";

    private FaceOrderStore() {
    }

    /** Replaces the saved order with ids, first id at position 0. */
    public static synchronized boolean save(List<String> ids) {
        Properties properties = new Properties();
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            if (id != null) {
                properties.setProperty(id, String.valueOf(i));
            }
        }
        File file = new File(FaceFileUtils.getFacesRootDir(), FILE_NAME);
        try (Writer writer = new FileWriter(file)) {
            properties.store(writer, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
