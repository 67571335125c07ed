// Stand-in for the backend's own-account pages: the user card, profile edits and the account settings.
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Account.map;

/** A user's card and what a user changes about their own account. */
final class Users {
    private Users() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/account/profile/userCard", call -> {
            State.User user = Feeds.target(state, call);
            Set<String> cities = new HashSet<>();
            Set<String> countries = new HashSet<>();
            int likes = 0;
            List<Object> feeds = new ArrayList<>();
            for (State.Photo p : Feeds.photosOf(state, user.uid, call.user)) {
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null) {
                    cities.add(place.city);
                    countries.add(place.country);
                }
                likes += p.likers.size();
                Map<String, Object> image = p.images.get(0);
                feeds.add(map("author", user.nickName, "feedid", p.feedid, "guid", Feeds.guid(p),
                        "wt", String.valueOf(image.get("wt")), "ht", String.valueOf(image.get("ht"))));
            }
            cities.remove("");
            countries.remove("");
            Map<String, Object> card = map("avatar", server.imageUrl(user.avatar), "nickName", user.nickName, "qrCode", "",
                    "city_num", cities.size(), "country_num", countries.size(), "photo_num", feeds.size(), "likesCount", likes);
            card.put("feedList", feeds);
            card.put("shareInfo", map("title", user.nickName, "description", user.introduction, "userName", user.nickName));
            return card;
        });
    }
}
