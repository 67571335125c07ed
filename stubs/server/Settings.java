// Stand-in for the backend's settings endpoints: push and picture switches, black list, account deletion, phone change, WeChat bind and unbind.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer.ApiError;
import server.StubServer.Call;

import static server.Account.map;
import static server.Account.ok;

/** What a user sets about the account: switches, blocks, the bound phone, and deleting it all. */
final class Settings {
    /** The picture switches by type, with the title the settings row shows. */
    static final String[] PIC_SWITCHES = {"", "去除照片水印", "不允许他人保存我的照片"};

    private Settings() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/notify/push/setPushSwitch", call -> {
            call.needUser().pushSwitches.put(type(call, 6), value(call));
            return ok();
        });
        server.route("/v1/feed/switch/list", call -> {
            Map<Integer, Integer> mine = state.picSwitches.getOrDefault(call.needUser().uid, Map.of());
            List<Object> list = new ArrayList<>();
            for (int type = 1; type < PIC_SWITCHES.length; type++) {
                list.add(map("type", type, "desc", PIC_SWITCHES[type], "switch", mine.getOrDefault(type, 0)));
            }
            return map("list", list);
        });
        server.route("/v1/feed/switch/setSwitch", call -> {
            int type = type(call, PIC_SWITCHES.length - 1);
            state.picSwitches.computeIfAbsent(call.needUser().uid, k -> new HashMap<>()).put(type, value(call));
            return ok();
        });
        server.route("/v1/relation/black/add", call -> {
            String uid = call.need("uid");
            if (!state.users.containsKey(uid) || uid.equals(call.needUser().uid)) {
                throw new ApiError(40404, "用户不存在");
            }
            state.blocked.computeIfAbsent(call.user.uid, k -> new LinkedHashSet<>()).add(uid);
            // a block ends the follows both ways
            state.follows.getOrDefault(call.user.uid, new LinkedHashSet<>()).remove(uid);
            state.follows.getOrDefault(uid, new LinkedHashSet<>()).remove(call.user.uid);
            return ok();
        });
        server.route("/v1/relation/black/remove", call -> {
            state.blocked.getOrDefault(call.needUser().uid, new LinkedHashSet<>()).remove(call.need("uid"));
            return ok();
        });
        server.route("/v1/relation/black/list", call -> {
            State.User me = call.needUser();
            List<String> uids = new ArrayList<>(state.blocked.getOrDefault(me.uid, Set.of()));
            int start = call.intField("start", 0);
            List<Object> list = new ArrayList<>();
            for (String uid : Feeds.page(uids, start)) {
                State.User u = state.users.get(uid);
                if (u != null) {
                    list.add(map("uid", u.uid, "nickName", u.nickName, "avatar", Social.avatar(server, u),
                            "introduction", u.introduction, "photo_num", Feeds.photosOf(state, u.uid, me).size()));
                }
            }
            return Feeds.paged(list, start, uids.size());
        });
        server.route("/v1/account/delete/baseInfo", call -> {
            String uid = call.needUser().uid;
            Set<String> countries = new LinkedHashSet<>();
            Set<String> cities = new LinkedHashSet<>();
            int photos = 0;
            for (State.Photo p : state.photos.values()) {
                State.Place place = p.placeId == null ? null : state.places.get(p.placeId);
                if (p.uid.equals(uid)) {
                    photos++;
                    if (place != null) {
                        countries.add(place.country);
                        cities.add(place.city);
                    }
                }
            }
            int fans = 0;
            for (Set<String> follows : state.follows.values()) {
                fans += follows.contains(uid) ? 1 : 0;
            }
            return map("photo_num", photos, "country_num", countries.size(), "city_num", cities.size(),
                    "follow_num", state.follows.getOrDefault(uid, Set.of()).size(), "fun_num", fans);
        });
        server.route("/v1/account/delete/index", call -> {
            State.User user = call.needUser();
            String countryCode = call.need("countryCode");
            ownPhone(user, countryCode, call.need("mobile"));
            Account.checkCode(state, countryCode, user.mobile, call.need("verifyCode"));
            delete(state, user, call.session);
            return ok();
        });
        // the app signs out right after deleting: that ends the deleted account's last session and its record
        StubServer.Handler logout = server.routes.get("/v1/account/login/logout");
        server.route("/v1/account/login/logout", call -> {
            Object answer = logout.handle(call);
            if (state.deletedAccounts.remove(call.user.uid)) {
                state.users.remove(call.user.uid);
            }
            return answer;
        });
        // the phone change starts with the phone now bound, then moves the account to a new one
        server.route("/v1/account/profile/modifyMobileCheckPhone", call -> {
            ownPhone(call.needUser(), call.need("countryCode"), call.need("mobile"));
            return ok();
        });
        server.route("/v1/account/profile/modifyUserMobile", call -> {
            State.User user = call.needUser();
            String countryCode = call.need("countryCode");
            String mobile = call.need("mobile");
            if (state.userByPhone(countryCode, mobile) != null) {
                throw new ApiError(40207, "该手机号已注册");
            }
            Account.checkCode(state, countryCode, mobile, call.need("verifyCode"));
            state.codes.remove(State.phoneKey(countryCode, mobile));
            state.phones.remove(State.phoneKey(user.countryCode, user.mobile));
            user.countryCode = countryCode.replace("+", "");
            user.mobile = mobile;
            state.phones.put(State.phoneKey(countryCode, mobile), user.uid);
            return ok();
        });
        server.route("/v1/account/profile/unBindWx", call -> {
            call.needUser().bindWx = false;
            return ok();
        });
        // The code is the one WeChat's sign-in hands the app; the account is bound once it comes.
        server.route("/v1/account/profile/bindWx", call -> {
            State.User user = call.needUser();
            call.need("code");
            user.bindWx = true;
            return ok();
        });
    }

    private static int type(Call call, int last) throws ApiError {
        int type = call.intField("type", 0);
        if (type < 1 || type > last) {
            throw new ApiError(40001, "type 不正确");
        }
        return type;
    }

    private static int value(Call call) throws ApiError {
        int value = call.intField("value", -1);
        if (value != 0 && value != 1) {
            throw new ApiError(40001, "value 不正确");
        }
        return value;
    }

    private static void ownPhone(State.User user, String countryCode, String mobile) throws ApiError {
        if (!mobile.equals(user.mobile) || !countryCode.replace("+", "").equals(user.countryCode)) {
            throw new ApiError(40210, "不是当前绑定的手机号");
        }
    }

    /**
     * The account and all it left: other sessions, phone, posts, follows both ways, likes, marks,
     * blocks. The record stays for the session that deleted it until that one signs out.
     */
    private static void delete(State state, State.User user, String session) {
        String uid = user.uid;
        state.deletedAccounts.add(uid);
        state.phones.remove(State.phoneKey(user.countryCode, user.mobile));
        state.codes.remove(State.phoneKey(user.countryCode, user.mobile));
        state.sessions.entrySet().removeIf(e -> e.getValue().equals(uid) && !e.getKey().equals(session));
        state.photos.values().removeIf(p -> p.uid.equals(uid));
        state.follows.remove(uid);
        state.blocked.remove(uid);
        for (Set<String> others : state.follows.values()) {
            others.remove(uid);
        }
        for (Set<String> others : state.blocked.values()) {
            others.remove(uid);
        }
        for (State.Photo p : state.photos.values()) {
            p.likers.remove(uid);
        }
        for (State.Place place : state.places.values()) {
            place.markers.remove(uid);
        }
    }
}
