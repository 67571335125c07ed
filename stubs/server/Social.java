// Stand-in for the backend's social endpoints: likes, marks, follows, profiles and the user and label search.
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.now;
import static server.Account.ok;

/** Who likes, marks and follows what, and the profiles and searches that show it. */
final class Social {
    static final int FOLLOWING = 1;
    static final int FAN = 2;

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
            return likes(photo);
        });
        server.route("/v1/feed/like/likeUsers", call -> {
            List<String> likers = new ArrayList<>(Feeds.photo(state, call).likers);
            java.util.Collections.reverse(likers);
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

        server.route("/v1/relation/follow/follow", call -> follow(state, call, call.need("t_uid")));
        server.route("/v1/relation/follow/multiFollow", call -> {
            for (String uid : call.need("t_uid").split("[,\\s]+")) {
                follow(state, call, uid);
            }
            return ok();
        });
        server.route("/v1/relation/follow/unFollow", call -> {
            state.follows.getOrDefault(call.needUser().uid, new HashSet<>()).remove(call.need("t_uid"));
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
            return map("followOther", count > 0, "followCount", count);
        });
        server.route("/v1/account/profile/get", call -> {
            State.User user = Feeds.target(state, call);
            Map<String, Object> profile = user(server, user, call.user);
            List<State.Photo> photos = Feeds.photosOf(state, user.uid, call.user);
            Set<String> cities = new HashSet<>();
            int marks = 0;
            for (State.Photo p : photos) {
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
                    "gone_city", cities.size(), "mark_num", marks, "be_like_mark_num", 0));
            profile.putAll(map("is_black", false, "be_black", false, "band", false));
            return profile;
        });

        server.route("/v1/account/search/user", call -> {
            String content = call.need("content").toLowerCase(Locale.ROOT);
            List<String> found = new ArrayList<>();
            for (State.User u : state.users.values()) {
                if (u.uid.equals(content) || u.nickName.toLowerCase(Locale.ROOT).contains(content)) {
                    found.add(u.uid);
                }
            }
            Map<String, Object> page = users(server, found, call.intField("start", 0), call.user);
            page.put("groupList", List.of());
            return page;
        });
        StubServer.Handler searchLabel = call -> {
            String content = call.field("content").toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (State.Label label : state.labels.values()) {
                if (label.name.toLowerCase(Locale.ROOT).contains(content)) {
                    long photos = state.photos.values().stream().filter(p -> p.labelIds.contains(label.id) && !p.isPrivate).count();
                    found.add(map("id", label.id, "name", label.name, "photoNum", String.valueOf(photos), "photo_num",
                            String.valueOf(photos), "label_is_sub", call.user != null && label.subscribers.contains(call.user.uid)));
                }
            }
            int start = call.intField("start", 0);
            return Feeds.paged(Feeds.page(found, start), start, found.size());
        };
        server.route("/v1/label/search/searchLabel", searchLabel);
        server.route("/v1/label/search/searchLabelFilterZeroV2", searchLabel);
        server.route("/v1/label/search/createLabel", call -> map("label_id", label(state, call.need("content"), call.needUser()).id));
    }

    private static Object likes(State.Photo photo) {
        return map("like_num", photo.likers.size(), "like_desc", photo.likers.size() + "人赞过");
    }

    private static Object follow(State state, Call call, String uid) throws ApiError {
        State.User user = call.needUser();
        if (!state.users.containsKey(uid) || uid.equals(user.uid)) {
            throw new ApiError(40401, "用户不存在");
        }
        if (state.follows.computeIfAbsent(user.uid, k -> new java.util.LinkedHashSet<>()).add(uid)) {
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

    /** A user as the lists show one (CommonSimpleUser and the list beans share these names). */
    static Map<String, Object> user(StubServer server, State.User u, State.User viewer) {
        Map<String, Object> user = map("uid", u.uid, "nickName", u.nickName, "name", u.nickName, "avatar", server.imageUrl(u.avatar),
                "gender", u.gender, "introduction", u.introduction, "desc", u.introduction, "city", u.regCity);
        user.put("relation", relation(server.state, viewer, u.uid));
        int photos = Feeds.photosOf(server.state, u.uid, viewer).size();
        user.put("photoNum", photos);
        user.put("photo_num", photos);
        return user;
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
