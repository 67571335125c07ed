// Stand-in for the Photon IM SDK's local message/session database (vendor SDK, not on Maven Central): an in-memory store, one per attached user.
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMTextBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps sessions and message lists in memory maps keyed by the attached user id, chat type and
 * chat peer joined with "|", so lookups and session lists see only the entries of the user
 * currently attached through PhotonIMClient; a null user id gives the shared "null|" prefix.
 * Saving a message replaces any stored message with the same id, creates its session on first use
 * and makes the message the session's last one unless it is older. Observers are told of each
 * change after the lock is released, with SESSION_NEW, SESSION_UPDATE or SESSION_DELETE; a delete
 * or session update that finds nothing tells no one. History is paged by time: with five messages
 * and count 3, an empty anchor loads the last three and returns the third message's id, and that
 * anchor then loads the first two with an empty new anchor. Nothing is written to disk, so all
 * data ends with the process.
 */
public class PhotonIMDatabase {

    /** Session change events handed to observers: a session was added, changed or deleted. */
    public static final int SESSION_NEW = 0;
    public static final int SESSION_UPDATE = 1;
    public static final int SESSION_DELETE = 2;

    public interface SessionDataChangeObserver {
        void onSessionChange(int event, int chatType, String chatWith);
    }

    public static class LoadHistoryResult {
        public List<PhotonIMMessage> loadMsgList;
        public String newAnchor;
    }

    private static final PhotonIMDatabase INSTANCE = new PhotonIMDatabase();

    private final Map<String, PhotonIMSession> sessions = new LinkedHashMap<>();
    private final Map<String, List<PhotonIMMessage>> messages = new HashMap<>();
    private final List<SessionDataChangeObserver> observers = new CopyOnWriteArrayList<>();

    public static PhotonIMDatabase getInstance() {
        return INSTANCE;
    }

    /** The attached user's part of the store. */
    private static String owner() {
        return PhotonIMClient.getInstance().userId + "|";
    }

    private static String key(int chatType, String chatWith) {
        return owner() + chatType + "|" + chatWith;
    }

    private List<PhotonIMSession> ownSessions() {
        List<PhotonIMSession> list = new ArrayList<>();
        for (Map.Entry<String, PhotonIMSession> e : sessions.entrySet()) {
            if (e.getKey().startsWith(owner())) {
                list.add(e.getValue());
            }
        }
        return list;
    }

