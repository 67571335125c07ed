// Stand-in for the backend's IM group endpoints: create, invite, info, members, rename, announcement, mute, kick out, quit.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.now;
import static server.Account.ok;

/** Group chats: the first member is the owner, who alone may kick out and set the announcement, and whose leaving closes the group. */
final class Groups {
    private Groups() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/im/group/create", call -> {
            State.User user = call.needUser();
            State.Group g = new State.Group();
            g.gid = "g" + state.newId();
            g.name = call.field("name");
            g.members.add(user.uid);
            g.members.addAll(users(state, call));
            state.groups.put(g.gid, g);
            // the app reads the new group's id from the reply's message
            call.message = g.gid;
            return map("gid", g.gid);
        });
        server.route("/v1/im/group/multiJoin", call -> {
            State.Group g = member(state, call);
            g.members.addAll(users(state, call));
            return ok();
        });
        server.route("/v1/user/share/quickShare", call -> quickShare(server, call));
        // --- share to a user: the viewer's friends, follows and fans by sections, and a search over users and groups ---
        server.route("/v1/user/share/recommendV2", call -> {
            State.User user = call.needUser();
            String keyword = call.field("keyword").trim().toLowerCase(java.util.Locale.ROOT);
            if (keyword.isEmpty()) {
                return shareSections(server, user, 0);
            }
            List<String> related = shareRelated(state, user);
            List<Object> friends = new ArrayList<>();
            List<Object> others = new ArrayList<>();
            for (State.User u : state.users.values()) {
                if (u != user && (u.uid.equals(keyword) || u.nickName != null && u.nickName.toLowerCase(java.util.Locale.ROOT).contains(keyword))) {
                    (related.contains(u.uid) ? friends : others).add(shareUser(server, u));
                }
            }
            List<Object> list = new ArrayList<>();
            for (Object[] section : new Object[][]{{"联系人", friends}, {"更多用户", others}}) {
                if (!((List<?>) section[1]).isEmpty()) {
                    list.add(map((String) section[0], section[1]));
                }
            }
            List<Object> groups = new ArrayList<>();
            for (Object g : (List<?>) ((Map<?, ?>) quickShare(server, call)).get("list")) {
                Map<?, ?> item = (Map<?, ?>) g;
                if (Boolean.TRUE.equals(item.get("isGroup")) && String.valueOf(item.get("nickName")).toLowerCase(java.util.Locale.ROOT).contains(keyword)) {
                    groups.add(item);
                }
            }
            return map("is_remain", false, "list", list, "groupList", groups);
        });
        server.route("/v1/user/share/getMoreV2", call -> shareSections(server, call.needUser(), call.intField("page", 1)));
        // --- end share to a user ---
        server.route("/v1/im/group/info", call -> info(server, member(state, call), call.user, 0));
        server.route("/v1/im/group/userList", call -> {
            State.Group g = member(state, call);
            return paged(members(server, g, call.user, "", call.intField("start", 0)), call.intField("start", 0), g.members.size());
        });
        server.route("/v1/im/group/search", call -> {
            State.Group g = member(state, call);
            String keyword = call.field("keyword");
            int start = call.intField("start", 0);
            List<Object> found = members(server, g, call.user, keyword, start);
            Map<String, Object> result = info(server, g, call.user, start);
            result.put("list", found);
            return result;
        });
        server.route("/v1/im/group/modifyName", call -> {
            member(state, call).name = call.need("name");
            return ok();
        });
        server.route("/v1/im/group/notifySwitch", call -> {
            State.Group g = member(state, call);
            if (call.intField("ignoreMessageAlert", 0) == 1) {
                g.muted.add(call.user.uid);
            } else {
                g.muted.remove(call.user.uid);
            }
            return ok();
        });
        server.route("/v1/im/group/modifyAnnouncement", call -> {
            State.Group g = owned(state, call);
            g.announcement = call.field("announcement");
            g.announcementBy = call.user.uid;
            return ok();
        });
        server.route("/v1/im/group/kickOut", call -> {
            State.Group g = owned(state, call);
            List<String> out = users(state, call);
            out.remove(call.user.uid);
            g.members.removeAll(out);
            g.muted.removeAll(out);
            return ok();
        });
        server.route("/v1/im/group/quit", call -> {
            State.Group g = member(state, call);
            boolean closes = owner(g).equals(call.user.uid);
            g.members.remove(call.user.uid);
            g.muted.remove(call.user.uid);
            // the owner's "delete and leave" closes the group for everyone
            if (closes || g.members.isEmpty()) {
                state.groups.remove(g.gid);
            }
            return ok();
        });
    }

    /**
     * The share sheet's quick targets: the caller's groups (but the one being shared), then the
     * users the caller follows.
     */
    /** Mutual follows first, then the users one follows, then one's fans. */
    private static List<String> shareRelated(State state, State.User user) {
        java.util.Set<String> following = state.follows.getOrDefault(user.uid, java.util.Set.of());
        List<String> mutual = new ArrayList<>();
        List<String> follows = new ArrayList<>();
        List<String> fans = new ArrayList<>();
        for (String uid : following) {
            (state.follows.getOrDefault(uid, java.util.Set.of()).contains(user.uid) ? mutual : follows).add(uid);
        }
        for (Map.Entry<String, java.util.Set<String>> e : state.follows.entrySet()) {
            if (e.getValue().contains(user.uid) && !following.contains(e.getKey())) {
                fans.add(e.getKey());
            }
        }
        mutual.addAll(follows);
        mutual.addAll(fans);
        mutual.removeIf(uid -> !state.users.containsKey(uid));
        return mutual;
    }

    /** Page number page of the users one shares to, as sections {title: [user...]}. */
    private static Map<String, Object> shareSections(StubServer server, State.User user, int page) {
        State state = server.state;
        List<String> related = shareRelated(state, user);
        Map<String, List<Object>> sections = new java.util.LinkedHashMap<>();
        for (String uid : Feeds.page(related, page * Feeds.PAGE)) {
            int relation = Social.relation(state, user, uid);
            String title = relation == (Social.FOLLOWING | Social.FAN) ? "互相关注" : relation == Social.FOLLOWING ? "我的关注" : "我的粉丝";
            sections.computeIfAbsent(title, k -> new ArrayList<>()).add(shareUser(server, state.users.get(uid)));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : sections.entrySet()) {
            list.add(map(e.getKey(), e.getValue()));
        }
        return map("is_remain", (page + 1) * Feeds.PAGE < related.size(), "list", list, "groupList", List.of());
    }

    private static Map<String, Object> shareUser(StubServer server, State.User u) {
        return map("targetId", u.uid, "isGroup", false, "isOfficial", false, "nickName", u.nickName,
                "avatars", List.of(Social.avatar(server, u)));
    }

    static Object quickShare(StubServer server, Call call) throws ApiError {
        State state = server.state;
        State.User user = call.needUser();
        List<Object> list = new ArrayList<>();
        for (State.Group g : state.groups.values()) {
            if (g.members.contains(user.uid) && !g.gid.equals(call.field("gid"))) {
                List<Object> avatars = new ArrayList<>();
                for (String uid : g.members) {
                    State.User u = state.users.get(uid);
                    if (avatars.size() < 4 && u != null) {
                        avatars.add(Social.avatar(server, u));
                    }
                }
                list.add(map("targetId", g.gid, "isGroup", true, "isOfficial", false, "nickName", g.name, "avatars", avatars));
            }
        }
        for (String uid : state.follows.getOrDefault(user.uid, java.util.Set.of())) {
            State.User u = state.users.get(uid);
            if (u != null) {
                list.add(map("targetId", u.uid, "isGroup", false, "isOfficial", false, "nickName", u.nickName,
                        "avatars", List.of(Social.avatar(server, u))));
            }
        }
        return map("list", list);
    }

    /** The invites[] users that exist. */
    private static List<String> users(State state, Call call) {
        List<String> uids = new ArrayList<>();
        for (String uid : Arrays.asList(call.field("invites[]").split(","))) {
            if (state.users.containsKey(uid.trim()) && !uids.contains(uid.trim())) {
                uids.add(uid.trim());
            }
        }
        return uids;
    }

    /** The group asked for, when the caller is one of its members. */
    private static State.Group member(State state, Call call) throws ApiError {
        State.Group g = state.groups.get(call.need("gid"));
        if (g == null || !g.members.contains(call.needUser().uid)) {
            throw new ApiError(40403, "你不在该群聊中");
        }
        return g;
    }

    private static State.Group owned(State state, Call call) throws ApiError {
        State.Group g = member(state, call);
        if (!owner(g).equals(call.user.uid)) {
            throw new ApiError(40303, "只有群主才能操作");
        }
        return g;
    }

    private static String owner(State.Group g) {
        return g.members.iterator().next();
    }

    private static Map<String, Object> info(StubServer server, State.Group g, State.User viewer, int start) {
        boolean owner = owner(g).equals(viewer.uid);
        List<Object> avatars = new ArrayList<>();
        for (String uid : g.members) {
            State.User u = server.state.users.get(uid);
            if (avatars.size() < 9 && u != null) {
                avatars.add(Social.avatar(server, u));
            }
        }
        Map<String, Object> info = map("gid", g.gid, "groupName", g.name, "avatars", avatars, "userNum", g.members.size(),
                "type", 0, "creator", owner, "manager", owner, "addUser", true, "kickOut", owner && g.members.size() > 1);
        info.putAll(map("ignoreMessageAlert", g.muted.contains(viewer.uid), "quit", false, "announcement", g.announcement));
        // before the first announcement: an empty text by an empty editor
        Object editor = g.announcementBy == null ? null : Comments.author(server, g.announcementBy);
        info.put("announcementInfo", map("announcement", g.announcement,
                "announcementEditUser", editor == null ? map("uid", "", "nickName", "", "avatar", "") : editor));
        Map<String, Object> result = paged(members(server, g, viewer, "", start), start, g.members.size());
        result.put("info", info);
        return result;
    }

    private static Map<String, Object> paged(List<Object> list, int start, int total) {
        Map<String, Object> page = Feeds.paged(list, start, total);
        page.put("remain", page.get("isRemain"));
        return page;
    }

    /** A page of the members whose nickname holds the keyword, in joining order. */
    private static List<Object> members(StubServer server, State.Group g, State.User viewer, String keyword, int start) {
        List<State.User> all = new ArrayList<>();
        for (String uid : g.members) {
            State.User u = server.state.users.get(uid);
            if (u != null && (keyword.isEmpty() || u.nickName != null && u.nickName.contains(keyword))) {
                all.add(u);
            }
        }
        List<Object> list = new ArrayList<>();
        for (State.User u : Feeds.page(all, start)) {
            list.add(map("uid", u.uid, "nickName", u.nickName, "avatar", Social.avatar(server, u), "desc", u.introduction,
                    "introduction", u.introduction, "time", now() / 1000, "self", u.uid.equals(viewer.uid)));
        }
        return list;
    }
}
