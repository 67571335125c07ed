/*
 * Caches chat profiles and last-sent message ids in two SharedPreferences stores, "im_chat_list"
 * and "im_last_message_id_list". Profiles are kept as JSON under a person's uid, or under a
 * group's gid for group profiles. getUserProfile answers from that store first and falls back to a
 * server request through fetchSimpleProfile, saving what comes back. The message ids share one
 * JSON map, stored under the device identifier and rewritten in full on each save. Other classes
 * reach the one shared instance through CacheHolder.INSTANCE.
 */
package app.im.chat;

import android.text.TextUtils;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.http.IMChatApi;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;

import app.common.SpUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscriber;
import app.filter.ui.ImageLoader;

/**
 * IM消息列表的 缓存类
 */
public class ChatSessionCache {
    
    public ChatSessionCache() {
    }
    
    /**
     * Holder idiom: the JVM creates INSTANCE on first access to CacheHolder, so the shared cache
     * is built lazily and only once.
     */
    public static final class CacheHolder {
        public static final ChatSessionCache INSTANCE = new ChatSessionCache();
    }
    
    
    /**
     * 获取对应的 会话信息 （群组信息 或者 聊天人信息）
     */
    public void getUserProfile(String uid, Utils.Callback<UserProfileInfoEntity> callback) {
        // A cache hit calls back at once, on the caller's thread, with no network request; only a
        // miss goes to the server.
        UserProfileInfoEntity cached = CacheHolder.INSTANCE.getCachedProfile(uid);
        if (cached != null) {
            callback.onResult(cached);
            return;
        }
        
        fetchSimpleProfile(uid, new BaseSubscriber<DataResponse<UserProfileInfoEntity>>(null) {
            @Override
            public void onFail(String msg) {
                // On failure the callback receives null, so callers must handle a null profile.
                callback.onResult(null);
            }
            
            @Override
            public void onSuccess(DataResponse<UserProfileInfoEntity> response) {
                // saveProfile ignores null data and group profiles without group info, but the
                // callback still receives response.data either way.
                CacheHolder.INSTANCE.saveProfile(response.data);
                callback.onResult(response.data);
            }
        });
    }
    
    /**
     * Fetches the profile from the server, bypassing the cache; the subscriber decides what to
     * keep.
     */
    public void getUserProfile(String uid, io.reactivex.subscribers.DisposableSubscriber<DataResponse<UserProfileInfoEntity>> subscriber) {
        fetchSimpleProfile(uid, subscriber);
    }

    public UserProfileInfoEntity getCachedProfile(String uid) {
        // A missing key reads as "", which is then parsed like any stored value.
        String cachedJson = SpUtils.getInstance("im_chat_list")
                .preferences.getString(uid, "");
        return JsonUtils.fromJson(cachedJson, UserProfileInfoEntity.class);
    }
    
    public String getLastMessageId(String uid) {
        String json = SpUtils.getInstance("im_last_message_id_list").getString(AppGlobals.getDeviceIdentifier());
        // Each read parses the whole map, so cost grows with the number of chats recorded.
        Map<String, String> map = JsonUtils.fromJsonByType(json, new TypeToken<Map<String, String>>() {
        }.getType());
        // An empty or unparsed map gives "", and an absent uid becomes "" through
        // nullToEmptyString, so callers never get null.
        if (CommonUtils.isEmptyMap(map)) return "";
        return CommonUtils.nullToEmptyString(map.get(uid));
    }
    
    public void saveProfile(UserProfileInfoEntity info) {
        // A group profile without group base info has no gid to use as a key, so it is skipped.
        if (info == null || (info.isGroupChat() && info.getGroupChatBaseInfo() == null)) return;
        // Example: a one-to-one profile with uid "u1" is stored under "u1"; a group profile whose
        // base info has gid "g9" is stored under "g9".
        String key = !info.isGroupChat() ? info.getUid() : info.getGroupChatBaseInfo().getGid();
        SpUtils.getInstance("im_chat_list").put(key, JsonUtils.toJson(info));
    }
    
    public void setBlacklisted(String uid, boolean blacklisted) {
        // Only profiles already cached can be flagged; if nothing is cached, the call does
        // nothing.
        UserProfileInfoEntity cached = getCachedProfile(uid);
        if (cached == null) return;
        cached.set_black(blacklisted);
        // The profile is written back under the key that saveProfile derives from it, not directly
        // under the uid passed in.
        saveProfile(cached);
    }
    
    public void removeProfile(String uid) {
        // The key is overwritten with an empty string rather than removed, so later reads parse
        // "".
        SpUtils.getInstance("im_chat_list").preferences.edit().putString(uid, "").apply();
    }
    
    public void saveLastMessageId(String uid, String messageId) {
        // An empty uid would become a useless map key, so it is ignored.
        if (TextUtils.isEmpty(uid)) return;
        String json = SpUtils.getInstance("im_last_message_id_list").getString(AppGlobals.getDeviceIdentifier());
        Map<String, String> map = JsonUtils.fromJsonByType(json, new TypeToken<Map<String, String>>() {
        }.getType());
        // Read-modify-write of the whole map. Example: {"a":"m1"} plus saveLastMessageId("b","m2")
        // gives {"a":"m1","b":"m2"}, and a later ("a","m3") replaces m1.
        if (CommonUtils.isEmptyMap(map)) map = new HashMap<>();
        map.put(uid, messageId);
        SpUtils.getInstance("im_last_message_id_list").put(AppGlobals.getDeviceIdentifier(), JsonUtils.toJson(map));
    }
    
    /**
     * 更新群聊相关的公共信息
     */
    public void updateGroupInfo(GroupBaseInfoEntity info) {
        if (info == null) return;
        // Group info missing a nickname or avatars is not cached. A session of chat type 2 for
        // that gid is deleted only when it has unread messages.
        if (TextUtils.isEmpty(info.getNickName()) || CommonUtils.isEmptyList(info.getAvatars())) {
            PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(2, info.getGid());
            if (session != null && session.unreadCount > 0) {
                PhotonIMDatabase.getInstance().deleteSession(2, info.getGid(), true);
            }
            return;
        }
        // An existing cached profile is updated in place so its other fields survive. Without one,
        // a new profile holds only the group info.
        UserProfileInfoEntity data = getCachedProfile(info.getGid());
        if (data == null) {
            data = new UserProfileInfoEntity();
            data.setGroupChatBaseInfo(info);
        }
        data.setGroupChatBaseInfo(info);
        saveProfile(data);
    }
    
    /**
     * 从服务端拉去用户 简单的 个人信息
     */
    public void fetchSimpleProfile(String uid, io.reactivex.subscribers.DisposableSubscriber<DataResponse<UserProfileInfoEntity>> subscriber) {
        // The request runs on the RxJava io scheduler, and results reach the subscriber on the
        // Android main thread.
        CommonUtils.createCachedService(IMChatApi.class)
                .getSimpleUserProfile(uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Subscriber) subscriber);
    }
    
}
