// Stand-in for the vendor CV SDK's model manager (no download: knows the model files registered with it).
package media.model.manager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();

    /** Known models by name; modelInfos names the same map. */
    public final Map<String, ModelInfo> models = new ConcurrentHashMap<>();
    public final Map<String, ModelInfo> modelInfos = models;

    private ModelManager() {
    }

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    public void register(String name, File file) {
        models.put(name, new ModelInfo(name, file.getAbsolutePath()));
    }

    /** The model's file, or null when it is unknown. */
    public File resolveFile(ModelInfo info) {
        return info == null || info.path == null ? null : new File(info.path);
    }

    public File getModelFile(String name) {
        return resolveFile(models.get(name));
    }

    public static class ModelInfo {
        public final String name;
        public final String path;

        public ModelInfo(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }
}