    public void addSessionDataChangeObserver(SessionDataChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeSessionDataChangeObserver(SessionDataChangeObserver observer) {
        observers.remove(observer);
    }

    private void notifyChange(int event, int chatType, String chatWith) {
        for (SessionDataChangeObserver observer : observers) {
            observer.onSessionChange(event, chatType, chatWith);
        }
    }

    /** Stores the message and makes it the last message of its session, creating the session if needed. */
    public void saveMessage(PhotonIMMessage message) {
        if (message == null) {
            return;
        }
        int event;
        synchronized (this) {
            List<PhotonIMMessage> list = messages.get(key(message.chatType, message.chatWith));
            if (list == null) {
                list = new ArrayList<>();
                messages.put(key(message.chatType, message.chatWith), list);
            }
            int index = indexOf(list, message.id);
            if (index >= 0) {
                list.set(index, message);
            } else {
                list.add(message);
            }
            PhotonIMSession session = sessions.get(key(message.chatType, message.chatWith));
            event = session == null ? SESSION_NEW : SESSION_UPDATE;
            if (session == null) {
                session = new PhotonIMSession();
                session.chatType = message.chatType;
                session.chatWith = message.chatWith;
                session.createTime = message.time;
                sessions.put(key(message.chatType, message.chatWith), session);
            }
            if (message.time >= session.lastMsgTime || session.lastMsg == null) {
                setLastMessage(session, message);
            }
        }
        notifyChange(event, message.chatType, message.chatWith);
    }

    private static void setLastMessage(PhotonIMSession session, PhotonIMMessage message) {
        session.lastMsg = message;
        session.lastMsgId = message.id;
        session.lastMsgFr = message.from;
        session.lastMsgTo = message.to;
        session.lastMsgType = message.messageType;
        session.lastMsgTime = message.time;
        session.orderId = message.time;
        session.lastMsgContent = message.body instanceof PhotonIMTextBody ? ((PhotonIMTextBody) message.body).content : "";
    }

    private static int indexOf(List<PhotonIMMessage> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id != null && list.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** Replaces the stored copy of a message (matched by id); an unknown message is saved. */
    public void updateMessage(PhotonIMMessage message) {
        if (message == null) {
            return;
        }
        boolean found;
        synchronized (this) {
            List<PhotonIMMessage> list = messages.get(key(message.chatType, message.chatWith));
            int index = list == null ? -1 : indexOf(list, message.id);
            found = index >= 0;
            if (found) {
                list.set(index, message);
                PhotonIMSession session = sessions.get(key(message.chatType, message.chatWith));
                if (session != null && message.id.equals(session.lastMsgId)) {
                    setLastMessage(session, message);
                }
            }
        }
        if (found) {
            notifyChange(SESSION_UPDATE, message.chatType, message.chatWith);
        } else {
            saveMessage(message);
        }
    }

    public void deleteMessage(int chatType, String chatWith, String id) {
        synchronized (this) {
            List<PhotonIMMessage> list = messages.get(key(chatType, chatWith));
            int index = list == null ? -1 : indexOf(list, id);
            if (index < 0) {
                return;
            }
            list.remove(index);
            PhotonIMSession session = sessions.get(key(chatType, chatWith));
            if (session != null && id.equals(session.lastMsgId)) {
                if (list.isEmpty()) {
                    session.lastMsg = null;
                    session.lastMsgContent = "";
                    session.lastMsgId = null;
                } else {
                    setLastMessage(session, list.get(list.size() - 1));
                }
            }
        }
        notifyChange(SESSION_UPDATE, chatType, chatWith);
    }

    /**
     * Loads up to count messages older than the anchor message (the newest ones when the anchor is empty),
     * oldest first. newAnchor is the id of the first loaded message while older ones remain, else empty.
     */
    public synchronized LoadHistoryResult loadHistoryMessage(int chatType, String chatWith, String anchorMsgId, int count) {
        List<PhotonIMMessage> list = messages.get(key(chatType, chatWith));
        LoadHistoryResult result = new LoadHistoryResult();
        result.loadMsgList = new ArrayList<>();
        result.newAnchor = "";
        if (list == null) {
            return result;
        }
        List<PhotonIMMessage> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> Long.compare(a.time, b.time));
        int end = sorted.size();
        if (anchorMsgId != null && !anchorMsgId.isEmpty()) {
            end = indexOf(sorted, anchorMsgId);
            if (end < 0) {
                return result;
            }
        }
        int start = Math.max(0, end - count);
        result.loadMsgList.addAll(sorted.subList(start, end));
        if (start > 0) {
            result.newAnchor = sorted.get(start).id;
        }
        return result;
    }

    public synchronized PhotonIMSession findSession(int chatType, String chatWith) {
        return sessions.get(key(chatType, chatWith));
    }

    /** Sessions from start, count of them, newest first (oldest first when asc). */
    public synchronized List<PhotonIMSession> findSessionList(int start, int count, boolean asc) {
        List<PhotonIMSession> list = ownSessions();
        Collections.sort(list, (a, b) -> asc ? Long.compare(a.orderId, b.orderId) : Long.compare(b.orderId, a.orderId));
        if (start >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + count)));
    }

    public void saveSession(PhotonIMSession session) {
        if (session == null) {
            return;
        }
        boolean existed;
        synchronized (this) {
            existed = sessions.put(key(session.chatType, session.chatWith), session) != null;
        }
        notifyChange(existed ? SESSION_UPDATE : SESSION_NEW, session.chatType, session.chatWith);
    }

    public void deleteSession(int chatType, String chatWith, boolean deleteMessages) {
        synchronized (this) {
            if (sessions.remove(key(chatType, chatWith)) == null) {
                return;
            }
            if (deleteMessages) {
                messages.remove(key(chatType, chatWith));
            }
        }
        notifyChange(SESSION_DELETE, chatType, chatWith);
    }

    private interface SessionChange {
        void apply(PhotonIMSession session);
    }

    private void updateSession(int chatType, String chatWith, SessionChange change) {
        synchronized (this) {
            PhotonIMSession session = sessions.get(key(chatType, chatWith));
            if (session == null) {
                return;
            }
            change.apply(session);
        }
        notifyChange(SESSION_UPDATE, chatType, chatWith);
    }

    public void updateSessionUnreadCount(int chatType, String chatWith, int unreadCount) {
        updateSession(chatType, chatWith, session -> session.unreadCount = unreadCount);
    }

    public void updateSessionAtType(int chatType, String chatWith, int atType) {
        updateSession(chatType, chatWith, session -> session.atType = atType);
    }

    public void updateSessionIgnoreAlert(int chatType, String chatWith, boolean ignoreAlert) {
        updateSession(chatType, chatWith, session -> session.ignoreAlert = ignoreAlert);
    }

    /** Merges the given entries into the session's extra map. */
    public void updateSessionExtra(int chatType, String chatWith, Map<String, String> extra) {
        updateSession(chatType, chatWith, session -> {
            Map<String, String> merged = session.extra == null ? new HashMap<>() : new HashMap<>(session.extra);
            if (extra != null) {
                merged.putAll(extra);
            }
            session.extra = merged;
        });
    }

    /** Sum of the sessions' unread counts, leaving out ignored sessions when asked and the chats listed. */
    public synchronized int getTotalUnreadCount(boolean excludeIgnoreAlert, List<String> excludeChatWiths) {
        int total = 0;
        for (PhotonIMSession session : ownSessions()) {
            if (excludeIgnoreAlert && session.ignoreAlert) {
                continue;
            }
            if (excludeChatWiths != null && excludeChatWiths.contains(session.chatWith)) {
                continue;
            }
            total += session.unreadCount;
        }
        return total;
    }
}
