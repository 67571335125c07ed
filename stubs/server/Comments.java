// Stand-in for the backend's comment endpoints: list, post, reply, delete and the feed detail with its comments.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.now;
import static server.Account.ok;

/** Comments on a feed: first-level comments, each with its replies. */
final class Comments {
    private Comments() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/feed/comment/list", call -> list(server, Feeds.photo(state, call), call.intField("start", 0)));
        server.route("/v1/feed/comment/comment", call -> {
            State.Photo photo = Feeds.photo(state, call);
            State.Comment c = add(state, call, photo, null, photo.uid);
            Social.notify(state, photo.uid, call.user, Notify.INTERACTION, photo.feedid, c.id, c.content);
            return level1(server, c);
        });
        server.route("/v1/feed/comment/reply", call -> {
            State.Photo photo = Feeds.photo(state, call);
            State.Comment to = state.comments.get(call.need("be_reply_cid"));
            if (to == null || !to.feedid.equals(photo.feedid)) {
                throw new ApiError(40404, "评论不存在");
            }
            State.Comment c = add(state, call, photo, to.parentId == null ? to.id : to.parentId,
                    call.field("be_reply_uid").isEmpty() ? to.uid : call.field("be_reply_uid"));
            Social.notify(state, c.replyToUid, call.user, Notify.INTERACTION, photo.feedid, c.id, c.content);
            return level2(server, c);
        });
        server.route("/v1/feed/comment/del", call -> {
            State.Comment c = state.comments.get(call.need("cid"));
            if (c == null) {
                throw new ApiError(40404, "评论不存在");
            }
            State.Photo photo = state.photos.get(c.feedid);
            String uid = call.needUser().uid;
            if (!uid.equals(c.uid) && (photo == null || !uid.equals(photo.uid))) {
                throw new ApiError(40302, "不能删除别人的评论");
            }
            state.comments.values().removeIf(x -> x == c || c.id.equals(x.parentId));
            state.notifications.removeIf(n -> n.commentId != null && !state.comments.containsKey(n.commentId));
            return ok();
        });
        server.route("/v1/feed/list/getByFeedId", call -> {
            State.Photo photo = Feeds.photo(state, call);
            Map<String, Object> detail = Feeds.feed(server, photo, call.user);
            detail.put("comments", list(server, photo, 0));
            String asked = call.field("replyid").isEmpty() ? call.field("commentid") : call.field("replyid");
            detail.put("isDelComment", !asked.isEmpty() && !state.comments.containsKey(asked));
            return detail;
        });
    }

    private static State.Comment add(State state, Call call, State.Photo photo, String parentId, String replyToUid) throws ApiError {
        State.Comment c = new State.Comment();
        c.id = state.newId();
        c.feedid = photo.feedid;
        c.uid = call.needUser().uid;
        c.parentId = parentId;
        c.replyToUid = replyToUid;
        // the app sends any text that is not empty (spaces too) and counts it at once: stored as sent
        c.content = call.fields.getOrDefault("content", "");
        if (c.content.isEmpty()) {
            throw new ApiError(40001, "缺少参数 content");
        }
        c.createdAt = now();
        state.comments.put(c.id, c);
        return c;
    }

    /** A page of a feed's first-level comments, newest first as the app adds a sent one on top, each with its replies oldest first. */
    static Map<String, Object> list(StubServer server, State.Photo photo, int start) {
        List<State.Comment> top = top(server.state, photo.feedid);
        List<Object> list = new ArrayList<>();
        for (State.Comment c : Feeds.page(top, start)) {
            list.add(level1(server, c));
        }
        return Feeds.paged(list, start, top.size());
    }

    /** A feed's (or an inventory's) first-level comments, newest first. */
    static List<State.Comment> top(State state, String feedid) {
        List<State.Comment> top = new ArrayList<>();
        for (State.Comment c : state.comments.values()) {
            if (c.feedid.equals(feedid) && c.parentId == null) {
                top.add(0, c);
            }
        }
        top.sort(Comparator.comparingLong((State.Comment c) -> c.createdAt).reversed());
        return top;
    }

    static Map<String, Object> level1(StubServer server, State.Comment c) {
        List<Object> replies = new ArrayList<>();
        for (State.Comment r : server.state.comments.values()) {
            if (c.id.equals(r.parentId)) {
                replies.add(level2(server, r));
            }
        }
        return map("author", author(server, c.uid), "cid", c.id, "content", c.content, "time", c.createdAt / 1000,
                "reply_list", replies);
    }

    static Map<String, Object> level2(StubServer server, State.Comment c) {
        Map<String, Object> reply = map("author", author(server, c.uid), "be_reply_author", author(server, c.replyToUid),
                "cid", c.id, "be_reply_cid", c.parentId, "content", c.content);
        reply.put("time", c.createdAt / 1000);
        return reply;
    }

    static Object author(StubServer server, String uid) {
        State.User u = server.state.users.get(uid);
        return u == null ? null : map("uid", u.uid, "nickName", u.nickName, "avatar", Social.avatar(server, u));
    }
}
