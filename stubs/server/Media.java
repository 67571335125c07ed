// Stand-in for the backend's media resources: the map share video's resource bundle.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Account.map;

/** The bundle in State.videoSource, zipped under video_resource.bundle/ as /video/source/<version>.zip. */
final class Media {
    private Media() {
    }

    static void register(StubServer server) {
        State state = server.state;
        // VideoConfigBean: the bundle's URL, which changes with its content; empty when none is offered.
        server.route("/v1/video/source/douYin", call ->
                map("sourceUrl", state.videoSource.isEmpty() ? "" : server.baseUrl() + "/video/source/" + version(state) + ".zip"));
        server.fileRoutes.put("/video/source/", name -> name.equals(version(state) + ".zip") ? zip(state.videoSource) : null);
    }

    private static String version(State state) {
        int hash = 0;
        for (Map.Entry<String, byte[]> file : state.videoSource.entrySet()) {
            hash = 31 * hash + file.getKey().hashCode() * 17 + Arrays.hashCode(file.getValue());
        }
        return Integer.toHexString(hash);
    }

    private static byte[] zip(Map<String, byte[]> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                out.putNextEntry(new ZipEntry("video_resource.bundle/" + file.getKey()));
                out.write(file.getValue());
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
