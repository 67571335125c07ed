// Stand-in for the backend's "recommend a place" endpoints: the user's places, their photos, place types, commits.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.ApiError;

import static server.Account.map;

/**
 * A user may recommend each place where they posted a photo: the list holds those places (newest
 * post first), the pictures are the user's photos there, a commit is kept per user and place.
 */
final class Recommend {
    private Recommend() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/address/upload/typeList", call -> state.locationTypes);
        server.route("/v1/address/upload/userUploadAddressList", call -> {
            State.User user = call.needUser();
            Map<String, Object> places = new LinkedHashMap<>();
            for (State.Photo p : Feeds.photosOf(state, user.uid, user)) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null && !places.containsKey(place.id)) {
                    places.put(place.id, map("sid", place.id, "name", place.name, "address", place.address,
                            "sidIcon", server.imageUrl(Feeds.guid(p)),
                            "sidIsRecommend", !Locations.recommenders(state, place).isEmpty()));
                }
            }
            int start = call.intField("start", 0);
            List<Object> page = Feeds.page(new ArrayList<>(places.values()), start);
            return map("list", page, "isRemain", start + page.size() < places.size(), "nextStart", start + page.size());
        });
        server.route("/v1/address/upload/addressImageList", call -> {
            State.User user = call.needUser();
            String sid = call.need("sid");
            List<String> pics = new ArrayList<>();
            for (State.Photo p : Feeds.photosOf(state, user.uid, user)) {
                if (sid.equals(p.placeId)) {
                    pics.add(server.imageUrl(Feeds.guid(p)));
                }
            }
            return map("list", pics, "sidIsRecommend", state.places.containsKey(sid) && !Locations.recommenders(state, state.places.get(sid)).isEmpty());
        });
        server.route("/v1/address/upload/commit", call -> {
            State.User user = call.needUser();
            State.Place place = state.places.get(call.need("sid"));
            if (place == null) {
                throw new ApiError(40402, "地点不存在");
            }
            Map<String, String> commit = new LinkedHashMap<>();
            for (String key : new String[]{"sid", "bgImages", "sidType", "sidFeature", "recommendReason", "shopkeeper",
                    "shopkeeperName", "shopkeeperPhoneNumber", "shopkeeperWxNumber"}) {
                commit.put(key, call.field(key));
            }
            // the features come as a JSON list of the type's tags; the place's cards show them as words
            List<String> features = new ArrayList<>();
            com.google.gson.JsonParser.parseString(commit.get("sidFeature")).getAsJsonArray().forEach(e -> features.add(e.getAsString()));
            commit.put("sidFeature", String.join(" ", features));
            state.recommendations.put(user.uid + " " + place.id, commit);
            return map();
        });
    }
}
