// Stand-in for the backend's city place recommendations (HomeLocationApi: cities, a city's places by type and sort, city feeds),
// the want-to-go lists by country and city, and the home map's task cards.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer.Call;

import static server.Account.map;

/**
 * A city is open when users recommended places in it; its list holds its places that have photos or
 * recommendations. Other cities with photos are not open yet: they show their photos instead. Type
 * filters are the recommendation type catalog (typeId = position + 2; 1 is every type).
 */
final class Locations {
    static final int ALL_TYPES = 1;
    static final int SORT_RECOMMENDED = 5;
    static final int SORT_NEAREST = 6;
    static final int SORT_MOST_WANTED = 7;
    /** How far from a place the device may be for the place's city to count as the current city. */
    static final double CITY_KM = 50;
    /** The names the places' country of the "China by city" list goes by. */
    static final Set<String> CHINA = Set.of("中国", "China");

    private Locations() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/address/recommend/currentCity", call -> map("name", currentCity(state, call)));
        server.route("/v1/address/recommend/cityList", call -> {
            Map<String, Integer> open = new LinkedHashMap<>();
            Map<String, Integer> ready = new LinkedHashMap<>();
            for (State.Place place : state.places.values()) {
                if (!place.city.isEmpty() && listed(state, place)) {
                    (recommenders(state, place).isEmpty() ? ready : open).merge(place.city, 1, Integer::sum);
                }
            }
            ready.keySet().removeAll(open.keySet());
            String current = currentCity(state, call);
            String select = !current.isEmpty() ? current : open.isEmpty() ? "" : open.keySet().iterator().next();
            return map("currentCity", current.isEmpty() ? null : city(current, open.getOrDefault(current, 0)),
                    "openCity", cities(open), "readyOpenCity", cities(ready), "selectCity", select);
        });
        // Each choice shows a photo of the city: the newest one of a place of that type (sorts and "all": of any place).
        server.route("/v1/address/recommend/getTypeAndSortByCity", call -> {
            String city = call.field("city");
            String cityIcon = icon(server, city, p -> true);
            List<Object> types = new ArrayList<>(List.of(item("全部", ALL_TYPES, cityIcon)));
            for (int i = 0; i < state.locationTypes.size(); i++) {
                int typeId = i + 2;
                String typeIcon = icon(server, city, p -> typeId(state, p) == typeId);
                if (!typeIcon.isEmpty()) {
                    types.add(item(String.valueOf(state.locationTypes.get(i).get("type")), typeId, typeIcon));
                }
            }
            return map("typeList", types, "sortList", List.of(item("推荐", SORT_RECOMMENDED, cityIcon),
                    item("离我最近", SORT_NEAREST, cityIcon), item("想去最多", SORT_MOST_WANTED, cityIcon)));
        });
        server.route("/v1/address/recommend/list", call -> {
            String city = call.field("city");
            int type = call.intField("type", ALL_TYPES);
            double lat = Places.number(call.field("lat"));
            double lng = Places.number(call.field("lng"));
            List<State.Place> found = new ArrayList<>();
            for (State.Place p : state.places.values()) {
                if (p.city.equals(city) && listed(state, p) && (type == ALL_TYPES || typeId(state, p) == type)) {
                    found.add(p);
                }
            }
            Comparator<State.Place> mostWanted = Comparator.comparingInt(p -> -p.markers.size());
            int sort = call.intField("sort", SORT_RECOMMENDED);
            found.sort(sort == SORT_NEAREST ? Comparator.comparingDouble(p -> Places.km(lat, lng, p.lat, p.lng))
                    : sort == SORT_MOST_WANTED ? mostWanted
                    : Comparator.comparingInt((State.Place p) -> -recommenders(state, p).size()).thenComparing(mostWanted));
            int start = call.intField("start", 0);
            List<Object> list = new ArrayList<>();
            for (State.Place p : Feeds.page(found, start)) {
                list.add(place(server, p, call, lat, lng));
            }
            return Feeds.paged(list, start, found.size());
        });
        // A city's photos: all of them (the not-open city's feed: most liked first), or the local feed (newest first).
        server.route("/v1/address/recommend/cityFeed", call -> {
            Map<String, Object> page = Feeds.page(server, call, inCity(state, call.field("city")),
                    Comparator.comparingInt((State.Photo p) -> -p.likers.size()).thenComparing(Feeds.NEWEST));
            page.put("todayRecommendList", List.of());
            return withDistance(state, call, page);
        });
        // The user's marked places, one row per city of a country (China when none is asked) or per country abroad.
        server.route("/v1/feed/mark/countryCities", call -> {
            String country = call.field("country");
            return markRows(server, call, p -> country.isEmpty() ? CHINA.contains(p.country) : country.equals(p.country), true);
        });
        server.route("/v1/feed/mark/countryList", call -> {
            String country = call.field("country");
            return markRows(server, call, p -> country.isEmpty() ? !p.country.isEmpty() && !CHINA.contains(p.country) : country.equals(p.country), false);
        });
        // The home map's cards: a map card per photo the user posted (the app groups them by day), newest first, and
        // a card per badge the user has not looked at yet; cards the user closed stay away.
        server.route("/v1/homepage/task/list", call -> {
            State.User user = call.needUser();
            Set<String> closed = state.closedTasks.getOrDefault(user.uid, Set.of());
            List<Object> cards = new ArrayList<>(taskCards(server, state, user, closed));
            for (State.Badge badge : state.badges.values()) {
                if (badge.owners.containsKey(user.uid) && !badge.readBy.contains(user.uid) && !closed.contains("badge" + badge.id)) {
                    cards.add(map("id", "badge" + badge.id, "type", 3, "title", badge.name, "content", badge.description,
                            "time", badge.owners.get(user.uid) / 1000, "canDelete", true));
                }
            }
            List<State.Photo> photos = Feeds.photosOf(state, user.uid, user);
            for (State.Photo p : photos) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null && !closed.contains(p.feedid)) {
                    String image = p.images.isEmpty() ? "" : server.imageUrl(Feeds.guid(p));
                    Map<String, Object> card = map("id", p.feedid, "type", 2, "title", place.name, "content", p.description,
                            "icon", image, "bgImage", image, "city", place.city, "lat", place.lat, "lng", place.lng);
                    card.putAll(map("time", p.createdAt / 1000, "canDelete", true));
                    cards.add(card);
                }
            }
            int start = call.intField("start", 0);
            Map<String, Object> page = Feeds.paged(Feeds.page(cards, start), start, cards.size());
            page.put("showShareMapButton", !photos.isEmpty());
            return page;
        });
        server.route("/v1/homepage/task/removeOne", call -> {
            state.closedTasks.computeIfAbsent(call.needUser().uid, k -> new LinkedHashSet<>()).add(call.need("id"));
            return Account.ok();
        });
        server.route("/v1/discovery/feed/local", call -> withDistance(state, call, Feeds.page(server, call, inCity(state, call.field("city")), Feeds.NEWEST)));
        dayCards(server);
    }

    /** Each photo's distance (km) from where the user asks (lat, lng), which the city's photo rows show. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> withDistance(State state, Call call, Map<String, Object> page) {
        double lat = Places.number(call.field("lat")), lng = Places.number(call.field("lng"));
        for (Object feed : (List<Object>) page.get("list")) {
            State.Place place = state.places.get(String.valueOf(((Map<String, Object>) feed).get("sid")));
            if (place != null && (lat != 0 || lng != 0)) {
                ((Map<String, Object>) feed).put("distance", Places.km(lat, lng, place.lat, place.lng));
            }
        }
        return page;
    }

    // ---- The home map's task cards (type 1: the new user's first step, the new-user tasks' check-in) and what a day
    // of photos shares: the day card's share (both share routes), the day's places on the map ----

    /** The step card while the user has posted nothing yet, the check-in card while a new-user task's reward is open. */
    private static List<Object> taskCards(StubServer server, State state, State.User user, Set<String> closed) {
        List<Object> cards = new ArrayList<>();
        long now = Account.now() / 1000;
        if (Feeds.photosOf(state, user.uid, user).isEmpty() && !closed.contains("newUserStep")) {
            Map<String, Object> card = map("id", "newUserStep", "type", 1, "title", "你去过哪些地方", "content", "从相册找回你走过的国家和城市",
                    "showClientCountryAndCityNum", true, "buttonTitle", "开始", "bgColor", "#FFFFFF");
            card.putAll(map("canDelete", true, "time", now));
            cards.add(card);
        }
        int[] done = Badges.done(state, user.uid);
        int finished = 0;
        for (int i = 0; i < done.length; i++) {
            finished += done[i] >= state.newUserTasks[i] ? 1 : 0;
        }
        boolean rewarded = state.receivedTasks.getOrDefault(user.uid, Set.of()).size() >= state.newUserTasks.length;
        if (!rewarded && !closed.contains("daka")) {
            Map<String, Object> card = map("id", "daka", "type", 1, "isDaKa", true, "title", "新人任务", "content", "完成任务，领取新人徽章",
                    "buttonTitle", finished == 0 ? "开始打卡" : "继续打卡", "bgColor", "#FFFFFF", "progressBar",
                    map("current", finished, "max", state.newUserTasks.length));
            card.putAll(map("canDelete", true, "time", now, "goto", map("a", "goto_task_direct", "prm", map("type", "3")), "icon", server.imageUrl(State.DEFAULT_CARD)));
            cards.add(card);
        }
        return cards;
    }

    /** The user's photos of a time: "yyyy-MM-dd" (any separators) a day, six digits a month, four a year; oldest first. */
    private static List<State.Photo> photosOfTime(State state, State.User user, String time) {
        String digits = time.replaceAll("\\D", "");
        String pattern = digits.length() == 4 ? "yyyy" : digits.length() == 6 ? "yyyyMM" : "yyyyMMdd";
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
        List<State.Photo> photos = new ArrayList<>();
        for (State.Photo p : Feeds.photosOf(state, user.uid, user)) {
            if (!digits.isEmpty() && format.format(new java.util.Date(p.createdAt)).equals(digits)) {
                photos.add(p);
            }
        }
        photos.sort(Comparator.comparingLong(p -> p.createdAt));
        return photos;
    }

    private static void dayCards(StubServer server) {
        State state = server.state;
        // The day card's share item: how many cities, places and photos the day holds, and its pictures.
        server.route("/v1/homepage/task/ymdFeedShare", call -> {
            State.User user = call.needUser();
            String time = call.need("time");
            Set<String> cities = new LinkedHashSet<>();
            Set<String> sids = new LinkedHashSet<>();
            List<Object> images = new ArrayList<>();
            for (State.Photo p : photosOfTime(state, user, time)) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null) {
                    cities.add(place.city);
                    sids.add(place.id);
                }
                if (!p.images.isEmpty()) {
                    images.add(Feeds.guid(p));
                }
            }
            return map("time", time, "type", "d", "info", map("cityNum", cities.size(), "sidNum", sids.size(),
                    "photoNum", images.size(), "images", images));
        });
        // The day's places on the map, in the order they were visited: each with its first photo, opening that photo.
        server.route("/v1/homepage/task/shootTimeDayFeed", call -> {
            State.User user = call.needUser();
            List<Object> list = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (State.Photo p : photosOfTime(state, user, call.need("time"))) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null && seen.add(place.id)) {
                    list.add(map("address", place.name, "lat", place.lat, "lng", place.lng, "guid", p.images.isEmpty() ? "" : Feeds.guid(p),
                            "goto", map("a", "goto_feed_info", "prm", map("feedid", p.feedid))));
                }
            }
            int start = call.intField("start", 0);
            return map("list", start == 0 ? list : List.of());
        });
    }

    /** The city of the known place nearest to lat/lng, when one is near enough; "" otherwise. */
    static String currentCity(State state, Call call) {
        double lat = Places.number(call.field("lat"));
        double lng = Places.number(call.field("lng"));
        String city = "";
        double best = CITY_KM;
        for (State.Place p : state.places.values()) {
            double km = Places.km(lat, lng, p.lat, p.lng);
            if (!p.city.isEmpty() && km <= best && (lat != 0 || lng != 0)) {
                best = km;
                city = p.city;
            }
        }
        return city;
    }

    private static java.util.function.Predicate<State.Photo> inCity(State state, String city) {
        return p -> {
            State.Place place = state.places.get(String.valueOf(p.placeId));
            return place != null && place.city.equals(city);
        };
    }

    /** A place is listed when it has a photo anyone may see or a user recommended it. */
    private static boolean listed(State state, State.Place place) {
        return !recommenders(state, place).isEmpty() || state.photos.values().stream()
                .anyMatch(p -> place.id.equals(p.placeId) && !p.isPrivate);
    }

    /** The recommendations of the place, keyed by the recommending uid, oldest first. */
    static Map<String, Map<String, String>> recommenders(State state, State.Place place) {
        Map<String, Map<String, String>> found = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, String>> e : state.recommendations.entrySet()) {
            if (e.getKey().endsWith(" " + place.id)) {
                found.put(e.getKey().substring(0, e.getKey().length() - place.id.length() - 1), e.getValue());
            }
        }
        return found;
    }

    /** The catalog type of the place (its recommendation's type, else its own), as a filter id; 0 when none. */
    static int typeId(State state, State.Place place) {
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, String> r : recommenders(state, place).values()) {
            names.add(r.get("sidType"));
        }
        names.add(place.type);
        for (int i = 0; i < state.locationTypes.size(); i++) {
            Map<String, Object> type = state.locationTypes.get(i);
            if (names.contains(String.valueOf(type.get("typeId"))) || names.contains(String.valueOf(type.get("type")))) {
                return i + 2;
            }
        }
        return 0;
    }

    static Map<String, Object> place(StubServer server, State.Place p, Call call, double lat, double lng) {
        State state = server.state;
        Set<String> posters = new LinkedHashSet<>();
        String bgImage = "";
        for (State.Photo photo : state.photos.values()) {
            if (p.id.equals(photo.placeId) && !photo.isPrivate && !photo.images.isEmpty()) {
                posters.add(photo.uid);
                bgImage = server.imageUrl(Feeds.guid(photo));
            }
        }
        Map<String, Map<String, String>> recommenders = recommenders(state, p);
        int typeId = typeId(state, p);
        Map<String, Object> item = map("sid", p.id, "specialRecommend", false, "chinaName", p.name, "descV2", p.address,
                "typeName", typeId == 0 ? p.type : state.locationTypes.get(typeId - 2).get("type"), "bgImage", bgImage,
                "uploadUserNum", posters.size(), "sidMarkNum", p.markers.size());
        item.put("sidIsMark", call.user != null && p.markers.contains(call.user.uid) ? 1 : 0);
        item.put("sidIsUpload", call.user != null && recommenders.containsKey(call.user.uid));
        item.put("distanceDesc", lat == 0 && lng == 0 ? "" : String.format(java.util.Locale.ROOT, "%.1fkm", Places.km(lat, lng, p.lat, p.lng)));
        if (!recommenders.isEmpty()) {
            String uid = recommenders.keySet().iterator().next();
            Map<String, String> first = recommenders.get(uid);
            String comment = first.getOrDefault("sidFeature", "");
            State.User by = state.users.get(uid);
            List<String> avatars = new ArrayList<>();
            for (String u : recommenders.keySet()) {
                State.User r = state.users.get(u);
                if (r != null) {
                    avatars.add(Social.avatar(server, r));
                }
            }
            item.put("recommendReason", first.get("recommendReason"));
            item.put("userInfoV3", map("uid", uid, "avatar", avatars, "desc", by == null ? "" : by.nickName,
                    "comment", comment, "quotationMarks", comment != null && !comment.isEmpty()));
        }
        return item;
    }

    /** Rows of the user's marked places grouped by city or by country, the most marks first; each with its newest photo. */
    private static Object markRows(StubServer server, Call call, java.util.function.Predicate<State.Place> filter, boolean byCity)
            throws StubServer.ApiError {
        State state = server.state;
        String uid = call.needUser().uid;
        Map<String, List<State.Place>> groups = new LinkedHashMap<>();
        for (State.Place p : state.places.values()) {
            if (p.markers.contains(uid) && filter.test(p) && Social.shown(state, p)) {
                groups.computeIfAbsent(byCity ? p.city : p.country, k -> new ArrayList<>()).add(p);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        groups.forEach((name, places) -> {
            State.Photo newest = null;
            Set<String> cities = new LinkedHashSet<>();
            for (State.Place p : places) {
                cities.add(p.city);
                for (State.Photo photo : state.photos.values()) {
                    if (p.id.equals(photo.placeId) && !photo.isPrivate && !photo.images.isEmpty()
                            && (newest == null || photo.createdAt > newest.createdAt)) {
                        newest = photo;
                    }
                }
            }
            Map<String, Object> row = map("title", name, "country", places.get(0).country, "city", byCity ? name : "",
                    "cities", new ArrayList<>(cities), "count", places.size(), "photo", newest == null ? "" : Feeds.guid(newest));
            row.put("desc", byCity ? places.size() + "个想去的地点" : cities.size() + "个城市 " + places.size() + "个想去的地点");
            rows.add(row);
        });
        rows.sort(Comparator.comparingInt(r -> -(int) r.get("count")));
        return map("list", rows, "is_remain", false, "index", 0);
    }

    private static Map<String, Object> item(String name, int typeId, String icon) {
        return map("name", name, "bannerName", name, "typeId", typeId, "selectIcon", icon, "cancelIcon", icon);
    }

    /** The newest public photo of a listed place of the city that passes the filter; "" when none. */
    private static String icon(StubServer server, String city, java.util.function.Predicate<State.Place> filter) {
        State.Photo newest = null;
        for (State.Photo photo : server.state.photos.values()) {
            State.Place p = server.state.places.get(String.valueOf(photo.placeId));
            if (p != null && p.city.equals(city) && filter.test(p) && !photo.isPrivate && !photo.images.isEmpty()
                    && (newest == null || photo.createdAt > newest.createdAt)) {
                newest = photo;
            }
        }
        return newest == null ? "" : server.imageUrl(Feeds.guid(newest));
    }

    private static List<Object> cities(Map<String, Integer> places) {
        List<Object> list = new ArrayList<>();
        places.forEach((name, count) -> list.add(city(name, count)));
        return list;
    }

    private static Map<String, Object> city(String name, int places) {
        return map("name", name, "searchParam", name, "desc", places + "个地点");
    }
}
