// Stand-in for the backend's social endpoints: likes, marks, follows, profiles and the user search.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.now;
import static server.Account.ok;

/** Who likes, marks and follows what, and the profiles and the search that show it. */
final class Social {
    static final int REGISTER_AFTER_USERS = 20;
    static final int FOLLOWING = 1;
    static final int FAN = 2;
    /** Below this many marks the want-to-go page shows its tip to find more places. */
    static final int FEW_MARKS = 5;

    private Social() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/feed/like/like", call -> {
            State.Photo photo = Feeds.photo(state, call);
            if (photo.likers.add(call.needUser().uid)) {
                notify(state, photo.uid, call.user, Notify.INTERACTION, photo.feedid, null, "赞了你的照片");
            }
            return likes(photo);
        });
        server.route("/v1/feed/like/unlike", call -> {
            State.Photo photo = Feeds.photo(state, call);
            photo.likers.remove(call.needUser().uid);
            // a withdrawn like takes its notice with it (a like again gives a new one)
            state.notifications.removeIf(n -> n.type == Notify.INTERACTION && n.fromUid.equals(call.user.uid) && photo.feedid.equals(n.feedid) && n.commentId == null);
            return likes(photo);
        });
        server.route("/v1/feed/like/likeUsers", call -> {
            List<String> likers = new ArrayList<>(Feeds.photo(state, call).likers);
            Collections.reverse(likers);
            return users(server, likers, call.intField("start", 0), call.user);
        });
        server.route("/v1/feed/like/likeImages", call -> {
            State.User user = call.needUser();
            List<Object> feeds = new ArrayList<>();
            for (State.Photo p : state.photos.values()) {
                if (p.likers.contains(user.uid) && (!p.isPrivate || p.uid.equals(user.uid))) {
                    feeds.add(0, Feeds.feed(server, p, user));
                }
            }
            int start = call.intField("page", 0) * Feeds.PAGE;
            return Feeds.paged(Feeds.page(feeds, start), start, feeds.size());
        });
        server.route("/v1/feed/mark/mark", call -> {
            State.Place place = state.places.get(call.field("sid"));
            State.Photo photo = call.field("feedid").isEmpty() ? null : Feeds.photo(state, call);
            if (place == null && photo != null) {
                place = state.places.get(String.valueOf(photo.placeId));
            }
            if (place == null) {
                throw new ApiError(40403, "地点不存在");
            }
            place.markers.add(call.needUser().uid);
            return map("sid", place.id, "sid_mark_num", place.markers.size());
        });
        server.route("/v1/feed/mark/unMark", call -> {
            State.Place place = state.places.get(call.need("sid"));
            if (place != null) {
                place.markers.remove(call.needUser().uid);
            }
            return ok();
        });

        server.route("/v1/feed/mark/list", call -> marks(server, call, call.intField("page", 0) * Feeds.PAGE));
        server.route("/v1/feed/mark/markListByCity", call -> marks(server, call, 0));
        server.route("/v1/feed/mark/headInfo3", call -> {
            // the four pages' tabs (nearby, same city, China by city, abroad by country), with the cities and countries marked
            List<State.Place> marked = marked(state, call.needUser());
            Set<String> cities = new HashSet<>();
            Set<String> countries = new HashSet<>();
            for (State.Place p : marked) {
                if (Locations.CHINA.contains(p.country)) {
                    cities.add(p.city);
                } else if (!p.country.isEmpty()) {
                    countries.add(p.country);
                }
            }
            // while the user marked few places, a tip to find more: the places with photos they have not marked
            int unmarked = 0;
            for (State.Place p : state.places.values()) {
                unmarked += !p.markers.contains(call.user.uid) && photosAt(state, p) > 0 ? 1 : 0;
            }
            return map("totalNum", marked.size(), "list", List.of("附近", "同城", "国内·" + cities.size() + "城", "海外·" + countries.size() + "国"),
                    "local", marked.size() >= FEW_MARKS ? null : map("title", "发现更多想去的地方", "content", unmarked + "个地点等你标记", "redCount", unmarked));
        });
        server.route("/v1/homepage/mapV2/userMarkFeedListByType", call -> Feeds.page(server, call, Feeds.at(state, call), Feeds.NEWEST));

        server.route("/v1/relation/follow/follow", call -> follow(state, call, call.need("t_uid")));
        server.route("/v1/relation/follow/multiFollow", call -> {
            // the app sends the uids as a JSON array (["101","102"]); a plain comma list is read too
            for (String uid : call.need("t_uid").replaceAll("[\\[\\]\"]", "").split("[,\\s]+")) {
                follow(state, call, uid);
            }
            return ok();
        });
        server.route("/v1/account/register/registerAfter", call -> {
            // users for a new account to follow: the most photos first, none already followed
            State.User viewer = call.needUser();
            List<State.User> candidates = new ArrayList<>();
            for (State.User u : state.users.values()) {
                if (!u.uid.equals(viewer.uid) && (relation(state, viewer, u.uid) & FOLLOWING) == 0) {
                    candidates.add(u);
                }
            }
            candidates.sort((a, b) -> Feeds.photosOf(state, b.uid, viewer).size() - Feeds.photosOf(state, a.uid, viewer).size());
            List<Object> list = new ArrayList<>();
            for (State.User u : candidates.subList(0, Math.min(REGISTER_AFTER_USERS, candidates.size()))) {
                Map<String, Object> item = user(server, u, viewer);
                // their latest photos, as the list shows them beside the name
                List<Object> images = new ArrayList<>();
                for (State.Photo p : Feeds.photosOf(state, u.uid, viewer)) {
                    if (images.size() < 3) {
                        Map<String, Object> first = p.images.get(0);
                        images.add(map("feedId", p.feedid, "guid", first.get("guid"), "ht", first.get("ht"), "wt", first.get("wt")));
                    }
                }
                item.put("images", images);
                list.add(item);
            }
            return map("list", list, "isRemain", false, "nextStart", list.size());
        });
        server.route("/v1/relation/follow/unFollow", call -> {
            state.follows.getOrDefault(call.needUser().uid, new HashSet<>()).remove(call.need("t_uid"));
            state.notifications.removeIf(n -> n.type == Notify.FOLLOWER && n.fromUid.equals(call.user.uid) && n.toUid.equals(call.field("t_uid")));
            return ok();
        });
        server.route("/v1/relation/follow/followList", call -> {
            State.User user = Feeds.target(state, call);
            return users(server, new ArrayList<>(state.follows.getOrDefault(user.uid, Set.of())), call.intField("start", 0), call.user);
        });
        server.route("/v1/relation/follow/funList", call -> users(server, fans(state, Feeds.target(state, call).uid),
                call.intField("start", 0), call.user));
        server.route("/v1/relation/follow/checkUserFollowOther", call -> {
            int count = state.follows.getOrDefault(call.needUser().uid, Set.of()).size();
            // the follow tab's card to the find-friends page (the app shows it to who follows 5 or fewer): users to follow
            List<Object> avatars = new ArrayList<>();
            for (State.User u : state.users.values()) {
                if (!u.uid.equals(call.user.uid) && (relation(state, call.user, u.uid) & FOLLOWING) == 0) {
                    avatars.add(avatar(server, u));
                }
            }
            return map("followOther", count > 0, "followCount", count, "recommendUserListDirectCard", map("title", "发现新朋友",
                    "desc", "发现好友和优秀的创作者", "redNum", avatars.size(), "images", avatars.subList(0, Math.min(3, avatars.size()))));
        });
        server.route("/v1/account/profile/get", call -> {
            State.User user = Feeds.target(state, call);
            Map<String, Object> profile = user(server, user, call.user);
            List<State.Photo> photos = Feeds.photosOf(state, user.uid, call.user);
            Set<String> cities = new HashSet<>();
            int marks = 0;
            int likes = 0;
            for (State.Photo p : photos) {
                likes += p.likers.size();
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null && !place.city.isEmpty()) {
                    cities.add(place.city);
                }
            }
            for (State.Place place : state.places.values()) {
                marks += place.markers.contains(user.uid) ? 1 : 0;
            }
            profile.putAll(map("birthday", user.birthday, "reg_city", user.regCity, "fans", fans(state, user.uid).size(),
                    "follow", state.follows.getOrDefault(user.uid, Set.of()).size(), "photo_num", photos.size(),
                    "gone_city", cities.size(), "mark_num", marks, "be_like_mark_num", likes));
            profile.putAll(blacks(state, call.user, user.uid));
            profile.put("band", false);
            return profile;
        });

        server.route("/v1/account/search/user", call -> {
            String content = call.need("content").toLowerCase(Locale.ROOT);
            List<String> found = new ArrayList<>();
            for (State.User u : state.users.values()) {
                if (u.uid.equals(content) || has(u.nickName, content)) {
                    found.add(u.uid);
                }
            }
            Map<String, Object> page = users(server, found, call.intField("start", 0), call.user);
            page.put("groupList", List.of());
            return page;
        });
        // The @ picker: the users one follows, and a search over all others; items also carry id and name.
        server.route("/v1/feed/aite/userList", call -> {
            List<Object> list = new ArrayList<>();
            for (String uid : state.follows.getOrDefault(call.needUser().uid, Set.of())) {
                list.add(at(server, state.users.get(uid), call.user));
            }
            // groups of users under a title, as the @ picker parses them
            return List.of(map("我关注的人", list));
        });
        server.route("/v1/feed/aite/searchUser", call -> {
            String k = call.field("content").toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (State.User u : state.users.values()) {
                if (u != call.needUser() && has(u.nickName, k)) {
                    found.add(at(server, u, call.user));
                }
            }
            int start = call.intField("start", 0);
            // groups of users under a title, as the @ picker's search parses them
            Map<String, Object> page = Feeds.paged(Feeds.page(found, start), start, found.size());
            page.put("list", List.of(map("用户", page.get("list"))));
            return page;
        });
        server.route("/v1/search/complex/result", call -> {
            String k = call.need("keyword").toLowerCase(Locale.ROOT);
            Map<String, Object> page = Feeds.page(server, call, p -> {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                return has(p.description, k) || state.users.containsKey(p.uid) && has(state.users.get(p.uid).nickName, k)
                        || place != null && (has(place.name, k) || has(place.address, k) || has(place.city, k))
                        || p.labelIds.stream().anyMatch(id -> state.labels.containsKey(id) && has(state.labels.get(id).name, k));
            }, Feeds.NEWEST);
            page.put("feedList", page.remove("list"));
            // the place the keyword names (the one with the most photos) heads the results as a card
            List<State.Place> places = new ArrayList<>(state.places.values());
            places.sort((a, b) -> photosAt(state, b) - photosAt(state, a));
            for (State.Place place : places) {
                if (has(place.name, k)) {
                    Map<String, Object> one = map("id", place.id, "name", place.name, "desc", place.address, "background", cover(state, place),
                            "key", key(place), "sidIsRecommend", !Locations.recommenders(state, place).isEmpty());
                    one.put("detailInfo", photosAt(state, place) + "张照片");
                    page.put("recommendOne", one);
                    break;
                }
            }
            return page;
        });
        // --- search middle page: hot words and the suggestions for a typed prefix ---
        server.route("/v1/search/complex/hotWord", call -> {
            Map<String, Integer> words = new java.util.HashMap<>();
            Map<String, Integer> cities = new java.util.HashMap<>();
            for (State.Photo p : state.photos.values()) {
                if (p.isPrivate || !state.users.containsKey(p.uid)) {
                    continue;
                }
                for (String id : p.labelIds) {
                    if (state.labels.containsKey(id)) {
                        words.merge(state.labels.get(id).name, 1, Integer::sum);
                    }
                }
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null) {
                    words.merge(place.name, 1, Integer::sum);
                    if (!place.city.isEmpty()) {
                        cities.merge(place.city, 1, Integer::sum);
                    }
                }
            }
            return map("is_remain", false, "list", map("hotWord", hotWords(words), "hotCity", hotWords(cities)));
        });
        server.route("/v1/search/complex/automaticKeywords", call -> {
            String k = call.need("keyword").trim().toLowerCase(Locale.ROOT);
            // type 1 a place, 2 a city, 3 a label; the places with the most photos first
            List<State.Place> places = new ArrayList<>(state.places.values());
            places.sort((a, b) -> photosAt(state, b) - photosAt(state, a));
            List<Object> found = new ArrayList<>();
            Set<String> cities = new LinkedHashSet<>();
            for (State.Place place : places) {
                if (place.name.toLowerCase(Locale.ROOT).startsWith(k)) {
                    found.add(map("type", 1, "title", place.name, "content", place.city.isEmpty() ? place.address : place.city));
                }
                if (place.city.toLowerCase(Locale.ROOT).startsWith(k) && cities.add(place.city)) {
                    found.add(map("type", 2, "title", place.city, "content", place.province.isEmpty() ? place.country : place.province));
                }
            }
            for (State.Label label : state.labels.values()) {
                if (label.name.toLowerCase(Locale.ROOT).startsWith(k)) {
                    found.add(map("type", 3, "title", label.name, "content", ""));
                }
            }
            int start = call.intField("start", 0);
            return Feeds.paged(Feeds.page(found, start), start, found.size());
        });
        // --- end search middle page ---
        server.route("/v1/search/poi/result", call -> {
            String k = call.need("keyword").toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (State.Place place : state.places.values()) {
                if (has(place.name, k) || has(place.address, k) || has(place.city, k)) {
                    Map<String, Object> item = map("id", place.id, "name", place.name, "desc", place.address, "image", cover(state, place),
                            "type", place.type, "isMark", call.user != null && place.markers.contains(call.user.uid) ? 1 : 0, "key", key(place));
                    item.put("sidIsRecommend", !Locations.recommenders(state, place).isEmpty());
                    item.put("detailInfo", photosAt(state, place) + "张照片");
                    found.add(item);
                }
            }
            int start = call.intField("start", 0);
            return Feeds.paged(Feeds.page(found, start), start, found.size());
        });
    }

    /** The ten names with the most photos, each a search for itself (the hot grids' cells). */
    private static List<Object> hotWords(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(10, entries.size()))) {
            list.add(map("name", e.getKey(), "goto", map("a", "goto_search", "prm", map("keyword", e.getKey()))));
        }
        return list;
    }

    /** The place's latest public photo, as its search results show it. */
    private static String cover(State state, State.Place place) {
        String image = "";
        for (State.Photo p : state.photos.values()) {
            image = place.id.equals(p.placeId) && !p.isPrivate ? Feeds.guid(p) : image;
        }
        return image;
    }

    /** A place's search key: every field the place's page sends back with it, empty where the place has none. */
    private static Map<String, Object> key(State.Place place) {
        Map<String, Object> key = map("sid", place.id, "address", place.name, "formattedAddress", place.address,
                "country", place.country, "province", place.province, "city", place.city);
        key.putAll(map("sidLat", String.valueOf(place.lat), "sidLng", String.valueOf(place.lng), "area", "", "business", "", "distinctType", ""));
        return key;
    }

    static int photosAt(State state, State.Place place) {
        return (int) state.photos.values().stream().filter(p -> place.id.equals(p.placeId) && !p.isPrivate).count();
    }

    private static Object likes(State.Photo photo) {
        return map("like_num", photo.likers.size(), "like_desc", likeDesc(photo));
    }

    /** The like line the detail shows (the feeds and the like answers); none while nobody likes the photo. */
    static String likeDesc(State.Photo photo) {
        return photo.likers.isEmpty() ? "" : photo.likers.size() + "人赞过";
    }

    private static Object at(StubServer server, State.User u, State.User viewer) {
        Map<String, Object> user = user(server, u, viewer);
        user.put("id", u.uid);
        return user;
    }

    private static boolean has(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static List<State.Place> marked(State state, State.User user) {
        List<State.Place> places = new ArrayList<>();
        for (State.Place place : state.places.values()) {
            if (place.markers.contains(user.uid) && shown(state, place)) {
                places.add(0, place);
            }
        }
        return places;
    }

    /** A mark is shown by its place's photos: a place without a visible photo is not listed (its cell shows one). */
    static boolean shown(State state, State.Place place) {
        return state.photos.values().stream().anyMatch(f -> place.id.equals(f.placeId) && !f.isPrivate);
    }

    /**
     * A page of the places the user marked (in the city / country asked for; of the type's page: 4 the city the user is in
     * (lat, lng), 5 China, 6 abroad), each with its public photos.
     */
    private static Object marks(StubServer server, Call call, int start) throws ApiError {
        State state = server.state;
        // a country's row asks for the city 全部 (all): every city of the country
        String city = "全部".equals(call.field("city")) ? "" : call.field("city");
        String country = call.field("country");
        int type = call.intField("type", 0);
        String here = Locations.currentCity(state, call);
        List<State.Place> places = marked(state, call.needUser());
        places.removeIf(p -> !city.isEmpty() && !city.equals(p.city) || !country.isEmpty() && !country.equals(p.country));
        places.removeIf(p -> type == 4 && (here.isEmpty() || !here.equals(p.city)) || type == 5 && !Locations.CHINA.contains(p.country)
                || type == 6 && (p.country.isEmpty() || Locations.CHINA.contains(p.country)));
        // the sort menu's order: 1 nearest first, 2 the user's city first (then nearest)
        int sort = call.intField("sort", 0);
        double lat = Places.number(call.field("lat")), lng = Places.number(call.field("lng"));
        if (sort == 1 || sort == 2) {
            places.sort(java.util.Comparator.comparing((State.Place p) -> sort == 2 && !here.equals(p.city))
                    .thenComparingDouble(p -> Places.km(lat, lng, p.lat, p.lng)));
        }
        List<Object> list = new ArrayList<>();
        for (State.Place place : Feeds.page(places, start)) {
            List<String> photos = new ArrayList<>();
            String feedid = "";
            Map<String, Object> cover = null;
            for (State.Photo p : state.photos.values()) {
                if (place.id.equals(p.placeId) && !p.isPrivate) {
                    photos.add(0, Feeds.guid(p));
                    feedid = p.feedid;
                    cover = p.images.isEmpty() ? null : p.images.get(0);
                }
            }
            Map<String, Object> mark = map("isMark", true, "sid", place.id, "lat", String.valueOf(place.lat), "lng",
                    String.valueOf(place.lng), "address", place.name, "title", place.name, "desc", place.address);
            mark.putAll(map("photo", photos.isEmpty() ? "" : photos.get(0), "photoList", photos, "count", photos.size(),
                    "photoNum", String.valueOf(photos.size()), "feedid", feedid, "city", place.city, "country", place.country));
            // the cover's size (the list lays out its cell by it) and the distance from where the user asks
            mark.put("width", String.valueOf(cover == null ? 0 : cover.get("wt")));
            mark.put("height", String.valueOf(cover == null ? 0 : cover.get("ht")));
            mark.put("distance", String.format(java.util.Locale.ROOT, "%.1fkm",
                    Places.km(Places.number(call.field("lat")), Places.number(call.field("lng")), place.lat, place.lng)));
            list.add(mark);
        }
        Map<String, Object> page = Feeds.paged(list, start, places.size());
        page.put("index", start / Feeds.PAGE);
        return page;
    }

    private static Object follow(State state, Call call, String uid) throws ApiError {
        State.User user = call.needUser();
        if (!state.users.containsKey(uid) || uid.equals(user.uid)) {
            throw new ApiError(40401, "用户不存在");
        }
        if (state.follows.computeIfAbsent(user.uid, k -> new LinkedHashSet<>()).add(uid)) {
            notify(state, uid, user, Notify.FOLLOWER, null, null, "关注了你");
        }
        return ok();
    }

    private static List<String> fans(State state, String uid) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : state.follows.entrySet()) {
            if (e.getValue().contains(uid)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    /** 0 none, 1 the viewer follows the user, 2 the user follows the viewer, 3 both. */
    static int relation(State state, State.User viewer, String uid) {
        if (viewer == null) {
            return 0;
        }
        return (state.follows.getOrDefault(viewer.uid, Set.of()).contains(uid) ? FOLLOWING : 0)
                | (state.follows.getOrDefault(uid, Set.of()).contains(viewer.uid) ? FAN : 0);
    }

    /** Whether the viewer blocked the user (is_black) and whether the user blocked the viewer (be_black). */
    static Map<String, Object> blacks(State state, State.User viewer, String uid) {
        return map("is_black", viewer != null && state.blocked.getOrDefault(viewer.uid, Set.of()).contains(uid),
                "be_black", viewer != null && state.blocked.getOrDefault(uid, Set.of()).contains(viewer.uid));
    }

    /** A user as the lists show one (CommonSimpleUser and the list beans share these names). */
    static Map<String, Object> user(StubServer server, State.User u, State.User viewer) {
        Map<String, Object> user = map("uid", u.uid, "nickName", u.nickName, "name", u.nickName, "avatar", avatar(server, u),
                "gender", u.gender, "introduction", u.introduction, "desc", u.introduction, "city", u.regCity);
        user.put("relation", relation(server.state, viewer, u.uid));
        int photos = Feeds.photosOf(server.state, u.uid, viewer).size();
        user.put("photoNum", photos);
        user.put("photo_num", photos);
        return user;
    }

    /** A user's avatar: the default one for a user who set none (the detail's menu reads the avatar's picture). */
    static String avatar(StubServer server, State.User u) {
        return server.imageUrl(u.avatar == null || u.avatar.isEmpty() ? State.DEFAULT_AVATAR : u.avatar);
    }

    /** A page of users: the likers, fans, follows and search answers. */
    private static Map<String, Object> users(StubServer server, List<String> uids, int start, State.User viewer) {
        List<Object> list = new ArrayList<>();
        for (String uid : Feeds.page(uids, start)) {
            State.User u = server.state.users.get(uid);
            if (u != null) {
                list.add(user(server, u, viewer));
            }
        }
        Map<String, Object> page = Feeds.paged(list, start, uids.size());
        page.put("count", uids.size());
        return page;
    }

    static void notify(State state, String toUid, State.User from, int type, String feedid, String commentId, String content) {
        if (toUid.equals(from.uid)) {
            return;
        }
        State.Notification n = new State.Notification();
        n.id = state.newId();
        n.toUid = toUid;
        n.fromUid = from.uid;
        n.type = type;
        n.feedid = feedid;
        n.commentId = commentId;
        n.content = content;
        n.createdAt = now();
        state.notifications.add(n);
    }
}
