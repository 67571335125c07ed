// Stand-in for the backend's feed endpoints: file upload, publish and edit, the feed lists and the map footprints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.now;

/** Photos go up, show in the feeds and pin the poster's map. */
final class Feeds {
    static final int PAGE = 20;
    static final Comparator<State.Photo> NEWEST = Comparator.comparingLong((State.Photo p) -> p.createdAt).reversed();

    private Feeds() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/video/upload/multiPartUploadImage", call -> piece(state, call, "jpg"));
        server.route("/v1/video/upload/multiPartUpload", call -> piece(state, call, "mp4"));
        server.route("/v1/feed/mupload/source", call -> map("guid", state.saveImage(file(call))));
        server.route("/v1/feed/upload/index", call -> {
            call.needUser();
            Map<String, Object> image = image(state.saveImage(file(call)), call.field("ht"), call.field("wt"), call.field("asset_id"));
            return publish(server, call, List.of(image), call.field("isPrivate").equals("1"));
        });
        server.route("/v1/feed/mupload/index",
                call -> publish(server, call, images(state, call.field("images")), call.intField("isPrivate", 0) == 1));
        server.route("/v1/feed/uploadv2/index",
                call -> publish(server, call, images(state, call.field("images")), call.field("isPrivate").equals("1")));
        server.route("/v1/feed/modify/index", call -> {
            State.Photo photo = own(state, call);
            photo.description = call.fields.getOrDefault("desc", "");
            photo.isPrivate = call.intField("isPrivate", 0) == 1;
            photo.shootTime = call.field("shooting_time");
            photo.placeId = place(state, call);
            photo.labelIds = labels(state, call.field("labels"), call.user);
            if (!call.field("images").isEmpty()) {
                photo.images = images(state, call.field("images"));
            }
            photo.editNum++;
            return feed(server, photo, call.user);
        });
        server.route("/v1/feed/modify/modifyPrivate", call -> {
            State.Photo photo = own(state, call);
            photo.isPrivate = call.intField("isPrivate", 0) == 1;
            return feed(server, photo, call.user);
        });
        // -- the signed-in user's uploaded pictures by upload batch (bid): asset_id, guid, time in seconds --
        server.route("/v1/feed/album/bidList", call -> {
            Map<String, List<Object>> bids = new LinkedHashMap<>();
            for (State.Photo p : photosOf(state, call.needUser().uid, call.user)) {
                for (Map<String, Object> image : p.images) {
                    bids.computeIfAbsent(p.bid, k -> new ArrayList<>())
                            .add(map("asset_id", image.get("assetId"), "guid", image.get("guid"), "time", p.createdAt / 1000));
                }
            }
            return map("list", bids);
        });
        server.route("/v1/feed/upload/remove", call -> {
            State.Photo photo = own(state, call);
            state.photos.remove(photo.feedid);
            state.comments.values().removeIf(c -> c.feedid.equals(photo.feedid));
            state.notifications.removeIf(n -> photo.feedid.equals(n.feedid));
            return Account.ok();
        });

        // Lists: a user's photos, the follow feed, the recommend feeds, one place or city of a user's map.
        server.route("/v1/feed/list/userImages", call -> page(server, call, byUser(call), NEWEST));
        server.route("/v1/feed/list/userImagesOrderByShootTime", call -> page(server, call, byUser(call),
                Comparator.comparing((State.Photo p) -> p.shootTime).reversed().thenComparing(NEWEST)));
        server.route("/v1/feed/follow/listV2", call -> page(server, call, followed(state, call.needUser()), NEWEST));
        server.route("/v1/home/list", call -> page(server, call.intField("page", 0) * PAGE,
                visible(state, call.needUser(), followed(state, call.user)), NEWEST, call.user).get("list"));
        Predicate<State.Photo> any = p -> true;
        Comparator<State.Photo> liked = Comparator.comparingInt((State.Photo p) -> -p.likers.size()).thenComparing(NEWEST);
        server.route("/v1/feed/recommend/listV3", call -> page(server, call, any, liked));
        server.route("/v1/discovery/feed/recommend", call -> page(server, call, any, liked));
        server.route("/v1/moments/user/likeList", call -> {
            List<String> ids = List.of(call.field("feeds[]").split(","));
            return page(server, call, p -> ids.contains(p.feedid), Comparator.comparingInt((State.Photo p) -> ids.indexOf(p.feedid)));
        });
        server.route("/v1/user/map/countryOrCityFeed", call -> page(server, call, byUser(call).and(at(state, call)), NEWEST));
        server.route("/v1/homepage/map/userFeedListByType", call -> page(server, call, byUser(call).and(at(state, call)), NEWEST));

