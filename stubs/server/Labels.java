// Stand-in for the backend's label endpoints: search, create, subscribe, a label's page, a user's labels and the labels the user joined.
package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.ok;

/** Labels (topics) that posts carry; users subscribe to them. */
final class Labels {
    private Labels() {
    }

    /** The interests offered after registering. */
    static final String[] INTERESTS = {"旅行", "美食", "城市", "自然", "建筑", "人像", "夜景", "街拍"};

    static void register(StubServer server) {
        State state = server.state;
        for (String name : INTERESTS) {
            state.interests.put(String.valueOf(state.interests.size() + 1), name);
        }
        server.route("/v1/discovery/interest/list", call -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : state.interests.entrySet()) {
                list.add(map("id", e.getKey(), "name", e.getValue()));
            }
            return map("list", list);
        });
        server.route("/v1/discovery/interest/commit", call -> {
            // the picked interests as a JSON array of {id, name}
            Set<String> picked = new LinkedHashSet<>();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(call.need("interests")).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("id").getAsString();
                if (!state.interests.containsKey(id)) {
                    throw new ApiError(40402, "兴趣不存在");
                }
                picked.add(id);
            }
            state.userInterests.put(call.needUser().uid, picked);
            return ok();
        });
        StubServer.Handler search = call -> {
            String content = call.field("content").toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (State.Label label : state.labels.values()) {
                if (label.name.toLowerCase(Locale.ROOT).contains(content)) {
                    found.add(label(state, label, call.user));
                }
            }
            int start = call.intField("start", 0);
            // groups of labels under a title, as the pickers and the search tab parse them
            Map<String, Object> page = Feeds.paged(Feeds.page(found, start), start, found.size());
            page.put("list", List.of(map("标签", page.get("list"))));
            return page;
        };
        server.route("/v1/label/search/searchLabel", search);
        server.route("/v1/label/search/searchLabelFilterZeroV2", search);
        server.route("/v1/label/search/createLabel", call -> map("label_id", label(state, call.need("content"), call.needUser()).id));
        server.route("/v1/label/search/labelList", call -> {
            List<State.Label> labels = new ArrayList<>(state.labels.values());
            labels.sort((a, b) -> Long.compare(photos(state, b, null).size(), photos(state, a, null).size()));
            List<Object> list = new ArrayList<>();
            for (State.Label label : Feeds.page(labels, 0)) {
                list.add(label(state, label, call.user));
            }
            return List.of(map("热门标签", list));
        });
        server.route("/v1/label/sub/subLabel", call -> {
            find(state, call).subscribers.add(call.needUser().uid);
            return ok();
        });
        server.route("/v1/label/sub/unSubLabel", call -> {
            find(state, call).subscribers.remove(call.needUser().uid);
            return ok();
        });
        server.route("/v1/label/list/feedListByLabelId", call -> {
            String id = find(state, call).id;
            Set<String> hidden = call.user == null ? Set.of() : state.hiddenFeeds.getOrDefault(id + " " + call.user.uid, Set.of());
            return Feeds.page(server, call, p -> p.labelIds.contains(id) && !hidden.contains(p.feedid), "hot".equals(call.field("sort"))
                    ? Feeds.liked() : Feeds.NEWEST);
        });
        server.route("/v1/label/list/labelBaseInfo", call -> {
            State.Label label = find(state, call);
            Set<String> uploaders = new LinkedHashSet<>();
            for (State.Photo p : photos(state, label, call.user)) {
                uploaders.add(p.uid);
            }
            List<Object> users = new ArrayList<>();
            for (String uid : uploaders) {
                users.add(Comments.author(server, uid));
            }
            Map<String, Object> info = map("label_name", label.name, "label_type", "", "labelDesc", "", "icon", "",
                    "labelSubNum", String.valueOf(label.subscribers.size()),
                    "label_is_sub", call.user != null && label.subscribers.contains(call.user.uid));
            info.putAll(map("upload_photo_count", String.valueOf(photos(state, label, call.user).size()),
                    "upload_user_count", String.valueOf(uploaders.size()), "upload_user", users,
                    "label_create_user", Comments.author(server, label.creatorUid), "prize", prize(server, label)));
            if (label.type == 2) {
                info.putAll(map("collection_name", label.name, "collection_desc", "", "collection_bg", "", "collection_icon", ""));
            }
            return map("type", label.type, "base_info", info);
        });
        server.route("/v1/user/label/list", call -> {
            State.User user = Feeds.target(state, call);
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (State.Photo p : Feeds.photosOf(state, user.uid, call.user)) {
                for (String id : p.labelIds) {
                    State.Label label = state.labels.get(id);
                    if (label != null) {
                        Map<String, Object> g = groups.computeIfAbsent(id, k -> map("id", k, "name", label.name,
                                "guid", Feeds.guid(p), "photoNum", 0, "guids", new ArrayList<String>()));
                        g.merge("photoNum", 1, (a, b) -> (int) a + (int) b);
                        ((List<String>) g.get("guids")).add(Feeds.guid(p));
                    }
                }
            }
            int start = call.intField("start", 0);
            return Feeds.paged(Feeds.page(new ArrayList<>(groups.values()), start), start, groups.size());
        });
        server.route("/v1/user/label/labelFeeds", call -> {
            State.Label label = find(state, call);
            String uid = Feeds.target(state, call).uid;
            Map<String, Object> page = Feeds.page(server, call, p -> p.uid.equals(uid) && p.labelIds.contains(label.id), Feeds.NEWEST);
            List<?> list = (List<?>) page.get("list");
            page.putAll(map("id", label.id, "name", label.name, "cover", list.isEmpty() ? "" : ((Map<?, ?>) list.get(0)).get("guid"),
                    "photoNum", page.get("total"), "labelSubNum", label.subscribers.size(), "upload_user_count", 1));
            return page;
        });
        // The labels the user joined, latest first, as topic rows with their newest photos.
        server.route("/v1/label/user/joinList", call -> {
            State.User user = call.needUser();
            List<Object> joined = new ArrayList<>();
            for (State.Label label : state.labels.values()) {
                if (label.subscribers.contains(user.uid)) {
                    List<Object> images = new ArrayList<>();
                    List<State.Photo> photos = photos(state, label, user);
                    photos.sort(Feeds.NEWEST);
                    for (State.Photo p : photos.subList(0, Math.min(3, photos.size()))) {
                        Map<String, Object> first = p.images.get(0);
                        images.add(map("feedid", p.feedid, "guid", first.get("guid"), "ht", String.valueOf(first.get("ht")), "wt", String.valueOf(first.get("wt"))));
                    }
                    joined.add(0, map("labelId", label.id, "labelName", label.name, "showName", label.name,
                            "desc", label.subscribers.size() + "人加入", "icon", "", "images", images));
                }
            }
            int start = call.intField("start", 0);
            return Feeds.paged(Feeds.page(joined, start), start, joined.size());
        });
        registerDetail(server);
    }

    // ---- A label's page: its winners, the user's collections, labels by id ----

    private static void registerDetail(StubServer server) {
        State state = server.state;
        // a label's prize (its id) goes to the posters whose photos with the label got the most likes, most first
        server.route("/v1/label/list/winnerList", call -> {
            Map<String, Integer> likes = likes(state, call.need("prize_id"));
            List<String> winners = new ArrayList<>(likes.keySet());
            int start = call.intField("start", 0);
            List<Object> list = new ArrayList<>();
            for (String uid : Feeds.page(winners, start)) {
                Map<String, Object> user = Social.user(server, state.users.get(uid), call.user);
                user.put("desc", likes.get(uid) + "人赞过");
                list.add(user);
            }
            return Feeds.paged(list, start, winners.size());
        });
        // the user's collections: the labels subscribed to, each shown by its two newest photos (the row needs two)
        server.route("/v1/notify/pull/collectList", call -> {
            State.User user = call.needUser();
            List<Object> list = new ArrayList<>();
            for (State.Label label : state.labels.values()) {
                List<State.Photo> photos = photos(state, label, user);
                if (label.subscribers.contains(user.uid) && photos.size() >= 2) {
                    photos.sort(Feeds.NEWEST);
                    List<String> images = new ArrayList<>();
                    for (State.Photo p : photos.subList(0, 2)) {
                        images.add(Feeds.guid(p));
                    }
                    // the row shows type and time as given: a collection's prize makes it 有奖征集, else a topic
                    Map<String, Object> item = map("lid", label.id, "type", label.type == 2 ? "有奖征集" : "话题", "title", label.name,
                            "images", images, "desc", photos.size() + "张照片", "isOnline", true, "isRead", false);
                    item.put("time", day(photos.get(0).createdAt));
                    item.put("goto", map("a", "label", "prm", map("id", label.id, "name", label.name)));
                    list.add(item);
                }
            }
            int start = call.intField("start", 0);
            return Feeds.paged(Feeds.page(list, start), start, list.size());
        });
        // labels by id (a JSON array or a comma list), with their counts and covers
        server.route("/v1/label/search/labelInfo", call -> {
            List<Object> list = new ArrayList<>();
            for (String id : call.need("labels").replaceAll("[\\[\\]\" ]", "").split(",")) {
                State.Label label = state.labels.get(id);
                if (label != null) {
                    Map<String, Object> bean = label(state, label, call.user);
                    List<State.Photo> photos = photos(state, label, call.user);
                    photos.sort(Feeds.NEWEST);
                    bean.put("cover", photos.isEmpty() ? "" : Feeds.guid(photos.get(0)));
                    list.add(bean);
                }
            }
            return map("list", list);
        });
    }

    /** The day of a time (ms) as the app's rows show dates: "MM-dd" this year, else "yyyy-MM-dd". */
    private static String day(long ms) {
        LocalDate day = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
        return day.format(DateTimeFormatter.ofPattern(day.getYear() == LocalDate.now().getYear() ? "MM-dd" : "yyyy-MM-dd"));
    }

    /** The label's prize (its id) once its photos got likes, with its winners. */
    private static List<Object> prize(StubServer server, State.Label label) {
        List<Object> winners = new ArrayList<>();
        for (String uid : likes(server.state, label.id).keySet()) {
            winners.add(Comments.author(server, uid));
        }
        return winners.isEmpty() ? List.of() : List.of(map("prize_id", label.id, "prize_name", label.name, "prize_provider", "",
                "prize_bg", "", "prize_user", winners));
    }

    /** uid -> likes on that poster's photos with the label, most first: the label's prize winners. */
    private static Map<String, Integer> likes(State state, String labelId) {
        Map<String, Integer> likes = new LinkedHashMap<>();
        for (State.Photo p : state.photos.values()) {
            if (p.labelIds.contains(labelId) && !p.isPrivate && !p.likers.isEmpty() && state.users.containsKey(p.uid)) {
                likes.merge(p.uid, p.likers.size(), Integer::sum);
            }
        }
        List<String> uids = new ArrayList<>(likes.keySet());
        uids.sort(Comparator.comparingInt(uid -> -likes.get(uid)));
        Map<String, Integer> sorted = new LinkedHashMap<>();
        uids.forEach(uid -> sorted.put(uid, likes.get(uid)));
        return sorted;
    }

    /** The label a call names by id (label_id or id), or by name. */
    private static State.Label find(State state, Call call) throws ApiError {
        String id = call.field("label_id").isEmpty() ? call.field("id") : call.field("label_id");
        State.Label label = state.labels.get(id);
        String name = call.field("label_name").isEmpty() ? call.field("name") : call.field("label_name");
        for (State.Label l : state.labels.values()) {
            label = label == null && l.name.equalsIgnoreCase(name) ? l : label;
        }
        if (label == null) {
            throw new ApiError(40405, "标签不存在");
        }
        return label;
    }

    private static List<State.Photo> photos(State state, State.Label label, State.User viewer) {
        List<State.Photo> photos = new ArrayList<>();
        for (State.Photo p : state.photos.values()) {
            if (p.labelIds.contains(label.id) && (!p.isPrivate || viewer != null && viewer.uid.equals(p.uid))) {
                photos.add(p);
            }
        }
        return photos;
    }

    private static Map<String, Object> label(State state, State.Label label, State.User viewer) {
        String count = String.valueOf(photos(state, label, viewer).size());
        return map("id", label.id, "name", label.name, "photoNum", count, "photo_num", count,
                "label_is_sub", viewer != null && label.subscribers.contains(viewer.uid), "UIStyle", label.uiStyle);
    }

    /** The label of that name, created by the user when there is none. */
    static State.Label label(State state, String name, State.User user) {
        for (State.Label label : state.labels.values()) {
            if (label.name.equalsIgnoreCase(name.trim())) {
                return label;
            }
        }
        State.Label label = new State.Label();
        label.id = state.newId();
        label.name = name.trim();
        label.creatorUid = user.uid;
        state.labels.put(label.id, label);
        return label;
    }
}
