// Stand-in for the backend's find-friends endpoints: users recommended to follow (also those related to a followed user), today's recommended photos, the address book upload and its matches.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static server.Account.map;
import static server.Account.ok;

/**
 * Recommended are the users the caller does not follow yet, the most photos first; the address
 * book a user uploads is kept, and its numbers are matched against the accounts' phones.
 */
final class Friends {
    private Friends() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/user/recommendV2/list", call -> {
            State.User viewer = call.needUser();
            List<State.User> candidates = notFollowed(state, viewer, u -> true);
            int start = call.intField("start", 0);
            List<Object> list = new ArrayList<>();
            for (State.User u : Feeds.page(candidates, start)) {
                list.add(recUser(server, u, viewer));
            }
            return Feeds.paged(list, start, candidates.size());
        });
        followTab(server);
        // --- users offered after a follow and their sideways load-more (topic: the followed user), today's recommended photos ---
        server.route("/v1/user/recommendV2/followRelated", call -> {
            State.User target = Feeds.target(state, call);
            Map<String, Object> page = related(server, call.needUser(), target, 0);
            page.put("title", "与" + target.nickName + "相关的人");
            return page;
        });
        server.route("/v1/user/recommendV2/loadMore", call -> {
            State.User target = state.users.get(call.field("topic"));
            return target == null ? Feeds.paged(List.of(), 0, 0) : related(server, call.needUser(), target, call.intField("start", 0));
        });
        server.route("/v1/notify/recommend/feedList", call -> {
            // the most liked public photos of others; the list renews at the next midnight (seconds)
            State.User viewer = call.needUser();
            Map<String, Object> page = Feeds.page(server, call, p -> !p.uid.equals(viewer.uid),
                    Comparator.comparingInt((State.Photo p) -> -p.likers.size()).thenComparing(Feeds.NEWEST));
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 24);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            page.put("nextTime", midnight.getTimeInMillis() / 1000);
            return page;
        });
        // --- end ---
        server.route("/v1/account/addressbook/upload", call -> {
            // phone[] and desc[] come as lists in the same order: the n-th name is the n-th number's (a name may hold a comma)
            call.need("phone[]");
            List<String> phones = call.lists.get("phone[]");
            List<String> names = call.lists.getOrDefault("desc[]", List.of());
            Map<String, String> book = state.addressBooks.computeIfAbsent(call.needUser().uid, k -> new LinkedHashMap<>());
            for (int i = 0; i < phones.size(); i++) {
                book.put(phones.get(i).trim(), i < names.size() ? names.get(i) : "");
            }
            return ok();
        });
        server.route("/v1/account/addressbook/userList", call -> {
            State.User viewer = call.needUser();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : state.addressBooks.getOrDefault(viewer.uid, Map.of()).entrySet()) {
                String phone = e.getKey().replaceAll("[\\s-]", "").replaceFirst("^\\+86", "");
                State.User u = state.userByPhone("86", phone);
                if (u != null && u != viewer) {
                    Map<String, Object> item = Social.user(server, u, viewer);
                    item.putAll(map("name", e.getValue(), "mobile", phone, "isRegister", true));
                    list.add(item);
                }
            }
            return list;
        });
    }

    /**
     * A page of the users the target follows and the target's fans that the viewer does not follow
     * yet; each carries the target as its topic, which the load-more sends back.
     */
    private static Map<String, Object> related(StubServer server, State.User viewer, State.User target, int start) {
        State state = server.state;
        Set<String> related = new LinkedHashSet<>(state.follows.getOrDefault(target.uid, Set.of()));
        for (Map.Entry<String, Set<String>> e : state.follows.entrySet()) {
            if (e.getValue().contains(target.uid)) {
                related.add(e.getKey());
            }
        }
        List<State.User> users = notFollowed(state, viewer, u -> related.contains(u.uid) && u != target);
        List<Object> list = new ArrayList<>();
        for (State.User u : Feeds.page(users, start)) {
            Map<String, Object> item = recUser(server, u, viewer);
            item.put("topic", target.uid);
            list.add(item);
        }
        return Feeds.paged(list, start, users.size());
    }

    /** A recommended user with up to three of their photos. */
    private static Map<String, Object> recUser(StubServer server, State.User u, State.User viewer) {
        Map<String, Object> item = Social.user(server, u, viewer);
        item.put("images", photos(server.state, u, viewer));
        return item;
    }

    /** The users that match and that the viewer does not follow yet, the most photos first. */
    private static List<State.User> notFollowed(State state, State.User viewer, Predicate<State.User> filter) {
        List<State.User> users = new ArrayList<>();
        for (State.User u : state.users.values()) {
            if (!u.uid.equals(viewer.uid) && (Social.relation(state, viewer, u.uid) & Social.FOLLOWING) == 0 && filter.test(u)) {
                users.add(u);
            }
        }
        users.sort((a, b) -> Feeds.photosOf(state, b.uid, viewer).size() - Feeds.photosOf(state, a.uid, viewer).size());
        return users;
    }

    // ---- The follow tab's recommended users (followFrame: the top strip; followFrameRecommendUser: the cards of a user
    // who follows nobody yet): the users the caller does not follow, the most photos first ----

    /** The user's latest three photos, as the recommendation rows show them. */
    private static List<Object> photos(State state, State.User u, State.User viewer) {
        List<Object> images = new ArrayList<>();
        for (State.Photo p : Feeds.photosOf(state, u.uid, viewer)) {
            if (!p.images.isEmpty() && images.size() < 3) {
                Map<String, Object> first = p.images.get(0);
                images.add(map("feedid", p.feedid, "guid", first.get("guid"), "ht", String.valueOf(first.get("ht")),
                        "wt", String.valueOf(first.get("wt"))));
            }
        }
        return images;
    }

    /** A card's user: the card reads the gender the user set and the online status as words. */
    private static Map<String, Object> card(StubServer server, State.User u, State.User viewer) {
        Map<String, Object> user = Social.user(server, u, viewer);
        user.put("gender", "1".equals(u.gender) ? "男" : "2".equals(u.gender) ? "女" : "");
        // online from the app's start until it is left; then how long ago it was left
        long away = Account.now() - u.lastLeave;
        user.put("onlineStatus", u.lastStartup > u.lastLeave ? "在线" : u.lastLeave == 0 ? "离线" : away < 3_600_000L
                ? away / 60_000 + "分钟前在线" : away < 86_400_000L ? away / 3_600_000 + "小时前在线" : away / 86_400_000 + "天前在线");
        return user;
    }

    private static void followTab(StubServer server) {
        State state = server.state;
        server.route("/v1/user/recommendV2/followFrame", call -> {
            State.User viewer = call.needUser();
            List<State.User> candidates = notFollowed(state, viewer, u -> true);
            List<Object> list = new ArrayList<>();
            for (State.User u : Feeds.page(candidates, 0)) {
                list.add(recUser(server, u, viewer));
            }
            return map("title", "为你推荐", "list", list, "is_remain", false, "nextStart", list.size());
        });
        server.route("/v1/user/recommendV2/followFrameRecommendUser", call -> {
            State.User viewer = call.needUser();
            List<Object> users = new ArrayList<>();
            for (State.User u : Feeds.page(notFollowed(state, viewer, u -> true), 0)) {
                users.add(map("user", card(server, u, viewer), "feedsList", photos(state, u, viewer),
                        "feedLabels", List.of(), "userLabels", List.of()));
            }
            List<Object> groups = users.isEmpty() ? List.of()
                    : List.of(map("title", "推荐关注", "topic", "", "is_remain", false, "list", users));
            return map("is_remain", false, "list", groups);
        });
    }
}
