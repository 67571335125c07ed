// Stand-in for the backend's start-up, config and account endpoints (phone code, register, login, logout).
package server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.ApiError;
import server.StubServer.Call;

/** Endpoints of the start and account path, on the shared state. */
final class Account {
    static final long CODE_VALID_MS = 10 * 60 * 1000L;
    static final int MAX_NICKNAME = 20;
    /** Dial codes the area list offers: country name, code. */
    static final String[][] COUNTRIES = {
            {"中国", "86"}, {"中国香港", "852"}, {"中国澳门", "853"}, {"中国台湾", "886"},
            {"美国", "1"}, {"日本", "81"}, {"韩国", "82"}, {"英国", "44"}, {"新加坡", "65"}, {"澳大利亚", "61"}};

    private Account() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/common/index/startup", call -> {
            if (call.user != null) {
                call.user.lastStartup = now();
            }
            return ok();
        });
        server.route("/v1/common/index/end", call -> {
            if (call.user != null) {
                call.user.lastLeave = now();
            }
            return ok();
        });
        server.route("/v1/common/config/appInitConfig", call -> {
            Integer agreed = state.agreedProtocol.get(call.field("deviceId"));
            Map<String, Object> init = new LinkedHashMap<>();
            init.put("cold_start_frame", state.config.coldStartFrame);
            init.put("protocolUpdate", agreed == null || agreed < state.config.protocolVersion);
            init.put("needInviteCode", state.config.needInviteCode);
            init.put("regAfterRecommend", state.config.regAfterRecommend);
            init.put("showRegAfterRecommendSkipButton", state.config.showRegAfterRecommendSkipButton);
            init.put("appletShareSwitch", state.config.appletShareSwitch);
            return init;
        });
        server.route("/v1/common/config/agreeProtocol", call -> {
            state.agreedProtocol.put(call.need("deviceId"), state.config.protocolVersion);
            return ok();
        });
        server.route("/v1/common/config/loginOrRegisterConfig",
                call -> map("skipInvitedCodeFrame", !state.config.needInviteCode));
        server.route("/v1/account/profile/recommendTabFrameControl", call -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (String[] tab : state.config.hotTabs) {
                tabs.add(map("activity", tab[0], "name", tab[1]));
            }
            return tabs;
        });
        server.route("/v1/common/config/countryCode", call -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (String[] country : COUNTRIES) {
                all.add(map("country", country[0], "name_cn", country[1]));
            }
            return map("allBean", all);
        });
        server.route("/v1/common/verify/sendPhoneCode", call -> sendCode(state, call, false));
        server.route("/v1/common/verify/sendVoiceCode", call -> sendCode(state, call, true));
        server.route("/v1/common/verify/checkPhoneCode", call -> {
            String countryCode = call.need("countryCode");
            String mobile = call.need("mobile");
            // the app asks without its session (plain client): the phone must be an account's, the caller's when known
            State.User owner = state.userByPhone(countryCode, mobile);
            if (call.intField("isCheckOldMobile", 0) == 1 && (owner == null || call.user != null && owner != call.user)) {
                throw new ApiError(40210, "不是当前绑定的手机号");
            }
            checkCode(state, countryCode, mobile, call.need("verifyCode"));
            return map("isRegister", state.userByPhone(countryCode, mobile) != null);
        });
        server.route("/v1/account/register/isPhoneRegister",
                call -> map("isRegister", state.userByPhone(call.need("countryCode"), call.need("mobile")) != null));
        server.route("/v1/account/login/index", call -> {
            String countryCode = call.need("countryCode");
            String mobile = call.need("mobile");
            checkCode(state, countryCode, mobile, call.need("verifyCode"));
            State.User user = state.userByPhone(countryCode, mobile);
            if (user == null) {
                // Not registered: the app goes on to the invitation and nickname steps.
                throw new ApiError(40203, "手机号未注册");
            }
            state.codes.remove(State.phoneKey(countryCode, mobile));
            user.deviceId = call.field("deviceId");
            return login(server, user);
        });
        server.route("/v1/account/register/nameCheck", call -> {
            checkNickname(state, call.field("nickName"));
            return ok();
        });
        server.route("/v1/account/register/index", call -> {
            String countryCode = call.need("countryCode");
            String mobile = call.need("mobile");
            checkCode(state, countryCode, mobile, call.need("verifyCode"));
            if (state.userByPhone(countryCode, mobile) != null) {
                throw new ApiError(40207, "该手机号已注册");
            }
            String nickName = call.field("nickName");
            checkNickname(state, nickName);
            String inviteCode = call.field("inviteCode");
            State.User inviter = null;
            for (State.User u : state.users.values()) {
                if (inviteCode.equalsIgnoreCase(u.inviteCode)) {
                    inviter = u;
                }
            }
            if (inviter == null && (!inviteCode.isEmpty() || state.config.needInviteCode)) {
                throw new ApiError(40205, inviteCode.isEmpty() ? "请填写邀请码" : "邀请码无效");
            }
            StubServer.Upload avatar = call.files.get("source");
            State.User user = new State.User();
            user.uid = state.newId();
            user.countryCode = countryCode.replace("+", "");
            user.mobile = mobile;
            user.nickName = nickName;
            user.gender = call.field("gender");
            user.deviceId = call.field("deviceId");
            user.avatar = avatar == null || avatar.bytes.length == 0 ? null : state.saveImage(avatar.bytes);
            user.inviteCode = Long.toString(Long.parseLong(user.uid) * 7919 + 12345, 36).toUpperCase();
            user.invitedBy = inviter == null ? null : inviter.uid;
            user.registeredAt = now();
            state.users.put(user.uid, user);
            state.phones.put(State.phoneKey(countryCode, mobile), user.uid);
            state.codes.remove(State.phoneKey(countryCode, mobile));
            call.extra = mobile;
            return login(server, user);
        });
        server.route("/v1/user/invite/codeList", call -> {
            // the user's invite code, with the accounts registered with it
            State.User user = call.needUser();
            List<String> invited = new ArrayList<>();
            for (State.User u : state.users.values()) {
                if (user.uid.equals(u.invitedBy)) {
                    invited.add(u.nickName);
                }
            }
            Map<String, Object> code = map("code", user.inviteCode, "codeId", user.uid, "author", user.nickName,
                    "status", invited.isEmpty() ? "未使用" : "已邀请" + invited.size() + "人", "usedUser", String.join(",", invited),
                    "url", server.imageUrl(ShareCards.inviteCard(state)), "urlOut", server.imageUrl(ShareCards.inviteCard(state)), "address", "");
            return map("list", call.intField("page", 0) == 0 ? List.of(code) : List.of(), "is_remain", false,
                    "shareTip", "好友注册时填写你的邀请码");
        });
        server.route("/v1/account/login/logout", call -> {
            call.needUser();
            state.sessions.remove(call.session);
            return ok();
        });
        server.route("/v1/account/profile/accountInfo", call -> {
            State.User user = call.needUser();
            if (!call.field("lat").isEmpty()) {
                user.lat = call.field("lat");
                user.lng = call.field("lng");
            }
            int likes = 0;
            boolean uploaded = false;
            for (State.Photo photo : state.photos.values()) {
                if (photo.uid.equals(user.uid)) {
                    uploaded = true;
                    likes += photo.likers.size();
                }
            }
            List<Map<String, Object>> pushSwitch = new ArrayList<>();
            for (int type = 1; type <= 6; type++) {
                pushSwitch.add(map("type", type, "value", user.pushSwitches.getOrDefault(type, 0)));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", user.uid);
            info.put("mobile", user.mobile);
            info.put("countryCode", user.countryCode);
            info.put("bind_wx", user.bindWx);
            info.put("visit_switch", user.visitSwitch);
            info.put("cold_start_frame", state.config.coldStartFrame);
            info.put("push_switch", pushSwitch);
            info.put("canModifyMobile", true);
            info.put("closeServer", state.config.closeServer);
            info.put("hiddenLabelFeedSwitch", state.config.hiddenLabelFeedSwitch);
            info.put("finishUploadOneTask", map("finishUpload", uploaded, "currentLikeNum", likes, "maxLikeNum", 10));
            info.put("userUseEmojiList", user.usedEmojis);
            info.put("betaConfig", Updates.betaConfig(server));
            // a campaign the user has not closed runs: the home offers it in its popup
            info.put("isActivity", Notify.campaignFor(state, user.uid) == null ? 0 : 1);
            return info;
        });
        // client log upload: a JSON array of {category, msg}; msg is the record's JSON text
        server.route("/v1/log/common/client", call -> {
            com.google.gson.JsonArray logs;
            try {
                logs = com.google.gson.JsonParser.parseString(call.need("logs")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(40001, "logs is not a JSON array");
            }
            for (com.google.gson.JsonElement element : logs) {
                if (!element.isJsonObject()) {
                    throw new ApiError(40001, "a log is not an object");
                }
                com.google.gson.JsonObject log = element.getAsJsonObject();
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("category", log.has("category") ? log.get("category").getAsString() : "");
                record.put("msg", log.has("msg") ? log.get("msg").getAsString() : "");
                record.put("uid", call.user == null ? "" : call.user.uid);
                state.clientLogs.add(record);
            }
            return ok();
        });
    }

    private static Object sendCode(State state, Call call, boolean voice) throws ApiError {
        String countryCode = call.need("countryCode");
        String mobile = call.need("mobile");
        call.need("deviceId");
        call.need("sign");
        if (!mobile.matches("\\d{5,15}")) {
            throw new ApiError(40601, "手机号格式不正确");
        }
        List<State.Code> sent = state.codes.computeIfAbsent(State.phoneKey(countryCode, mobile), k -> new ArrayList<>());
        int lastHour = 0;
        for (State.Code c : sent) {
            lastHour += c.sentAt > now() - 3600_000L ? 1 : 0;
        }
        if (lastHour >= state.config.maxCodesPerHour) {
            throw new ApiError(40603, "验证码发送次数过多，请稍后再试");
        }
        State.Code code = new State.Code();
        code.code = String.format("%06d", State.RANDOM.nextInt(1_000_000));
        code.sentAt = now();
        code.voice = voice;
        sent.add(code);
        return ok();
    }

    /** The code must be one sent to this phone in the last ten minutes. */
    static void checkCode(State state, String countryCode, String mobile, String code) throws ApiError {
        List<State.Code> sent = state.codes.get(State.phoneKey(countryCode, mobile));
        if (sent != null) {
            for (Iterator<State.Code> it = sent.iterator(); it.hasNext(); ) {
                State.Code c = it.next();
                if (c.sentAt < now() - CODE_VALID_MS) {
                    it.remove();
                } else if (c.code.equals(code)) {
                    return;
                }
            }
        }
        throw new ApiError(40201, "验证码错误或已过期");
    }

    static void checkNickname(State state, String nickName) throws ApiError {
        if (nickName.isEmpty()) {
            throw new ApiError(40208, "昵称不能为空");
        }
        if (nickName.codePointCount(0, nickName.length()) > MAX_NICKNAME) {
            throw new ApiError(40209, "昵称不能超过" + MAX_NICKNAME + "个字");
        }
        for (State.User u : state.users.values()) {
            if (nickName.equalsIgnoreCase(u.nickName)) {
                throw new ApiError(40204, "昵称已被占用");
            }
        }
    }

    /** A new session for the user, in the login answer's shape (token + userInfo). */
    private static Object login(StubServer server, State.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("nickName", user.nickName);
        info.put("gender", user.gender);
        info.put("birthday", user.birthday);
        info.put("avatar", server.imageUrl(user.avatar));
        info.put("avatar_ext", user.avatar == null ? "" : "jpg");
        return map("token", server.state.openSession(user), "userInfo", info);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok() {
        return new LinkedHashMap<>();
    }

    static long now() {
        return System.currentTimeMillis();
    }
}
