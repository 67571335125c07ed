// Stand-in for the backend's curated inventory endpoints (daily recommend, PGC): list, past list, detail, likes, comments.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.now;
import static server.Account.ok;

/** Inventories as the app reads them (PGCEntity, DailyRecommendEntity), their likes and their comments. */
final class Inventory {
    static final int PHOTO = 1;
    static final int PLACE = 2;
    static final int USER = 3;

    private Inventory() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/inventory/pgc/list", call -> list(server, call, Long.MAX_VALUE));
        server.route("/v1/inventory/pgc/historyList", call -> list(server, call, startOfToday()));
        server.route("/v1/inventory/pgc/detail", call -> detail(server, inventory(state, call), call.user));
        server.route("/v1/inventory/like/like", call -> {
            State.Inventory inventory = inventory(state, call);
            inventory.likers.add(call.needUser().uid);
            return likes(inventory);
        });
        server.route("/v1/inventory/like/unlike", call -> {
            State.Inventory inventory = inventory(state, call);
            inventory.likers.remove(call.needUser().uid);
            return likes(inventory);
        });
        server.route("/v1/inventory/comment/list", call -> {
            List<State.Comment> top = Comments.top(state, inventory(state, call).pid);
            int start = call.intField("start", 0);
            List<Object> list = new ArrayList<>();
            for (State.Comment c : Feeds.page(top, start)) {
                list.add(Comments.level1(server, c));
            }
            return Feeds.paged(list, start, top.size());
        });
        server.route("/v1/inventory/comment/comment", call ->
                Comments.level1(server, comment(state, call, inventory(state, call), null, null)));
        server.route("/v1/inventory/comment/reply", call -> {
            State.Inventory inventory = inventory(state, call);
            State.Comment to = state.comments.get(call.need("be_reply_cid"));
            if (to == null || !to.feedid.equals(inventory.pid)) {
                throw new ApiError(40404, "评论不存在");
            }
            String replyTo = call.field("be_reply_uid").isEmpty() ? to.uid : call.field("be_reply_uid");
            return Comments.level2(server, comment(state, call, inventory, to.parentId == null ? to.id : to.parentId, replyTo));
        });
        server.route("/v1/inventory/comment/del", call -> {
            State.Comment c = state.comments.get(call.need("cid"));
            if (c == null || !c.feedid.equals(inventory(state, call).pid)) {
                throw new ApiError(40404, "评论不存在");
            }
            if (!call.needUser().uid.equals(c.uid)) {
                throw new ApiError(40302, "不能删除别人的评论");
            }
            state.comments.values().removeIf(x -> x == c || c.id.equals(x.parentId));
            return ok();
        });
    }

    static State.Inventory inventory(State state, Call call) throws ApiError {
        State.Inventory inventory = state.inventories.get(call.need("pid"));
        if (inventory == null) {
            throw new ApiError(40405, "内容不存在");
        }
        return inventory;
    }

    private static State.Comment comment(State state, Call call, State.Inventory inventory, String parentId, String replyTo)
            throws ApiError {
        State.Comment c = new State.Comment();
        c.id = state.newId();
        c.feedid = inventory.pid;
        c.uid = call.needUser().uid;
        c.parentId = parentId;
        c.replyToUid = replyTo;
        c.content = call.need("content");
        c.createdAt = now();
        state.comments.put(c.id, c);
        return c;
    }

    private static Object likes(State.Inventory inventory) {
        return map("like_num", inventory.likers.size(), "like_desc", inventory.likers.size() + "人赞过");
    }

    private static long startOfToday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** The inventories published before the time, newest first, as PGC cards. */
    private static Object list(StubServer server, Call call, long before) {
        List<State.Inventory> all = new ArrayList<>();
        for (State.Inventory inventory : server.state.inventories.values()) {
            if (inventory.publishedAt < before && inventory.publishedAt <= now()) {
                all.add(inventory);
            }
        }
        all.sort((a, b) -> Long.compare(b.publishedAt, a.publishedAt));
        int start = call.intField("start", 0);
        List<Object> list = new ArrayList<>();
        for (State.Inventory inventory : Feeds.page(all, start)) {
            list.add(card(server, inventory, call.user));
        }
        return Feeds.paged(list, start, all.size());
    }

    private static Map<String, Object> card(StubServer server, State.Inventory inventory, State.User viewer) {
        List<Object> images = new ArrayList<>();
        for (State.Photo p : photos(server.state, inventory)) {
            if (images.size() < 3) {
                images.add(image(server, p));
            }
        }
        Set<String> follows = viewer == null ? Set.of() : server.state.follows.getOrDefault(viewer.uid, Set.of());
        List<Object> friends = new ArrayList<>();
        for (String uid : inventory.likers) {
            State.User u = server.state.users.get(uid);
            if (u != null && follows.contains(uid)) {
                friends.add(map("uid", u.uid, "nickName", u.nickName, "avatar", Social.avatar(server, u)));
            }
        }
        Map<String, Object> card = map("type", 1, "title", inventory.title, "desc", inventory.introduction,
                "tagText", "每日推荐", "bgImage", images, "time", inventory.publishedAt / 1000);
        card.put("goto", map("a", "goto_pgc_detail", "prm", map("pid", inventory.pid)));
        card.put("friendLike", map("desc", friends.isEmpty() ? "" : friends.size() + "位好友赞过", "avatar", friends));
        return card;
    }

    /** The public photos the inventory shows: its photo entries and one photo of each place entry. */
    private static List<State.Photo> photos(State state, State.Inventory inventory) {
        List<State.Photo> photos = new ArrayList<>();
        for (String[] entry : inventory.entries) {
            State.Photo p = entry[0].equals(String.valueOf(PLACE)) ? placePhoto(state, entry[1]) : state.photos.get(entry[1]);
            if (p != null && !p.isPrivate && !entry[0].equals(String.valueOf(USER))) {
                photos.add(p);
            }
        }
        return photos;
    }

    private static State.Photo placePhoto(State state, String sid) {
        State.Photo newest = null;
        for (State.Photo p : state.photos.values()) {
            if (sid.equals(p.placeId) && !p.isPrivate && (newest == null || p.createdAt > newest.createdAt)) {
                newest = p;
            }
        }
        return newest;
    }

    private static Map<String, Object> image(StubServer server, State.Photo p) {
        Map<String, Object> first = p.images.get(0);
        Map<String, Object> image = map("feedid", p.feedid, "guid", first.get("guid"), "ht", first.get("ht"), "wt", first.get("wt"),
                "ext", p.isVideo ? "mp4" : "jpg", "isVideo", p.isVideo, "videoDuration", p.videoDuration);
        image.put("videoSource", p.isVideo ? server.imageUrl(String.valueOf(first.get("guid"))) : "");
        return image;
    }

    /** DailyRecommendEntity: the entries that still exist, contributors, likes and the comment count. */
    private static Object detail(StubServer server, State.Inventory inventory, State.User viewer) {
        State state = server.state;
        List<Object> content = new ArrayList<>();
        Set<String> contributors = new LinkedHashSet<>();
        for (String[] entry : inventory.entries) {
            int type = Integer.parseInt(entry[0]);
            State.Photo p = type == PLACE ? placePhoto(state, entry[1]) : type == PHOTO ? state.photos.get(entry[1]) : null;
            State.User u = state.users.get(type == USER ? entry[1] : p == null ? "" : p.uid);
            if (u == null || type != USER && p.isPrivate) {
                continue;
            }
            List<Object> images = new ArrayList<>();
            if (type == USER) {
                for (State.Photo own : Feeds.photosOf(state, u.uid, null)) {
                    if (images.size() < 3) {
                        images.add(image(server, own));
                    }
                }
            } else {
                contributors.add(u.uid);
                for (Map<String, Object> each : p.images) {
                    Map<String, Object> image = image(server, p);
                    image.putAll(map("guid", each.get("guid"), "ht", each.get("ht"), "wt", each.get("wt")));
                    images.add(image);
                }
            }
            State.Place place = p == null ? null : state.places.get(String.valueOf(p.placeId));
            Map<String, Object> item = map("type", type, "feedid", p == null ? "" : p.feedid, "bgImage", images,
                    "elementDesc", entry.length > 2 ? entry[2] : "");
            item.put("userInfo", map("uid", u.uid, "nickName", u.nickName, "avatar", Social.avatar(server, u), "desc", u.introduction));
            if (place != null) {
                item.put("sidInfo", map("sid", place.id, "name", place.name, "desc", place.address, "icon", "", "recommendReason", ""));
            }
            content.add(item);
        }
        List<Object> users = new ArrayList<>();
        for (String uid : contributors) {
            State.User u = state.users.get(uid);
            users.add(map("uid", u.uid, "avatar", Social.avatar(server, u)));
        }
        List<Object> background = new ArrayList<>();
        for (State.Photo p : photos(state, inventory)) {
            if (background.size() < 3) {
                Map<String, Object> first = p.images.get(0);
                background.add(map("feedid", p.feedid, "guid", first.get("guid"), "ht", String.valueOf(first.get("ht")),
                        "wt", String.valueOf(first.get("wt"))));
            }
        }
        long comments = state.comments.values().stream().filter(c -> c.feedid.equals(inventory.pid)).count();
        Map<String, Object> detail = map("title", inventory.title, "introduction", inventory.introduction, "desc", inventory.introduction,
                "content", content, "endText", inventory.endText, "bgImage", background, "shareEnable", true);
        detail.put("contributor", users.isEmpty() ? null : map("desc", inventory.contributorDesc, "userList", users));
        detail.put("isLike", viewer != null && inventory.likers.contains(viewer.uid));
        detail.put("likeNum", inventory.likers.size());
        detail.put("commentNum", comments);
        return map("pid", inventory.pid, "pgcDetail", detail);
    }
}
