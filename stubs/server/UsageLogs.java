// Stand-in for the backend's usage log endpoints: feed exposures, video plays and recommended users shown.
package server;

import static server.Account.map;
import static server.Account.now;
import static server.Account.ok;

/** Each upload is kept on the state's usage logs as it came. */
final class UsageLogs {
    private UsageLogs() {
    }

    static void register(StubServer server) {
        log(server, "/v1/feed/action/exposure", "ids");
        log(server, "/v1/feed/action/videoPlayInfo", "ids");
        log(server, "/v1/user/recommendV2/exposure", "uids");
    }

    private static void log(StubServer server, String path, String field) {
        server.route(path, call -> {
            String ids = call.need(field);
            server.state.usageLogs.add(map("path", path, "uid", call.user == null ? "" : call.user.uid, field, ids, "at", now()));
            return ok();
        });
    }
}
