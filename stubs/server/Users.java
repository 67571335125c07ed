// Stand-in for the backend's own-account pages: the user card, profile edits and the export of one's own media.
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
            Map<String, Object> card = map("avatar", Social.avatar(server, user), "nickName", user.nickName,
                    "qrCode", ShareCards.code(server, "{\"type\":\"user\",\"id\":\"" + user.uid + "\"}"),
                    "city_num", cities.size(), "country_num", countries.size(), "photo_num", feeds.size(), "likesCount", likes);
            // the card always has a picture to show: the default one for a user who posted none
            card.put("feedList", feeds.isEmpty() ? List.of(map("author", user.nickName, "feedid", "", "guid", State.DEFAULT_CARD, "wt", "40", "ht", "30")) : feeds);
            // the mini-program card the app sends to WeChat: no userName (the app's own mini program), the page the app adds
            // the card's query to; the app shows description as the card's title and title under it
            card.put("shareInfo", map("title", user.introduction, "description", user.nickName,
                    "path", "pages/pott/userCard/userCard", "webpageUrl", "https://web.example/home/index/index"));
            return card;
        });
        // Every picture and video of one's own posts (private ones too), to save them all on the phone.
        server.route("/v1/account/profile/userAllImage", call -> {
            State.User user = call.needUser();
            List<Object> list = new ArrayList<>();
            for (State.Photo p : state.photos.values()) {
                if (p.uid.equals(user.uid)) {
                    for (Map<String, Object> image : p.images) {
                        list.add(map("guid", String.valueOf(image.get("guid")), "ext", p.isVideo ? "mp4" : "jpg"));
                    }
                }
            }
            return map("list", list);
        });
        // Empty parts leave a value as it is (the introduction is always sent whole, so an empty one clears it);
        // a new nickname is checked as at registration.
        server.route("/v1/account/profile/modify", call -> {
            State.User user = call.needUser();
            String nickName = call.field("nickName");
            if (!nickName.isEmpty() && !nickName.equalsIgnoreCase(user.nickName)) {
                Account.checkNickname(state, nickName);
                user.nickName = nickName;
            }
            user.gender = call.field("gender").isEmpty() ? user.gender : call.field("gender");
            user.birthday = call.field("birthday").isEmpty() ? user.birthday : call.field("birthday");
            user.regCity = call.field("reg_city").isEmpty() ? user.regCity : call.field("reg_city");
            user.introduction = call.field("introduction");
            StubServer.Upload avatar = call.files.get("source");
            if (avatar != null && avatar.bytes.length > 0) {
                user.avatar = state.saveImage(avatar.bytes);
            }
            Map<String, Object> profile = Social.user(server, user, user);
            profile.putAll(map("birthday", user.birthday, "reg_city", user.regCity, "avatar_ext", ""));
            return profile;
        });
    }
}
