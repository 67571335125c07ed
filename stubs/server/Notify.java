// Stand-in for the backend's notification endpoints: unread counts, the message tabs, the lists by type and the moments of followed users.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Account.map;
import static server.Account.ok;

/** The notifications a user gets when others follow, like or comment; reading a list clears its count. */
final class Notify {
    /** The message tab types: new followers, likes and comments, and the moments of followed users. */
    static final int FOLLOWER = 101;
    static final int INTERACTION = 102;
    static final int MOMENTS = 104;

    private Notify() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/notify/list/count", call -> {
            String uid = call.needUser().uid;
            int follow = unread(state, uid, FOLLOWER);
            int interaction = unread(state, uid, INTERACTION);
            Map<String, Object> counts = map("all", count(unread(state, uid, 0)), "notify", count(interaction),
                    "follow", count(follow), "dynamic", map("count", 0, "guid", List.of()), "visitCount", count(0));
            counts.putAll(map("unreadMarkNum", count(0), "homepageTaskCount", count(0), "hasNewBadge", Badges.hasUnread(state, uid)));
            return counts;
        });
        server.route("/v1/notify/banner/list", call -> {
            String uid = call.needUser().uid;
            List<Object> tabs = new ArrayList<>();
            for (Object[] tab : new Object[][]{{FOLLOWER, "新粉丝"}, {INTERACTION, "赞和评论"}, {MOMENTS, "好友动态"}}) {
                List<String> avatars = new ArrayList<>();
                for (State.Notification n : state.notifications) {
                    State.User from = state.users.get(n.fromUid);
                    if (n.toUid.equals(uid) && n.type == (int) tab[0] && !n.read && from != null && from.avatar != null) {
                        avatars.add(Social.avatar(server, from));
                    }
                }
                tabs.add(map("name", tab[1], "icon", "", "type", tab[0], "redCount", unread(state, uid, (int) tab[0]), "guid", avatars));
            }
            return map("list", tabs);
        });
        server.route("/v1/notify/list/index", call -> list(server, call.needUser(), 0, 0));
        server.route("/v1/notify/list/listByType",
                call -> list(server, call.needUser(), call.intField("type", -1), call.intField("start", 0)));
        server.route("/v1/notify/list/delNotify", call -> {
            String uid = call.needUser().uid;
            String id = call.field("notifyId");
            int type = call.intField("type", -1);
            state.notifications.removeIf(n -> n.toUid.equals(uid) && (id.isEmpty() ? n.type == type : n.id.equals(id)));
            return ok();
        });
        server.route("/v1/notify/moment/list", call -> moments(server, call.needUser(), call.intField("start", 0), call.intField("page_size", Feeds.PAGE)));
        // The yearly campaign's state on the messages tab: no campaign runs here, so no activity row.
        server.route("/v1/activity/annual/statusNotify", call -> {
            call.needUser();
            return ok();
        });
        homeDialogs(server);
    }

    // ---- Home dialogs and notices: the campaign popup, the strong-exposure dialog, the collection tip, the
    // notification switch the app reports and the new-user follow notice ----

    /** The campaign the user has not closed, while it runs; null when none. */
    static State.Campaign campaignFor(State state, String uid) {
        State.Campaign c = state.campaign;
        return c != null && c.endsAt > Account.now() && !c.closedBy.contains(uid) ? c : null;
    }

    private static void homeDialogs(StubServer server) {
        State state = server.state;
        server.route("/v1/activity/annual/card", call -> {
            State.Campaign c = campaignFor(state, call.needUser().uid);
            if (c == null) {
                return null;
            }
            Map<String, Object> card = map("id", c.id, "url", server.imageUrl(c.image), "title", c.title, "desc", c.desc,
                    "btnTitle", c.btnTitle, "color", c.color, "btnStat", 0);
            card.put("timeRemain", (c.endsAt - Account.now()) / 1000);
            return card;
        });
        server.route("/v1/activity/common/uploadClose", call -> {
            String uid = call.needUser().uid;
            if (state.campaign != null && state.campaign.id.equals(call.need("id"))) {
                state.campaign.closedBy.add(uid);
            }
            return ok();
        });
        // A notice is given once to each user; one the user removed is not given again.
        server.route("/v1/notify/recurs/get", call -> {
            String uid = call.needUser().uid;
            for (State.Exposure e : state.exposures) {
                if (e.endsAt > Account.now() && !e.shownTo.contains(uid) && !e.removedBy.contains(uid)) {
                    e.shownTo.add(uid);
                    Map<String, Object> info = map("id", e.id, "icon", "", "title", e.title, "content", e.content,
                            "buttonText", e.buttonText, "buttonTextColor", e.buttonTextColor, "buttonBgColor", e.buttonBgColor);
                    info.put("timeRemain", (e.endsAt - Account.now()) / 1000);
                    info.put("goto", e.feedid.isEmpty() ? null : map("a", "goto_feed_info", "prm", map("feedid", e.feedid)));
                    return map("strongExposureInfo", info);
                }
            }
            return ok();
        });
        server.route("/v1/notify/recurs/remove", call -> {
            String uid = call.needUser().uid;
            String id = call.need("id");
            for (State.Exposure e : state.exposures) {
                if (e.id.equals(id)) {
                    e.removedBy.add(uid);
                }
            }
            return ok();
        });
        server.route("/v1/account/rights/upload", call -> {
            state.notificationRights.put(call.needUser().uid, call.need("notificaion_enabel"));
            return ok();
        });
        // The photo the tip asks users to collect, with its picture.
        server.route("/v1/activity/notify/collection", call -> {
            call.needUser();
            State.CollectionTip tip = state.collectionTip;
            State.Photo photo = tip == null ? null : state.photos.get(tip.feedid);
            if (photo == null) {
                return null;
            }
            String image = photo.images.isEmpty() ? "" : server.imageUrl(Feeds.guid(photo));
            return map("image", image, "imageIcon", "", "title", tip.title, "desc", tip.desc, "buttonText", tip.buttonText,
                    "goto", map("a", "goto_feed_info", "prm", map("id", photo.feedid, "name", tip.title)));
        });
        server.route("/v1/feed/follow/userRegister3Minute", call -> {
            State.User user = call.needUser();
            state.newUserFollowNotices.add(map("uid", user.uid, "lat", call.field("lat"), "lng", call.field("lng"),
                    "size", call.intField("size", 0), "at", Account.now()));
            return ok();
        });
    }

    /**
     * The moments of the people the user follows, the latest followed first: for each of them a row
     * of the photos they liked (1), the users they follow (2), the places they marked (3) and the
     * labels they joined (4), each row only when it has entries.
     */
    private static Map<String, Object> moments(StubServer server, State.User viewer, int start, int pageSize) {
        State state = server.state;
        List<String> followed = new ArrayList<>(state.follows.getOrDefault(viewer.uid, Set.of()));
        Collections.reverse(followed);
        List<Object> rows = new ArrayList<>();
        for (String uid : followed) {
            State.User u = state.users.get(uid);
            if (u == null) {
                continue;
            }
            List<Object> likes = new ArrayList<>();
            List<Object> follows = new ArrayList<>();
            List<Object> marks = new ArrayList<>();
            List<Object> labels = new ArrayList<>();
            for (State.Photo p : state.photos.values()) {
                State.User owner = state.users.get(p.uid);
                if (p.likers.contains(uid) && !p.isPrivate && owner != null) {
                    likes.add(map("uid", owner.uid, "nickName", owner.nickName, "feedid", p.feedid, "guid", Feeds.guid(p)));
                }
            }
            for (String f : state.follows.getOrDefault(uid, Set.of())) {
                State.User fu = state.users.get(f);
                if (fu != null) {
                    follows.add(map("uid", f, "nickName", fu.nickName, "avatar", Social.avatar(server, fu),
                            "isFollow", Social.relation(state, viewer, f) & Social.FOLLOWING, "photoNum", Feeds.photosOf(state, f, viewer).size()));
                }
            }
            for (State.Place place : state.places.values()) {
                if (place.markers.contains(uid)) {
                    State.Photo cover = newest(state, p -> place.id.equals(p.placeId));
                    long own = state.photos.values().stream().filter(p -> place.id.equals(p.placeId) && p.uid.equals(uid) && !p.isPrivate).count();
                    marks.add(map("sid", place.id, "address", place.name, "guid", cover == null ? "" : Feeds.guid(cover),
                            "feedid", cover == null ? "" : cover.feedid, "photoNum", own, "isMark", place.markers.contains(viewer.uid) ? 1 : 0));
                }
            }
            for (State.Label label : state.labels.values()) {
                if (label.subscribers.contains(uid)) {
                    State.Photo cover = newest(state, p -> p.labelIds.contains(label.id));
                    labels.add(map("labelId", label.id, "labelName", label.name, "cover", cover == null ? "" : server.imageUrl(Feeds.guid(cover))));
                }
            }
            Object user = map("uid", u.uid, "nickName", u.nickName, "avatar", Social.avatar(server, u));
            Object[][] kinds = {{1, "likeList", likes}, {2, "followList", follows}, {3, "markList", marks}, {4, "labelList", labels}};
            for (Object[] kind : kinds) {
                if (!((List<?>) kind[2]).isEmpty()) {
                    rows.add(map("type", kind[0], "userInfo", user, kind[1], kind[2], "isNew", false));
                }
            }
        }
        int from = Math.min(Math.max(start, 0), rows.size());
        int next = Math.min(from + Math.max(pageSize, 1), rows.size());
        return map("list", rows.subList(from, next), "start", next, "is_remain", next < rows.size());
    }

    /** The newest public photo that passes the test; null when none. */
    private static State.Photo newest(State state, java.util.function.Predicate<State.Photo> test) {
        State.Photo newest = null;
        for (State.Photo p : state.photos.values()) {
            if (test.test(p) && !p.isPrivate && (newest == null || p.createdAt >= newest.createdAt)) {
                newest = p;
            }
        }
        return newest;
    }

    private static Object count(int count) {
        return map("count", count, "msg", "");
    }

    /** Unread notifications of the type, or of every type for 0. */
    private static int unread(State state, String uid, int type) {
        int count = 0;
        for (State.Notification n : state.notifications) {
            count += n.toUid.equals(uid) && !n.read && (type == 0 || n.type == type) ? 1 : 0;
        }
        return count;
    }

    /**
     * A page of the user's notifications of the type, newest first, as the list shows them; those
     * shown become read. Type 0 lists the kinds that have no tab of their own.
     */
    private static Map<String, Object> list(StubServer server, State.User user, int type, int start) {
        State state = server.state;
        List<State.Notification> all = new ArrayList<>();
        for (State.Notification n : state.notifications) {
            if (n.toUid.equals(user.uid) && (type == 0 ? n.type != FOLLOWER && n.type != INTERACTION : n.type == type)) {
                all.add(0, n);
            }
        }
        List<Object> list = new ArrayList<>();
        for (State.Notification n : Feeds.page(all, start)) {
            State.User from = state.users.get(n.fromUid);
            State.Photo photo = n.feedid == null ? null : state.photos.get(n.feedid);
            Map<String, Object> item = map("notify_id", n.id, "type", n.type, "content", n.content, "time", n.createdAt / 1000,
                    "unread", !n.read, "click", true, "user", from == null ? null : Social.user(server, from, user));
            item.put("picture", photo == null ? "" : Feeds.guid(photo));
            // the rows' own texts: the common row's name and desc, the campaign cards' notifyInfo / textInfo / videoInfo
            item.putAll(map("name", n.title.isEmpty() && from != null ? from.nickName : n.title, "desc", n.content,
                    "notifyInfo", map("title", n.title, "content", n.content, "buttonText", n.buttonText, "bgImage", server.imageUrl(n.image)),
                    "textInfo", map("title", n.title, "content", n.content, "buttonText", n.buttonText),
                    "videoInfo", map("cover", server.imageUrl(n.image), "url", photo != null && photo.isVideo ? server.imageUrl(Feeds.guid(photo)) : "")));
            // a notice about a photo at a place names the place (the place assistant's rows)
            State.Place place = photo == null ? null : state.places.get(String.valueOf(photo.placeId));
            if (place != null) {
                item.put("site", map("pic", Feeds.guid(photo), "name", place.name, "click", true));
            }
            item.put("goto", photo == null ? map("a", "goto_user_info", "prm", map("uid", n.fromUid))
                    : map("a", "goto_feed_info", "prm", map("feedid", n.feedid, "comment_id", n.commentId)));
            // on the messages tab the system (105) and place assistant (106) rows open their own lists
            if (type == 0 && (n.type == 105 || n.type == 106)) {
                item.put("goto", map("a", "goto_notify_list_by_type", "prm", map("type", n.type, "name", n.title)));
            }
            list.add(item);
            n.read = true;
        }
        return Feeds.paged(list, start, all.size());
    }
}
