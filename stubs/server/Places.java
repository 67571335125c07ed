// Stand-in for the backend's place (POI) endpoints: the upload's place picker (nearby, search, cities) and a place's page.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StubServer.Call;

import static server.Account.map;

/**
 * Places come from the posts and from what users type: a keyword with no place of that name
 * becomes a new place where it was looked for (at the coordinates, or in the city asked for).
 */
final class Places {
    static final double NEARBY_KM = 5;

    private Places() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/feed/upload/nearByPoi", call -> pois(state, call, true));
        server.route("/v1/feed/upload/searchNearBy", call -> pois(state, call, false));
        server.route("/v1/feed/upload/historyUploadCountry", call -> {
            Set<String> cities = new LinkedHashSet<>();
            for (State.Photo p : Feeds.photosOf(state, call.needUser().uid, call.user)) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null && !place.city.isEmpty()) {
                    cities.add(place.city);
                }
            }
            return map("list", cities);
        });
        server.route("/v1/feed/upload/searchCountry", call -> {
            String k = call.field("keyword").toLowerCase(Locale.ROOT);
            Map<String, Object> cities = new LinkedHashMap<>();
            for (State.Place p : state.places.values()) {
                if (!p.city.isEmpty() && (p.city + p.province + p.country).toLowerCase(Locale.ROOT).contains(k)) {
                    cities.putIfAbsent(p.country + "/" + p.city, map("city", p.city, "city_en", "", "country", p.country,
                            "country_en", "", "province", p.province));
                }
            }
            int start = call.intField("start", 0);
            return Feeds.paged(Feeds.page(new ArrayList<>(cities.values()), start), start, cities.size());
        });
        // -- the places a position lies in (upload's location row, the album's Places tab): the nearest known place --
        server.route("/v1/feed/upload/searchDistrict", call -> {
            State.Place near = nearest(state, number(call.field("lat")), number(call.field("lng")));
            if (near == null) {
                throw new StubServer.ApiError(40404, "附近没有已知的地点");
            }
            return map("country", near.country, "city", near.city, "desc", near.name);
        });
        server.route("/v1/feed/album/imagePoi", call -> {
            // data: [{lat, lng}, ...]; the answer lists one place per position, null where none is known
            List<Object> list = new ArrayList<>();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(call.need("data")).getAsJsonArray()) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                State.Place near = nearest(state, o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
                list.add(near == null ? null : map("country", near.country, "province", near.province, "city", near.city,
                        "district", "", "business", near.name, "formattedAddress", near.address.isEmpty() ? near.name : near.address));
            }
            return map("list", list);
        });
        // -- end of the position's places --
        // A place's page (LocaDetailActivity): its photos (one poster's when uid is given), newest or most liked
        // first, with the place's header and the posters' avatars.
        server.route("/v1/feed/recommend/userAddressFeed", call -> {
            String uid = call.field("uid");
            return placePage(server, call, place(state, call.need("sid")), p -> uid.isEmpty() || uid.equals(p.uid));
        });
        registerDetail(server);
    }

    private static State.Place place(State state, String sid) throws StubServer.ApiError {
        State.Place place = state.places.get(sid);
        if (place == null) {
            throw new StubServer.ApiError(40403, "地点不存在");
        }
        return place;
    }

    /** The photos of the place (those the filter keeps), newest or most liked first, with the place's header and the posters' avatars. */
    private static Map<String, Object> placePage(StubServer server, Call call, State.Place place, java.util.function.Predicate<State.Photo> filter) {
        State state = server.state;
        Comparator<State.Photo> order = "hot".equals(call.field("sort"))
                ? Feeds.liked() : Feeds.NEWEST;
        Map<String, Object> page = Locations.withDistance(state, call,
                Feeds.page(server, call, p -> place.id.equals(p.placeId) && filter.test(p), order));
        Set<String> posters = new LinkedHashSet<>();
        for (State.Photo p : state.photos.values()) {
            if (place.id.equals(p.placeId) && !p.isPrivate) {
                posters.add(p.uid);
            }
        }
        List<Object> avatars = new ArrayList<>();
        for (String poster : posters) {
            avatars.add(Comments.author(server, poster));
        }
        boolean marked = call.user != null && place.markers.contains(call.user.uid);
        Map<String, Object> address = map("sid", place.id, "name", place.name, "address", place.address,
                "lat", String.valueOf(place.lat), "lng", String.valueOf(place.lng), "address_map", server.imageUrl(ShareCards.placeMap(state, place)));
        double lat = number(call.field("lat")), lng = number(call.field("lng"));
        // the store page (LocalRecommendDetailActivity) reads the count as sidMarkNum, the feeds as sid_mark_num
        address.putAll(map("sid_is_mark", marked ? 1 : 0, "sid_mark_num", place.markers.size(), "sidMarkNum", place.markers.size(),
                "distance", lat == 0 && lng == 0 ? 0 : km(lat, lng, place.lat, place.lng)));
        page.put("basic_info", map("feed_count", Social.photosAt(state, place), "address_info", address, "avatar_list", map("count", posters.size(), "list", avatars)));
        return page;
    }

    // ---- A place's page: its photos by id, posters, store detail, places nearby; the search key's page ----

    private static void registerDetail(StubServer server) {
        State state = server.state;
        // photos by the id a feed's place line names: a label's (type "label") or a place's
        server.route("/v1/feed/recommend/listById", call -> {
            if ("label".equals(call.field("type"))) {
                State.Label label = state.labels.get(call.need("id"));
                return Feeds.page(server, call, p -> label != null && p.labelIds.contains(label.id), Feeds.NEWEST);
            }
            return placePage(server, call, place(state, call.need("id")), p -> true);
        });
        server.route("/v1/feed/recommend/userList", call -> {
            String id = call.field("sid").isEmpty() ? call.need("id") : call.field("sid");
            boolean byLabel = "label".equals(call.field("type"));
            return users(server, call, p -> byLabel ? p.labelIds.contains(id) : id.equals(p.placeId), byLabel ? state.labels.get(id) : null);
        });
        server.route("/v1/label/list/labelUploadUserList", call -> {
            String id = call.need("id");
            return users(server, call, p -> p.labelIds.contains(id), state.labels.get(id));
        });
        server.route("/v1/search/poi/userList", call -> users(server, call, Feeds.at(state, call), null));
        server.route("/v1/search/poi/feedList", call -> Feeds.page(server, call, Feeds.at(state, call), "hot".equals(call.field("sort"))
                ? Feeds.liked() : Feeds.NEWEST));
        // the search key's header: the place (sid) or the city it names, with its posters
        server.route("/v1/search/poi/baseInfo", call -> {
            State.Place place = state.places.get(call.field("sid"));
            if (place != null) {
                return placePage(server, call, place, p -> true);
            }
            Map<String, Object> page = Feeds.page(server, call, Feeds.at(state, call), Feeds.NEWEST);
            Map<?, ?> posters = (Map<?, ?>) users(server, call, Feeds.at(state, call), null);
            page.put("basic_info", map("address_info", map("name", call.field("city"), "address", call.field("country")),
                    "avatar_list", map("count", ((List<?>) posters.get("list")).size(), "list", posters.get("list"))));
            return page;
        });
        server.route("/v1/address/recommend/storeDetail", call -> {
            State.Place place = place(state, call.need("sid"));
            Set<String> posters = new LinkedHashSet<>();
            int photos = 0;
            String bgImage = "";
            for (State.Photo p : state.photos.values()) {
                if (place.id.equals(p.placeId) && !p.isPrivate) {
                    posters.add(p.uid);
                    photos++;
                    bgImage = Feeds.guid(p);
                }
            }
            List<Object> recommenders = new ArrayList<>();
            String reason = "";
            for (Map.Entry<String, Map<String, String>> r : Locations.recommenders(state, place).entrySet()) {
                State.User u = state.users.get(r.getKey());
                if (u != null) {
                    recommenders.add(map("uid", u.uid, "avatar", Social.avatar(server, u), "nickName", u.nickName,
                            "desc", r.getValue().getOrDefault("sidFeature", ""), "relation", Social.relation(state, call.user, u.uid)));
                    reason = reason.isEmpty() ? r.getValue().getOrDefault("recommendReason", "") : reason;
                }
            }
            Map<String, Object> info = map("sid", place.id, "sidIsMark", call.user != null && place.markers.contains(call.user.uid) ? 1 : 0,
                    "bgImage", bgImage, "chinaName", place.name, "englishName", "", "country", place.country, "recommendReason", reason);
            info.putAll(map("tags", List.of(), "photoNum", photos, "uploadUserNum", posters.size(), "storeFormattedAddress", place.address,
                    "storeLat", place.lat, "storeLng", place.lng, "storeRecommendUser", recommenders));
            return map("storeInfo", info, "storeIntroduction", List.of());
        });
        // other places with photos, nearest to the store first
        server.route("/v1/address/recommend/nearByList", call -> {
            double lat = number(call.field("storeLat"));
            double lng = number(call.field("storeLng"));
            List<State.Place> found = new ArrayList<>();
            for (State.Place p : state.places.values()) {
                if (!p.id.equals(call.field("sid")) && state.photos.values().stream().anyMatch(f -> p.id.equals(f.placeId) && !f.isPrivate)) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingDouble(p -> km(lat, lng, p.lat, p.lng)));
            int start = call.intField("start", 0);
            List<Object> list = new ArrayList<>();
            for (State.Place p : Feeds.page(found, start)) {
                list.add(Locations.place(server, p, call, number(call.field("lat")), number(call.field("lng"))));
            }
            return Feeds.paged(list, start, found.size());
        });
    }

    /** A page of the users who posted the photos the filter keeps, most photos first after the list's creator (the app
     *  marks the first row so): the label's creator, or with no label the poster of the earliest photo. */
    private static Object users(StubServer server, Call call, java.util.function.Predicate<State.Photo> filter, State.Label label) {
        Map<String, Integer> posters = new LinkedHashMap<>();
        State.Photo earliest = null;
        for (State.Photo p : server.state.photos.values()) {
            if (filter.test(p) && !p.isPrivate && server.state.users.containsKey(p.uid)) {
                posters.merge(p.uid, 1, Integer::sum);
                earliest = earliest == null || p.createdAt < earliest.createdAt ? p : earliest;
            }
        }
        List<String> uids = new ArrayList<>(posters.keySet());
        uids.sort(Comparator.comparingInt(uid -> -posters.get(uid)));
        String creator = label != null ? label.creatorUid : earliest == null ? null : earliest.uid;
        if (uids.remove(creator)) {
            uids.add(0, creator);
        }
        int start = call.intField("start", 0);
        List<Object> list = new ArrayList<>();
        for (String uid : Feeds.page(uids, start)) {
            State.User u = server.state.users.get(uid);
            Map<String, Object> user = Social.user(server, u, call.user);
            user.put("reg_city", u.regCity);
            list.add(user);
        }
        return Feeds.paged(list, start, uids.size());
    }

    /** Known places matching the keyword (near the coordinates, or in the city), nearest first. */
    private static Object pois(State state, Call call, boolean nearby) {
        String keyword = call.field("keyword").trim();
        String k = keyword.toLowerCase(Locale.ROOT);
        double lat = number(call.field("lat"));
        double lng = number(call.field("lng"));
        String city = call.field("city");
        String country = call.field("country");
        List<State.Place> found = new ArrayList<>();
        boolean named = false;
        for (State.Place p : state.places.values()) {
            boolean there = nearby ? km(lat, lng, p.lat, p.lng) <= NEARBY_KM
                    : (city.isEmpty() || city.equals(p.city)) && (country.isEmpty() || country.equals(p.country));
            if (there && (p.name + " " + p.address).toLowerCase(Locale.ROOT).contains(k)) {
                found.add(p);
                named |= p.name.equalsIgnoreCase(keyword);
            }
        }
        if (!keyword.isEmpty() && !named) {
            State.Place place = new State.Place();
            place.id = "p" + state.newId();
            place.name = keyword;
            place.address = nearby ? "" : city;
            place.city = nearby ? "" : city;
            place.country = nearby ? "" : country;
            place.lat = lat;
            place.lng = lng;
            state.places.put(place.id, place);
            found.add(0, place);
        }
        found.sort(Comparator.comparingDouble(p -> km(lat, lng, p.lat, p.lng)));
        List<Object> list = new ArrayList<>();
        int start = call.intField("start", 0);
        for (State.Place p : Feeds.page(found, start)) {
            list.add(map("sid", p.id, "name", p.name, "address", p.address, "type", p.type, "lat", p.lat, "lng", p.lng));
        }
        return Feeds.paged(list, start, found.size());
    }

    /** The known place with a city nearest the position, within Locations.CITY_KM; null when none is. */
    static State.Place nearest(State state, double lat, double lng) {
        State.Place found = null;
        double best = Locations.CITY_KM;
        for (State.Place p : state.places.values()) {
            double km = km(lat, lng, p.lat, p.lng);
            if (!p.city.isEmpty() && km <= best && (lat != 0 || lng != 0)) {
                best = km;
                found = p;
            }
        }
        return found;
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
