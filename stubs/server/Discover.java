// Stand-in for the backend's discover endpoints: the channel tabs, the label banners, the cities, a channel's photos and taps on them.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.StubServer.ApiError;

import static server.Account.map;

/** The discover page: State.channels as tabs, the labels with most photos as banners, each channel's photos. */
final class Discover {
    private Discover() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/discovery/banner/list", call -> {
            List<Object> tabs = new ArrayList<>();
            for (State.Channel c : state.channels) {
                tabs.add(map("bannerName", c.name, "typeId", c.typeId, "goto", c.gotoX, "defaultFrame", c.defaultFrame, "uiStyle", 0));
            }
            return map("list", tabs);
        });
        server.route("/v1/activity/banner/themeList", call -> {
            // labels that public photos carry, most photos first; each banner shows its label's newest photos
            List<State.Label> labels = new ArrayList<>();
            for (State.Label label : state.labels.values()) {
                if (!photos(state, p -> p.labelIds.contains(label.id)).isEmpty()) {
                    labels.add(label);
                }
            }
            labels.sort(Comparator.comparingInt((State.Label l) -> -photos(state, p -> p.labelIds.contains(l.id)).size()));
            List<Object> banners = new ArrayList<>();
            for (State.Label label : labels.subList(0, Math.min(6, labels.size()))) {
                List<State.Photo> photos = photos(state, p -> p.labelIds.contains(label.id));
                List<String> images = new ArrayList<>();
                for (State.Photo p : photos.subList(0, Math.min(3, photos.size()))) {
                    images.add(server.imageUrl(String.valueOf(p.images.get(0).get("guid"))));
                }
                Map<String, Object> banner = map("theme_id", label.id, "theme_name", label.name, "label_id", label.id,
                        "label_name", label.name, "type", "label", "title", label.name, "explain", photos.size() + "张照片");
                banner.put("bg_image", images.get(0));
                banner.put("images", images);
                banners.add(banner);
            }
            return map("list", banners);
        });
        server.route("/v1/feed/recommendv3/feedListByChannel", call -> {
            int type = call.intField("type", 0);
            State.Channel channel = state.channels.stream().filter(c -> c.typeId == type).findFirst()
                    .orElseThrow(() -> new ApiError(40400, "频道不存在"));
            String city = call.field("recommendCity");
            String first = call.field("feedid");
            // a channel shows pictures: photos with none to show are left out
            Predicate<State.Photo> filter = p -> !p.images.isEmpty() && (channel.labelId == null || p.labelIds.contains(channel.labelId));
            if (!city.isEmpty()) {
                filter = filter.and(p -> {
                    State.Place place = state.places.get(String.valueOf(p.placeId));
                    return place != null && city.equals(place.city);
                });
            }
            // the channel's photos, most liked first; a feed the app names comes first
            Comparator<State.Photo> order = Comparator.comparing((State.Photo p) -> !p.feedid.equals(first))
                    .thenComparingInt(p -> -p.likers.size()).thenComparing(Feeds.NEWEST);
            return Feeds.page(server, call, filter, order);
        });
        server.route("/v1/discovery/banner/cityList", call -> {
            // cities whose places hold public photos, most photos first; the current one is where the device is
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (State.Photo p : photos(state, p -> true)) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null && !place.city.isEmpty()) {
                    counts.merge(place.city, 1, Integer::sum);
                }
            }
            List<Object> open = new ArrayList<>();
            counts.entrySet().stream().sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
                    .forEach(e -> open.add(city(e.getKey(), e.getValue())));
            String current = Locations.currentCity(state, call);
            return map("currentCity", city(current, counts.getOrDefault(current, 0)),
                    "openCity", open, "readyOpenCity", List.of(), "selectCity", current);
        });
        server.route("/v1/feed/action/clickFeed", call -> {
            if (!state.photos.containsKey(call.field("feedid"))) {
                throw new ApiError(40400, "照片不存在");
            }
            state.feedClicks.computeIfAbsent(call.field("feedid"), k -> new ArrayList<>()).add(call.field("source"));
            return Account.ok();
        });
    }

    private static Map<String, Object> city(String name, int photos) {
        return map("name", name, "searchParam", name, "desc", photos + "张照片");
    }

    /** Public photos (with an image to show) of existing users that pass the filter, newest first. */
    private static List<State.Photo> photos(State state, Predicate<State.Photo> filter) {
        List<State.Photo> photos = new ArrayList<>();
        for (State.Photo p : state.photos.values()) {
            if (filter.test(p) && !p.isPrivate && !p.images.isEmpty() && state.users.containsKey(p.uid)) {
                photos.add(p);
            }
        }
        photos.sort(Feeds.NEWEST);
        return photos;
    }
}
