// Stand-in for the backend's badge and task endpoints: each user's badges with their read flags, daily sign-in, new-user tasks.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer.ApiError;

import static server.Account.map;
import static server.Account.ok;

/** Badges a user gained (State.Badge.owners) are unread until the user opens one; tasks count what the user did. */
final class Badges {
    /** A badge gained this recently is marked new in the list. */
    static final long NEW_MS = 3 * 24 * 3600_000L;
    static final String[] TASKS = {"upload", "mark", "follow", "like"};

    private Badges() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/badge/list/listV3", call -> {
            String uid = call.needUser().uid;
            List<Object> newList = new ArrayList<>();
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (State.Badge b : state.badges.values()) {
                Map<String, Object> bean = bean(server, b, uid);
                if (b.owners.containsKey(uid) && !b.readBy.contains(uid)) {
                    newList.add(bean);
                }
                groups.computeIfAbsent(b.group, k -> new ArrayList<>()).add(bean);
            }
            List<Object> total = new ArrayList<>();
            groups.forEach((title, list) -> total.add(map("title", title, "list", list)));
            return map("newList", newList, "total", total);
        });
        server.route("/v1/badge/list/detail", call -> {
            State.Badge b = badge(state, call.need("badgeId"));
            Map<String, Object> detail = bean(server, b, call.needUser().uid);
            Long gained = b.owners.get(call.user.uid);
            detail.put("gain_time", gained == null ? 0 : (int) (gained / 1000));
            detail.put("gaintime", detail.get("receive_time"));
            detail.put("share_desc", b.description);
            detail.put("is_receive", gained != null);
            return detail;
        });
        server.route("/v1/badge/list/upload", call -> {
            badge(state, call.need("badgeId")).readBy.add(call.needUser().uid);
            return ok();
        });
        server.route("/v1/user/task/sign", call -> {
            if (!state.signDays.computeIfAbsent(call.needUser().uid, k -> new HashSet<>()).add(day(Account.now()))) {
                throw new ApiError(40701, "今天已经签到过了");
            }
            return ok();
        });
        server.route("/v1/user/task/taskList", call -> {
            State.User user = call.needUser();
            int[] done = done(state, user.uid);
            Set<String> received = state.receivedTasks.getOrDefault(user.uid, Set.of());
            int finished = 0;
            Map<String, Object> task = new LinkedHashMap<>();
            String[] titles = {"发布照片", "标记想去的地点", "关注好友", "点赞照片"};
            String[] buttons = {"去发布", "去标记", "去关注", "去点赞"};
            for (int i = 0; i < TASKS.length; i++) {
                boolean complete = done[i] >= state.newUserTasks[i];
                finished += complete ? 1 : 0;
                task.put(TASKS[i] + "Title", titles[i] + " " + state.newUserTasks[i]);
                task.put(TASKS[i] + (i == 1 ? "Info" : "InfoForUser"), "已完成 " + Math.min(done[i], state.newUserTasks[i]) + "/" + state.newUserTasks[i]);
                task.put(TASKS[i] + "ButtonMsg", complete ? "已完成" : buttons[i]);
            }
            Map<String, Object> entity = map("hasTask", received.size() < TASKS.length, "urlLight", "", "finishNo", finished,
                    "allTaskNo", TASKS.length, "list", counts(done), "taskNum", counts(state.newUserTasks));
            entity.putAll(task);
            return entity;
        });
        server.route("/v1/homepage/task/clickReceive", call -> {
            String uid = call.needUser().uid;
            String id = call.need("id");
            int i = List.of(TASKS).indexOf(id);
            if (i < 0) {
                throw new ApiError(40702, "没有这个任务");
            }
            if (done(state, uid)[i] < state.newUserTasks[i]) {
                throw new ApiError(40703, "任务还没有完成");
            }
            state.receivedTasks.computeIfAbsent(uid, k -> new HashSet<>()).add(id);
            return ok();
        });
    }

    /** Whether the user gained a badge not opened yet (the notify counts' red dot). */
    static boolean hasUnread(State state, String uid) {
        for (State.Badge b : state.badges.values()) {
            if (b.owners.containsKey(uid) && !b.readBy.contains(uid)) {
                return true;
            }
        }
        return false;
    }

    private static State.Badge badge(State state, String id) throws ApiError {
        State.Badge b = state.badges.get(id);
        if (b == null) {
            throw new ApiError(40404, "徽章不存在");
        }
        return b;
    }

    /** A badge as the user sees it (BadgeListEntity.BaseListBean). */
    private static Map<String, Object> bean(StubServer server, State.Badge b, String uid) {
        Long gained = b.owners.get(uid);
        Map<String, Object> bean = map("badgeId", b.id, "url", server.imageUrl(b.image == null ? State.DEFAULT_CARD : b.image), "desc", b.name, "detail", b.description,
                "buttonText", "", "color", b.color, "receive_time", gained == null ? "" : day(gained));
        bean.putAll(map("is_gain", gained != null, "is_new", gained != null && gained > Account.now() - NEW_MS,
                "is_read", b.readBy.contains(uid), "newUserBadge", false));
        return bean;
    }

    /** What the user did of each new-user task: photos posted, places marked, users followed, photos liked. */
    static int[] done(State state, String uid) {
        int[] done = {0, 0, state.follows.getOrDefault(uid, Set.of()).size(), 0};
        for (State.Photo p : state.photos.values()) {
            done[0] += p.uid.equals(uid) ? 1 : 0;
            done[3] += p.likers.contains(uid) ? 1 : 0;
        }
        for (State.Place place : state.places.values()) {
            done[1] += place.markers.contains(uid) ? 1 : 0;
        }
        return done;
    }

    private static Map<String, Object> counts(int[] n) {
        return map("upload", n[0], "mark", n[1], "follow", n[2], "like", n[3]);
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
