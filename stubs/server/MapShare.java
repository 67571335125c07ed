// Stand-in for the backend's map share endpoints: the style catalog with each user's unlocks, the lit-up map's figures, unlock by sharing.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Account.map;
import static server.Account.ok;

/** Map share styles: a locked style opens for a user once that user shares it. */
final class MapShare {
    /** The continent of each country the stand-in names (the region table's, the dial-code list's): continent, its countries. */
    static final String[][] CONTINENTS = {
            {"亚洲", "中国", "China", "中国香港", "中国澳门", "中国台湾", "日本", "韩国", "新加坡"},
            {"欧洲", "法国", "英国", "冰岛"},
            {"北美洲", "美国"},
            {"大洋洲", "澳大利亚"},
    };

    private MapShare() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/user/map/getMaps", call -> {
            State.User me = call.needUser();
            Set<Integer> unlocked = state.mapUnlocks.getOrDefault(me.uid, Set.of());
            List<Object> styles = new ArrayList<>();
            for (Map<String, Object> style : state.mapStyles) {
                Map<String, Object> shown = new LinkedHashMap<>(style);
                // a style with uploads opens once the user posted that many photos, a locked one once shared
                Integer uploads = (Integer) shown.remove("uploads");
                boolean locked = Boolean.TRUE.equals(shown.remove("locked")) && !unlocked.contains(style.get("type"));
                shown.put("share_unlock", uploads == null);
                // the catalog names its pictures by image id; the app fetches them by URL
                shown.put("background_image", server.imageUrl((String) style.get("background_image")));
                shown.put("bottom_image", server.imageUrl((String) style.get("bottom_image")));
                shown.put("unlock_progress", uploads != null ? Math.min(1.0, Feeds.photosOf(state, me.uid, me).size() / (double) uploads)
                        : locked ? 0.0 : 1.0);
                styles.add(shown);
            }
            return styles;
        });
        server.route("/v1/user/map/uploadUnlock", call -> {
            state.mapUnlocks.computeIfAbsent(call.needUser().uid, k -> new HashSet<>()).add(call.intField("type", -1));
            return ok();
        });
        server.route("/v1/user/map/getMapShareInfoV2", call -> {
            State.User user = call.needUser();
            // a China style (map 0) counts the provinces and cities of China, an Earth style of the older layout (0)
            // continents and countries, the others countries and cities
            boolean china = state.mapStyles.stream().anyMatch(s -> s.get("type").equals(call.intField("type", -1)) && s.get("map").equals(0));
            boolean older = !china && state.mapStyles.stream().anyMatch(s -> s.get("type").equals(call.intField("type", -1)) && s.getOrDefault("layout", 0).equals(0));
            Set<String> continents = new LinkedHashSet<>();
            Set<String> countries = new LinkedHashSet<>();
            Set<String> cities = new LinkedHashSet<>();
            for (State.Photo p : state.photos.values()) {
                State.Place place = p.placeId == null ? null : state.places.get(p.placeId);
                if (p.uid.equals(user.uid) && place != null && (!china || Locations.CHINA.contains(place.country))) {
                    countries.add(china ? place.province : place.country);
                    cities.add(place.city);
                    for (String[] continent : CONTINENTS) {
                        if (Arrays.asList(continent).indexOf(place.country) > 0) {
                            continents.add(continent[0]);
                        }
                    }
                }
            }
            List<Object> annotations = new ArrayList<>();
            for (String city : cities) {
                annotations.add(map("name", city, "x", "", "y", ""));
            }
            Map<String, Object> info = map("count_left", older ? continents.size() : countries.size(), "count_right", older ? countries.size() : cities.size(),
                    "visited", String.join("、", cities), "title", user.nickName, "desc", "", "distance", 0);
            info.put("user", map("uid", user.uid, "nickName", user.nickName, "avatar", Social.avatar(server, user), "x", "", "y", ""));
            return map("info", info, "annotations", annotations);
        });
    }
}
