// Stand-in for the backend's IM endpoints: the IM login token, chat image/voice upload, chat partners' profiles, users to invite, group base info, joining a group.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.ok;

/** The IM client logs in with the token issued here; groups are the ones Groups.java keeps. */
final class IM {
    private IM() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/im/index/token", call -> {
            State.User user = call.needUser();
            String token = state.imTokens.get(user.uid);
            if (token == null) {
                token = "im" + state.newId();
                state.imTokens.put(user.uid, token);
            }
            return map("token", token);
        });
        server.route("/v1/im/upload/resource", call -> {
            call.needUser();
            StubServer.Upload upload = call.files.get("resource");
            if (upload == null || upload.bytes.length == 0) {
                throw new ApiError(40003, "没有收到文件");
            }
            String guid = state.saveImage(upload.bytes);
            return map("guid", guid, "url", server.imageUrl(guid));
        });
        server.route("/v1/im/user/simpleProfile", call -> {
            call.needUser();
            State.User u = state.users.get(call.need("uid"));
            if (u == null) {
                throw new ApiError(40402, "用户不存在");
            }
            Map<String, Object> profile = Social.user(server, u, call.user);
            profile.putAll(Social.blacks(state, call.user, u.uid));
            return profile;
        });
        server.route("/v1/im/index/inviteList", call -> {
            State.User user = call.needUser();
            State.Group g = state.groups.get(call.field("gid"));
            List<State.User> found = new ArrayList<>();
            for (String uid : state.follows.getOrDefault(user.uid, Set.of())) {
                State.User u = state.users.get(uid);
                if (u != null && (g == null || !g.members.contains(uid)) && (u.nickName == null ? "" : u.nickName).contains(call.field("keyword"))) {
                    found.add(u);
                }
            }
            int start = call.intField("start", 0) * Feeds.PAGE;
            List<Object> list = new ArrayList<>();
            for (State.User u : Feeds.page(found, start)) {
                list.add(Social.user(server, u, user));
            }
            return map("is_remain", start + list.size() < found.size(), "list", list);
        });
        server.route("/v1/im/group/baseInfo", call -> base(server, group(state, call), call.needUser()));
        server.route("/v1/im/group/join", call -> {
            State.Group g = group(state, call);
            g.members.add(call.needUser().uid);
            return base(server, g, call.user);
        });
        server.route("/v1/im/group/newUserReport", call -> {
            State.Group g = group(state, call);
            if (!g.members.contains(call.needUser().uid)) {
                throw new ApiError(40403, "你不在该群聊中");
            }
            return ok();
        });
    }

    private static State.Group group(State state, Call call) throws ApiError {
        State.Group g = state.groups.get(call.need("gid"));
        if (g == null) {
            throw new ApiError(40404, "群聊不存在");
        }
        return g;
    }

    /** The group as GroupBaseInfoEntity reads it, for the viewer. */
    private static Map<String, Object> base(StubServer server, State.Group g, State.User viewer) {
        List<Object> avatars = new ArrayList<>();
        for (String uid : g.members) {
            State.User u = server.state.users.get(uid);
            if (avatars.size() < 9 && u != null) {
                avatars.add(Social.avatar(server, u));
            }
        }
        return map("gid", g.gid, "nickName", g.name, "desc", g.announcement, "avatars", avatars, "userNum", g.members.size(),
                "inGroup", g.members.contains(viewer.uid), "ignoreMessageAlert", g.muted.contains(viewer.uid), "type", 0);
    }
}
