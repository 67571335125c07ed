// Stand-in for the app's backend (the https://*.example hosts): an HTTP server on 127.0.0.1 over shared in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend, started in-process. Every base URL the app builds is read from the system
 * property {@link #PROPERTY}; start() points it here. Answers are the app's response wrapper:
 * {"ec": 0 or an error number, "em": message, "timestamp": seconds, "data": ..., "extra": ...}.
 */
public final class StubServer {
    public static final String PROPERTY = "pott.baseUrl";
    /** Where the app loads images named by guid (ImageLoader's setting); /img/ serves them. */
    public static final String IMAGE_PROPERTY = "pott.image.base";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final State state = new State();
    final Map<String, Handler> routes = new HashMap<>();
    /** Plain files (no answer wrapper) under a path prefix: prefix -> the file of the rest of the path, null when none. */
    final Map<String, java.util.function.Function<String, byte[]>> fileRoutes = new HashMap<>();
    private HttpServer http;
    private String baseUrl;

    /** One endpoint: returns the "data" of the answer, or throws ApiError for an error answer. */
    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An error answer: ec and em of the wrapper. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Binds 127.0.0.1 and sets the property to this server. The port of an earlier start in this
     * process is taken again when free, because the app keeps its Retrofit clients in statics.
     */
    public static StubServer start() {
        StubServer server = new StubServer();
        Account.register(server);
        Camera.register(server);
        Feeds.register(server);
        Social.register(server);
        Labels.register(server);
        Places.register(server);
        Comments.register(server);
        Notify.register(server);
        Groups.register(server);
        MapShare.register(server);
        Recommend.register(server);
        Visits.register(server);
        Users.register(server);
        Reports.register(server);
        Friends.register(server);
        Regions.register(server);
        Inventory.register(server);
        IM.register(server);
        Badges.register(server);
        Updates.register(server);
        Settings.register(server);
        Locations.register(server);
        Media.register(server);
        Discover.register(server);
        ShareCards.register(server);
        UsageLogs.register(server);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        String previous = System.getProperty(PROPERTY, "");
        int port = previous.startsWith("http://127.0.0.1:") ? Integer.parseInt(previous.substring(17)) : 0;
        try {
            try {
                server.http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            } catch (IOException taken) {
                server.http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind 127.0.0.1", e);
        }
        server.http.createContext("/", server::serve);
        server.http.start();
        server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort();
        System.setProperty(PROPERTY, server.baseUrl);
        System.setProperty(IMAGE_PROPERTY, server.baseUrl + "/img/");
        return server;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The URL the app loads an uploaded image from. */
    String imageUrl(String imageId) {
        return imageId == null ? "" : baseUrl + "/img/" + imageId;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // Retrofit resolves "/v1/.." and "v1/.." alike; the auth log URL has a double slash.
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/img/")) {
                byte[] image;
                synchronized (state) {
                    image = state.images.get(path.substring(5));
                }
                send(exchange, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
                return;
            }
            for (Map.Entry<String, java.util.function.Function<String, byte[]>> files : fileRoutes.entrySet()) {
                if (path.startsWith(files.getKey())) {
                    byte[] file;
                    synchronized (state) {
                        file = files.getValue().apply(path.substring(files.getKey().length()));
                    }
                    send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                    return;
                }
            }
            JsonObject answer = new JsonObject();
            Call call = new Call(this, exchange, path);
            Object data = null;
            int code = 0;
            String message = "";
            try {
                Handler handler = routes.get(path);
                if (handler == null) {
                    throw new ApiError(40400, "unknown endpoint " + path);
                }
                synchronized (state) {
                    call.session = state.sessionOf(call.sessionCandidates());
                    call.user = call.session == null ? null : state.users.get(state.sessions.get(call.session));
                    data = handler.handle(call);
                }
            } catch (ApiError e) {
                code = e.code;
                message = e.getMessage();
            }
            answer.addProperty("ec", code);
            answer.addProperty("em", call.message == null ? message : call.message);
            answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
            answer.add("data", GSON.toJsonTree(data));
            if (call.extra != null) {
                answer.addProperty("extra", call.extra);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file part of a multipart request. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * One request as the app sends it: query string, form fields (@Field/@FieldMap), multipart
     * text parts and files (@Part), or a JSON body, all read into fields by name.
     */
    static final class Call {
        final StubServer server;
        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> fields = new LinkedHashMap<>();
        /** A list field's items ("name[]", one pair per item), each as sent. */
        final Map<String, List<String>> lists = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        /** The session token the client sent and its user; null when none. */
        String session;
        State.User user;
        /** The wrapper's "extra" value, when a handler sets one. */
        String extra;
        /** The wrapper's "em" value of a success, when a handler sets one. */
        String message;

        Call(StubServer server, HttpExchange exchange, String path) throws IOException {
            this.server = server;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.headers = exchange.getRequestHeaders();
            readForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(headers.getFirst("Content-Type")).toLowerCase();
            if (type.startsWith("multipart/")) {
                readMultipart(body, headers.getFirst("Content-Type"));
            } else if (type.contains("json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (body.length > 0) {
                readForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }

        /** A field the endpoint cannot do without. */
        String need(String name) throws ApiError {
            String value = field(name);
            if (value.isEmpty()) {
                throw new ApiError(40001, "缺少参数 " + name);
            }
            return value;
        }

        int intField(String name, int fallback) {
            try {
                return Integer.parseInt(field(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        State.User needUser() throws ApiError {
            if (user == null) {
                throw new ApiError(40101, "请先登录");
            }
            return user;
        }

        /**
         * Every value that may carry the session token: header values (cookies split into their
         * parts) and fields. The token's header name is the client's choice, so all are looked at.
         */
        List<String> sessionCandidates() {
            List<String> values = new ArrayList<>(fields.values());
            for (List<String> headerValues : headers.values()) {
                for (String value : headerValues) {
                    for (String part : value.split("[;,]")) {
                        values.add(part.trim());
                        values.add(part.substring(part.indexOf('=') + 1).trim());
                    }
                }
            }
            return values;
        }

        private void readForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                String name = URLDecoder.decode(key, StandardCharsets.UTF_8);
                // a list field ("name[]", one pair per item) is kept as its items joined by commas
                fields.merge(name, URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> name.endsWith("[]") ? a + "," + b : b);
                if (name.endsWith("[]")) {
                    lists.computeIfAbsent(name, k -> new ArrayList<>()).add(URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        private void readMultipart(byte[] body, String contentType) {
            String boundary = null;
            for (String param : contentType.split(";")) {
                param = param.trim();
                if (param.startsWith("boundary=")) {
                    boundary = param.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length;
                if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                    break;
                }
                partStart += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, partStart);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String partHeaders = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = headerParam(partHeaders, "name");
                String fileName = headerParam(partHeaders, "filename");
                if (name != null) {
                    if (fileName != null) {
                        String partType = "application/octet-stream";
                        for (String line : partHeaders.split("\r\n")) {
                            if (line.toLowerCase().startsWith("content-type:")) {
                                partType = line.substring(13).trim();
                            }
                        }
                        files.put(name, new Upload(fileName, partType, content));
                    } else {
                        fields.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                start = next;
            }
        }

        private static String headerParam(String partHeaders, String param) {
            Matcher m = Pattern.compile("(?i)[; ]" + param + "=\"([^\"]*)\"").matcher(partHeaders);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
