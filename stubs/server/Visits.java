// Stand-in for the backend's visitor endpoints: who looked at a profile, and the switch that keeps that list.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.StubServer.ApiError;

import static server.Account.ok;

/** Visits to a user's profile, newest first, kept while that user's visitor switch is on. */
final class Visits {
    private Visits() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/user/visitor/saveVisitor", call -> {
            State.User visitor = call.needUser();
            State.User visited = state.users.get(call.need("be_visit"));
            if (visited == null) {
                throw new ApiError(40401, "用户不存在");
            }
            if (visited.visitSwitch && !visited.uid.equals(visitor.uid)) {
                List<State.Visit> visits = state.visits.computeIfAbsent(visited.uid, k -> new ArrayList<>());
                visits.removeIf(v -> v.uid.equals(visitor.uid));
                State.Visit visit = new State.Visit();
                visit.uid = visitor.uid;
                visit.at = Account.now();
                visits.add(0, visit);
            }
            return ok();
        });
        server.route("/v1/user/visitor/visitorList", call -> {
            State.User user = call.needUser();
            List<State.Visit> visits = state.visits.getOrDefault(user.uid, List.of());
            int start = call.intField("start", 0);
            List<Object> list = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            for (State.Visit visit : Feeds.page(visits, start)) {
                State.User u = state.users.get(visit.uid);
                if (u != null) {
                    Map<String, Object> item = Social.user(server, u, user);
                    item.put("visitDay", day.format(new Date(visit.at)));
                    list.add(item);
                }
            }
            return Feeds.paged(list, start, visits.size());
        });
        // "switch": 2 on, 1 off; turning it off empties the list of visitors
        server.route("/v1/user/visitor/setVisitorSwitch", call -> {
            State.User user = call.needUser();
            user.visitSwitch = call.intField("switch", 2) == 2;
            if (!user.visitSwitch) {
                state.visits.remove(user.uid);
            }
            return ok();
        });
    }
}
