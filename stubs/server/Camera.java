// Stand-in for the backend's camera endpoints: the filter store's configuration.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Endpoints of the camera and photo editor, on the shared state. */
final class Camera {
    private Camera() {
    }

    static void register(StubServer server) {
        State state = server.state;
        // The manifest the filter store keeps: the catalog's filters and categories as they stand.
        server.route("/v1/camera/source/config", call -> {
            Map<String, Object> manifest = new LinkedHashMap<>();
            manifest.put("filters", new ArrayList<>(state.filters));
            manifest.put("category", new LinkedHashMap<>(state.filterCategories));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("manifest", manifest);
            return data;
        });
    }
}