        server.route("/v1/homepage/mapV2/userUploadDistinctData", call -> map("gone_data", footprints(server, call, false)));
        server.route("/v1/homepage/mapV2/userUploadAndMarkDistinctData", call -> map("gone_data", footprints(server, call, true)));
        server.route("/v1/account/profile/goneCityV2", call -> {
            State.User user = target(state, call);
            List<State.Photo> photos = photosOf(state, user.uid, call.user);
            Set<String> countries = new LinkedHashSet<>();
            Set<String> cities = new LinkedHashSet<>();
            Set<String> places = new LinkedHashSet<>();
            for (State.Photo p : photos) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null) {
                    places.add(place.id);
                    addIfSet(countries, place.country);
                    addIfSet(cities, place.city);
                }
            }
            Map<String, Object> gone = map("country_num", countries.size(), "city_num", cities.size(),
                    "address_num", places.size(), "photo_num", photos.size(), "area", 0);
            gone.put("avatar", Social.avatar(server, user));
            gone.put("newMarkNum", 0);
            gone.put("country", countries);
            gone.put("city", cities);
            return gone;
        });
        server.route("/v1/user/map/mapCityAndCountrySign", call -> {
            State.User user = target(state, call);
            // the map's zoom: up to 3 the markers are countries (the profile map labels them so), closer in cities
            boolean byCountry = call.intField("level", 0) <= 3;
            Map<String, Map<String, Object>> signs = new LinkedHashMap<>();
            Set<String> countries = new LinkedHashSet<>();
            List<State.Photo> photos = photosOf(state, user.uid, call.user);
            for (State.Photo p : photos) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place == null || (byCountry ? place.country : place.city).isEmpty()) {
                    continue;
                }
                addIfSet(countries, place.country);
                String name = byCountry ? place.country : place.city;
                Map<String, Object> sign = signs.computeIfAbsent(name, k -> map("country", place.country, "gone", k,
                        "type", byCountry ? "country" : "city", "num", 0, "last_photo", guid(p),
                        "lat", String.valueOf(place.lat), "lng", String.valueOf(place.lng)));
                sign.put("num", (int) sign.get("num") + 1);
            }
            Map<String, Object> gone = map("area", 0, "avatar", Social.avatar(server, user), "country_num", countries.size(),
                    "photo_num", photos.size(), "gone_data", new ArrayList<>(signs.values()));
            gone.put("city_num", byCountry ? 0 : signs.size());
            return gone;
        });
        registerDetails(server);
    }

    // ---- The detail flow's lists (Router's detail variants), share and hide ----

    /** Photos newer than time (seconds) first, then paged: the "updated since" lists of a label or a place. */
    private static void registerDetails(StubServer server) {
        State state = server.state;
        // the recommend label / place list: photos of the label (recommendType "label") or of the place ("sid") named
        server.route("/v1/label/recommendv2/feedList", call -> {
            String id = call.field("recommendParams");
            boolean byLabel = !"sid".equals(call.field("recommendType"));
            Map<String, Object> page = page(server, call, p -> byLabel ? p.labelIds.contains(id) : id.equals(p.placeId), NEWEST);
            State.Label label = byLabel ? state.labels.get(id) : null;
            if (label != null) {
                page.put("labelInfo", map("label_name", label.name, "label_id", label.id, "label_image", "", "desc", "",
                        "label_is_sub", call.user != null && label.subscribers.contains(call.user.uid)));
            }
            return page;
        });
        // photos near the feed's place (near the position when the feed has none), nearest first
        server.route("/v1/local/feed/list", call -> {
            State.Photo from = state.photos.get(call.field("feedid"));
            State.Place fromPlace = from == null ? null : state.places.get(String.valueOf(from.placeId));
            double lat = fromPlace == null ? Places.number(call.field("lat")) : fromPlace.lat;
            double lng = fromPlace == null ? Places.number(call.field("lng")) : fromPlace.lng;
            return page(server, call, p -> state.places.containsKey(String.valueOf(p.placeId)),
                    Comparator.comparingDouble((State.Photo p) -> km(state, p, lat, lng)).thenComparing(NEWEST));
        });
        // a theme is the label of its id
        server.route("/v1/activity/banner/feedListByThemeId", call -> {
            State.Label theme = state.labels.get(call.need("theme_id"));
            if (theme == null) {
                throw new ApiError(40405, "专题不存在");
            }
            Map<String, Object> page = page(server, call, p -> p.labelIds.contains(theme.id), NEWEST);
            page.put("banner_info", map("theme_id", theme.id, "theme_name", theme.name, "explain", "", "bg_image", "", "tag_image", ""));
            return page;
        });
        // the new user's tasks: others' photos to like (newest first), places near to mark (nearest first)
        server.route("/v1/feed/recommend/likeTaskFeedList", call -> {
            String uid = call.needUser().uid;
            return page(server, call, p -> !p.uid.equals(uid) && !p.likers.contains(uid), NEWEST);
        });
        server.route("/v1/feed/localrecommend/markTaskFeedList", call -> {
            String uid = call.needUser().uid;
            double lat = Places.number(call.field("lat"));
            double lng = Places.number(call.field("lng"));
            return page(server, call, p -> !p.uid.equals(uid) && state.places.containsKey(String.valueOf(p.placeId))
                    && !state.places.get(p.placeId).markers.contains(uid),
                    Comparator.comparingDouble((State.Photo p) -> km(state, p, lat, lng)).thenComparing(NEWEST));
        });
        server.route("/v1/label/sub/labelUpdateList", call -> {
            String id = call.need("id");
            long since = (long) Places.number(call.field("time")) * 1000;
            return page(server, call, p -> p.labelIds.contains(id) && p.createdAt > since, NEWEST);
        });
        server.route("/v1/feed/mark/markSidUpdateList", call -> {
            String id = call.need("id");
            long since = (long) Places.number(call.field("time")) * 1000;
            return page(server, call, p -> id.equals(p.placeId) && p.createdAt > since, NEWEST);
        });
        // related to a feed: other photos of its place, labels or city, most liked first
        server.route("/v1/feed/recommend/feedRelatedRecommend", call -> page(server, call, related(state, call), liked()));
        server.route("/v1/discovery/feed/relatedRecommend", call -> {
            List<Object> list = new ArrayList<>();
            Map<String, Object> page = page(server, call, related(state, call), liked());
            for (Object f : (List<?>) page.get("list")) {
                Map<String, Object> detail = new LinkedHashMap<>((Map<String, Object>) f);
                detail.put("comments", Comments.list(server, state.photos.get(String.valueOf(detail.get("feedid"))), 0));
                list.add(detail);
            }
            page.put("list", list);
            return page;
        });
        server.route("/v1/feed/action/shareFeed", call -> {
            State.Photo photo = photo(state, call);
            state.shares.computeIfAbsent(photo.feedid, k -> new ArrayList<>()).add(call.user == null ? "" : call.user.uid);
            return Account.ok();
        });
        // a viewer hides a photo from a label's page: the label's list leaves it out for that viewer
        server.route("/v1/label/list/hiddenFeed", call -> {
            State.Photo photo = photo(state, call);
            State.Label label = state.labels.get(call.need("lid"));
            if (label == null || !photo.labelIds.contains(label.id)) {
                throw new ApiError(40405, "标签不存在");
            }
            state.hiddenFeeds.computeIfAbsent(label.id + " " + call.needUser().uid, k -> new LinkedHashSet<>()).add(photo.feedid);
            return Account.ok();
        });
    }

    static Comparator<State.Photo> liked() {
        return Comparator.comparingInt((State.Photo p) -> -p.likers.size()).thenComparing(NEWEST);
    }

    private static Predicate<State.Photo> related(State state, Call call) throws ApiError {
        State.Photo of = photo(state, call);
        State.Place place = state.places.get(String.valueOf(of.placeId));
        return p -> {
            State.Place at = state.places.get(String.valueOf(p.placeId));
            return p != of && (of.placeId != null && of.placeId.equals(p.placeId) || p.labelIds.stream().anyMatch(of.labelIds::contains)
                    || place != null && at != null && !place.city.isEmpty() && place.city.equals(at.city));
        };
    }

    private static double km(State state, State.Photo p, double lat, double lng) {
        State.Place place = state.places.get(String.valueOf(p.placeId));
        return place == null ? Double.MAX_VALUE : Places.km(lat, lng, place.lat, place.lng);
    }

    /** One piece of a file sent in 100 KB pieces: the answer gives the piece's offset, the last one the guid and ext. */
    private static Object piece(State state, Call call, String ext) throws ApiError {
        String id = call.need("guid");
        int offset = call.intField("offset", -1);
        int length = call.intField("length", -1);
        byte[] got = state.pieces.getOrDefault(id, new byte[0]);
        if (offset < 0 || offset > got.length || length <= 0) {
            throw new ApiError(40002, "上传位置不对");
        }
        byte[] data = file(call);
        byte[] all = Arrays.copyOf(got, offset + data.length);
        System.arraycopy(data, 0, all, offset, data.length);
        if (all.length < length) {
            state.pieces.put(id, all);
            return map("guid", id, "length", length, "offset", offset);
        }
        state.pieces.remove(id);
        return map("guid", state.saveImage(all), "ext", ext);
    }

    private static byte[] file(Call call) throws ApiError {
        StubServer.Upload upload = call.files.get("source");
        if (upload == null || upload.bytes.length == 0) {
            throw new ApiError(40003, "没有收到文件");
        }
        return upload.bytes;
    }

    /** One picture of a post; sizes that are not whole numbers count as 0. */
    static Map<String, Object> image(String guid, String ht, String wt, String assetId) {
        return map("guid", guid, "ht", size(ht), "wt", size(wt), "assetId", assetId);
    }

    private static int size(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The pictures of a publish call: a JSON array of guids or of {guid, length or ht, width or wt, assetId}. */
    private static List<Map<String, Object>> images(State state, String json) throws ApiError {
        List<Map<String, Object>> images = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String guid = e.isJsonObject() ? text(o, "guid") : e.getAsString();
                if (!state.images.containsKey(guid)) {
                    throw new ApiError(40004, "图片未上传");
                }
                images.add(image(guid, text(o, o.has("ht") ? "ht" : "length"), text(o, o.has("wt") ? "wt" : "width"), text(o, "assetId")));
            }
        } catch (RuntimeException e) {
            throw new ApiError(40001, "缺少参数 images");
        }
        if (images.isEmpty()) {
            throw new ApiError(40001, "缺少参数 images");
        }
        return images;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Object publish(StubServer server, Call call, List<Map<String, Object>> images, boolean isPrivate) throws ApiError {
        State state = server.state;
        State.User user = call.needUser();
        State.Photo photo = new State.Photo();
        photo.feedid = state.newId();
        photo.uid = user.uid;
        photo.images = new ArrayList<>(images);
        photo.description = call.fields.getOrDefault("desc", "");
        photo.lat = call.field("lat");
        photo.lng = call.field("lng");
        photo.shootTime = call.field("shooting_time");
        photo.createdAt = now();
        photo.isPrivate = isPrivate;
        photo.isVideo = call.intField("isVideo", 0) == 1;
        photo.videoDuration = call.intField("videoDuration", 0);
        photo.placeId = place(state, call);
        photo.labelIds = labels(state, call.field("labels"), user);
        photo.bid = call.field("client_upload_bid");
        State.Place place = state.places.get(String.valueOf(photo.placeId));
        boolean newCity = place != null && !place.city.isEmpty() && photosOf(state, user.uid, user).stream()
                .noneMatch(p -> p.placeId != null && place.city.equals(state.places.get(p.placeId).city));
        state.photos.put(photo.feedid, photo);
        if (call.field("isAvatar").equals("1")) {
            user.avatar = guid(photo);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> image : images) {
            list.add(map("guid", image.get("guid"), "length", image.get("ht"), "width", image.get("wt"),
                    "asset_id", image.get("assetId"), "bid", call.field("client_upload_bid"), "isVideo", photo.isVideo));
        }
        Map<String, Object> answer = map("bid", call.field("client_upload_bid"), "feedid", photo.feedid, "guid", guid(photo),
                "photoNum", images.size(), "unlock_city", newCity ? place.city : "", "unlock_mark_address", "");
        answer.put(photo.isVideo ? "videos" : "list", list);
        answer.put("homepage_sign", place == null ? null : map("lat", place.lat, "lng", place.lng));
        return answer;
    }

    /** The place (sid) a post is pinned to, made known from the post's fields the first time; null when none. */
    private static String place(State state, Call call) {
        String sid = call.field("sid");
        if (sid.isEmpty()) {
            return null;
        }
        State.Place place = state.places.computeIfAbsent(sid, k -> new State.Place());
        if (place.id == null) {
            place.id = sid;
            place.name = call.field("address");
            place.address = call.field("address_desc");
            place.type = call.field("type");
        }
        if (place.lat == 0 && place.lng == 0) {
            // a place named in a city search has no coordinates until a photo is posted there
            place.lat = number(call.field("sid_lat"), call.field("lat"));
            place.lng = number(call.field("sid_lng"), call.field("lng"));
        }
        return sid;
    }

    private static double number(String value, String fallback) {
        try {
            double d = Double.parseDouble(value);
            return d != 0 ? d : Double.parseDouble(fallback);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The labels of a post (a JSON array of {id, name}, or of ids as a re-edit sends them): known ids kept, new names created. */
    private static List<String> labels(State state, String json, State.User user) {
        List<String> ids = new ArrayList<>();
        if (json.isEmpty()) {
            return ids;
        }
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                State.Label label = state.labels.get(e.isJsonObject() ? text(o, "id") : e.getAsString());
                if (label == null && !text(o, "name").isEmpty()) {
                    label = Labels.label(state, text(o, "name"), user);
                }
                if (label != null && !ids.contains(label.id)) {
                    ids.add(label.id);
                }
            }
        } catch (RuntimeException ignored) {
            // not a list of labels: the post has none
        }
        return ids;
    }

    private static State.Photo own(State state, Call call) throws ApiError {
        State.Photo photo = state.photos.get(call.need("feedid"));
        if (photo == null) {
            throw new ApiError(40402, "照片不存在");
        }
        if (!photo.uid.equals(call.needUser().uid)) {
            throw new ApiError(40301, "不能修改别人的照片");
        }
        return photo;
    }

    static State.Photo photo(State state, Call call) throws ApiError {
        State.Photo photo = state.photos.get(call.need("feedid"));
        if (photo == null || photo.isPrivate && (call.user == null || !call.user.uid.equals(photo.uid))) {
            throw new ApiError(40402, "照片不存在");
        }
        return photo;
    }

    static String guid(State.Photo photo) {
        return String.valueOf(photo.images.get(0).get("guid"));
    }

    /** The user a page is about: t_uid, or the caller. */
    static State.User target(State state, Call call) throws ApiError {
        State.User user = call.field("t_uid").isEmpty() ? call.needUser() : state.users.get(call.field("t_uid"));
        if (user == null) {
            throw new ApiError(40401, "用户不存在");
        }
        return user;
    }

    private static Predicate<State.Photo> byUser(Call call) throws ApiError {
        String uid = target(call.server.state, call).uid;
        return p -> p.uid.equals(uid);
    }

    /** Photos at the sid, or in the city / country asked for. */
    static Predicate<State.Photo> at(State state, Call call) {
        String sid = call.field("sid");
        // a country marker (distinct "country") names its country in city too, a province marker its province
        String city = "country".equals(call.field("distinct")) ? "" : call.field("city");
        boolean province = "province".equals(call.field("distinct"));
        String country = call.field("country");
        return p -> {
            State.Place place = state.places.get(String.valueOf(p.placeId));
            return !sid.isEmpty() ? sid.equals(p.placeId) : place != null
                    && (city.isEmpty() || city.equals(province ? place.province : place.city)) && (country.isEmpty() || country.equals(place.country));
        };
    }

    private static Predicate<State.Photo> followed(State state, State.User viewer) {
        Set<String> follows = state.follows.getOrDefault(viewer.uid, Set.of());
        return p -> p.uid.equals(viewer.uid) || follows.contains(p.uid);
    }

    private static Predicate<State.Photo> visible(State state, State.User viewer, Predicate<State.Photo> filter) {
        return p -> filter.test(p) && (!p.isPrivate || viewer != null && viewer.uid.equals(p.uid)) && state.users.containsKey(p.uid);
    }

    static List<State.Photo> photosOf(State state, String uid, State.User viewer) {
        List<State.Photo> photos = new ArrayList<>();
        for (State.Photo p : state.photos.values()) {
            if (p.uid.equals(uid) && visible(state, viewer, x -> true).test(p)) {
                photos.add(p);
            }
        }
        photos.sort(NEWEST);
        return photos;
    }

    static Map<String, Object> page(StubServer server, Call call, Predicate<State.Photo> filter, Comparator<State.Photo> order) {
        return page(server, call.intField("start", 0), visible(server.state, call.user, filter), order, call.user);
    }

    private static Map<String, Object> page(StubServer server, int start, Predicate<State.Photo> filter,
                                            Comparator<State.Photo> order, State.User viewer) {
        List<State.Photo> photos = new ArrayList<>();
        for (State.Photo p : server.state.photos.values()) {
            if (filter.test(p)) {
                photos.add(p);
            }
        }
        photos.sort(order);
        List<Object> feeds = new ArrayList<>();
        for (State.Photo p : page(photos, start)) {
            feeds.add(feed(server, p, viewer));
        }
        return paged(feeds, start, photos.size());
    }

    static <T> List<T> page(List<T> all, int start) {
        return all.subList(Math.min(Math.max(start, 0), all.size()), Math.min(Math.max(start, 0) + PAGE, all.size()));
    }

    /** A page in the list answers' shape; the entities read the paging fields under either name. */
    static Map<String, Object> paged(List<?> list, int start, int total) {
        int next = Math.max(start, 0) + list.size();
        return map("list", list, "isRemain", next < total, "is_remain", next < total, "nextStart", next, "next_start", next, "total", total);
    }

    /** A feed as the lists and the detail show it, seen by the viewer. */
    static Map<String, Object> feed(StubServer server, State.Photo p, State.User viewer) {
        State state = server.state;
        State.Place place = state.places.get(String.valueOf(p.placeId));
        Map<String, Object> first = p.images.get(0);
        boolean marked = place != null && viewer != null && place.markers.contains(viewer.uid);
        Map<String, Object> f = map("feedid", p.feedid, "uid", p.uid, "guid", first.get("guid"), "ht", first.get("ht"),
                "wt", first.get("wt"), "asset_id", first.get("assetId"), "desc", p.description,
                "time", String.valueOf(p.createdAt / 1000), "shooting_time", p.shootTime, "lat", p.lat, "lng", p.lng,
                "score", p.createdAt);
        f.put("images", p.images.size() == 1 && !p.isVideo ? (Object) true : p.images);
        f.put("multi_upload", p.images.size() > 1);
        f.put("photoCount", p.images.size());
        f.put("edit_num", p.editNum);
        f.put("isPrivate", p.isPrivate);
        f.put("isVideo", p.isVideo);
        f.put("ext", p.isVideo ? "mp4" : "jpg");
        f.put("videoDuration", p.videoDuration);
        f.put("videoSource", p.isVideo ? server.imageUrl(String.valueOf(first.get("guid"))) : "");
        f.put("like_num", String.valueOf(p.likers.size()));
        f.put("like_desc", Social.likeDesc(p));
        f.put("is_like", viewer != null && p.likers.contains(viewer.uid));
        f.put("comment_num", String.valueOf(state.comments.values().stream().filter(c -> c.feedid.equals(p.feedid)).count()));
        // the row shows its newest first-level comments (and their replies) under the photo, four lines at most
        List<Object> latest = new ArrayList<>();
        for (State.Comment c : state.comments.values()) {
            if (c.feedid.equals(p.feedid) && c.parentId == null) {
                latest.add(0, Comments.level1(server, c));
            }
        }
        f.put("comments", latest.subList(0, Math.min(4, latest.size())));
        f.put("sid", p.placeId == null ? "" : p.placeId);
        if (place != null) {
            f.putAll(map("address", place.name, "address_desc", place.address, "type", place.type, "country", place.country,
                    "province", place.province, "city", place.city, "sid_mark_num", place.markers.size()));
            f.put("server_address", place.name);
            f.put("server_address_feed", place.name);
            // the place page a row's place opens, and whose photos its detail pages through (as a posted row names it)
            f.putAll(map("address_goto_type", "sid", "address_goto_id", place.id));
            // the place line opens a recommended place's page; a viewer who posted at the place may recommend it
            boolean posted = viewer != null && photosOf(state, viewer.uid, viewer).stream().anyMatch(q -> place.id.equals(q.placeId));
            f.putAll(map("sidIsRecommend", !Locations.recommenders(state, place).isEmpty(), "sidIsUpload", posted,
                    "formattedAddress", place.address));
        }
        f.put("sid_is_mark", marked ? 1 : 0);
        List<Object> labels = new ArrayList<>();
        for (String id : p.labelIds) {
            State.Label label = state.labels.get(id);
            if (label != null) {
                labels.add(map("label_id", label.id, "label_name", label.name));
            }
        }
        f.put("labels", labels);
        Map<String, Object> poster = Social.user(server, state.users.get(p.uid), viewer);
        // the viewer's own post counts as followed: the app offers a follow button on any row whose poster is not
        poster.put("relation", viewer != null && viewer.uid.equals(p.uid) ? Social.FOLLOWING : poster.get("relation"));
        f.put("user_info", poster);
        // the poster's photo switch 2 (Settings.PIC_SWITCHES) keeps others from saving their photos
        f.put("saveEnable", state.picSwitches.getOrDefault(p.uid, Map.of()).getOrDefault(2, 0) != 1);
        return f;
    }

    /** The places of a user's map, each with its photo count and newest photo; with marks, the viewer's marked places too. */
    private static List<Object> footprints(StubServer server, Call call, boolean withMarks) throws ApiError {
        State state = server.state;
        State.User user = target(state, call);
        // the map's zoom: up to 3 a marker stands for a country, up to 5 a province, up to 9 a city, closer in a place
        int level = call.intField("level", 20);
        String by = level <= 3 ? "country" : level <= 5 ? "province" : level <= 9 ? "city" : "";
        Map<String, Map<String, Object>> signs = new LinkedHashMap<>();
        for (State.Photo p : photosOf(state, user.uid, call.user)) {
            State.Place place = state.places.get(String.valueOf(p.placeId));
            if (place != null) {
                // signType 1: a place gone to, drawn on the home map and opening its photos there
                Map<String, Object> sign = sign(signs, place, guid(p), by);
                sign.merge("num", 1, (a, b) -> (int) a + (int) b);
                sign.put("signType", 1);
            }
        }
        for (State.Place place : state.places.values()) {
            if (withMarks && place.markers.contains(user.uid)) {
                sign(signs, place, "", by).put("signType", 1);
            }
        }
        return new ArrayList<>(signs.values());
    }

    /** The marker of the place, or of its country, province or city (by): those name no place and leave the smaller areas empty. */
    private static Map<String, Object> sign(Map<String, Map<String, Object>> signs, State.Place place, String lastPhoto, String by) {
        String area = by.equals("country") ? place.country : by.equals("province") ? place.province : by.equals("city") ? place.city : "";
        return signs.computeIfAbsent(by.isEmpty() ? place.id : by + " " + area, k -> {
            Map<String, Object> sign = map("sid", by.isEmpty() ? place.id : "", "bid", "", "gone", by.isEmpty() ? place.name : area, "type", place.type,
                    "last_photo", lastPhoto, "lat", String.valueOf(place.lat), "lng", String.valueOf(place.lng), "num", 0);
            sign.putAll(map("album_level", 0, "signType", 0, "country", place.country, "province", by.equals("country") ? "" : place.province,
                    "city", by.equals("country") || by.equals("province") ? "" : place.city));
            // a "site" marker's page takes its title and navigation card from these: the place's name and address
            sign.putAll(map("navigationDesc1", place.name, "navigationDesc2", place.address));
            return sign;
        });
    }

    private static void addIfSet(Set<String> set, String value) {
        if (!value.isEmpty()) {
            set.add(value);
        }
    }
}
