// Stand-in for the backend's storage: the shared in-memory state the stub server's endpoints work on.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the backend keeps. Endpoints run one at a time while holding this object's lock; a
 * test that reads the state from its own thread synchronizes on it too (the methods here do).
 */
public final class State {
    static final SecureRandom RANDOM = new SecureRandom();

    /** Server-side switches the app reads at start-up. */
    public static final class Config {
        public boolean needInviteCode;
        public boolean regAfterRecommend;
        public boolean showRegAfterRecommendSkipButton = true;
        public boolean appletShareSwitch;
        public int coldStartFrame;
        /** Offers "hide this photo" on a label's photos (the app config's hiddenLabelFeedSwitch). */
        public boolean hiddenLabelFeedSwitch;
        /** The service is closing: the app keeps to what it has and offers the download of the user's photos. */
        public boolean closeServer;
        /** Raised when the user protocol changes; devices that agreed to an older one are asked again. */
        public int protocolVersion = 1;
        public int maxCodesPerHour = 5;
        /** The hot page's tabs, in order: the page each opens (activity) and its title. */
        public String[][] hotTabs = {{"follow", "关注"}, {"find", "发现"}, {"location", "地点"}};
    }

    public static final class User {
        public String uid;
        public String countryCode;
        public String mobile;
        public String nickName;
        /** "1" male, "2" female, as the app sends it. */
        public String gender = "";
        public String birthday = "";
        public String avatar;
        public String introduction = "";
        public String regCity = "";
        public String inviteCode;
        public String invitedBy;
        public String deviceId = "";
        public boolean bindWx;
        public boolean visitSwitch = true;
        public long registeredAt;
        public long lastStartup;
        public long lastLeave;
        public String lat = "";
        public String lng = "";
        public List<String> usedEmojis = new ArrayList<>();
        /** Push switches by type (1..6), 0 = on, 1 = off; a type never set is on. */
        public Map<Integer, Integer> pushSwitches = new LinkedHashMap<>();
    }

    /** An SMS (or voice) code sent to a phone. */
    public static final class Code {
        public String code;
        public long sentAt;
        public boolean voice;
    }

    /** A place photos are pinned to (the app's sid); users mark the places they want to go. */
    public static final class Place {
        public String id;
        public String name;
        public String address = "";
        public String type = "";
        public String country = "";
        public String province = "";
        public String city = "";
        public double lat;
        public double lng;
        public Set<String> markers = new LinkedHashSet<>();
    }

    public static final class Label {
        public String id;
        public String name;
        public String creatorUid;
        /** 0 a topic; 2 a collection (its page shows its prize's winners and the user's collections). */
        public int type;
        /** How search opens it: 0 its page; otherwise its new-user report. */
        public int uiStyle;
        public Set<String> subscribers = new LinkedHashSet<>();
    }

    /** A published photo or video post (a feed). */
    public static final class Photo {
        public String feedid;
        public String uid;
        /** The post's pictures in order: guid (an image id), ht, wt, assetId. */
        public List<Map<String, Object>> images = new ArrayList<>();
        public String description = "";
        public String placeId;
        public List<String> labelIds = new ArrayList<>();
        public String lat = "";
        public String lng = "";
        public long createdAt;
        public String shootTime = "";
        public boolean isPrivate;
        public boolean isVideo;
        public long videoDuration;
        public int editNum;
        public Set<String> likers = new LinkedHashSet<>();
        /** The client's upload batch id (client_upload_bid) the post was published under. */
        public String bid = "";
    }

    public static final class Comment {
        public String id;
        public String feedid;
        public String uid;
        /** For a reply: the first-level comment it belongs to and the user it answers. */
        public String parentId;
        public String replyToUid;
        public String content;
        public long createdAt;
    }

    public static final class Notification {
        public String id;
        public String toUid;
        public String fromUid;
        public int type;
        public String feedid;
        public String commentId;
        public String content = "";
        public long createdAt;
        public boolean read;
        /**
         * A notice from the app itself (system 105, place assistant 106, campaign cards 21/23/24): its
         * title, its button's words and its picture (an image id); content is its text.
         */
        public String title = "";
        public String buttonText = "";
        public String image;
    }

    /** An upload saved unpublished. */
    public static final class Draft {
        public String id;
        public String uid;
        public String content;
        public long savedAt;
    }

    public static final class Badge {
        public String id;
        public String name;
        public String description;
        public Map<String, Long> owners = new LinkedHashMap<>();
        public Set<String> readBy = new HashSet<>();
        /** The title of the group the badge list shows it under, its picture (image id) and the colour of its dialog. */
        public String group = "";
        public String image;
        public String color = "#FFB74D";
    }

    public final Config config = new Config();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** "countryCode mobile" -> uid. */
    public final Map<String, String> phones = new HashMap<>();
    /** session token -> uid. */
    public final Map<String, String> sessions = new HashMap<>();
    /** "countryCode mobile" -> codes sent, oldest first. */
    public final Map<String, List<Code>> codes = new HashMap<>();
    /** deviceId -> protocol version agreed to. */
    public final Map<String, Integer> agreedProtocol = new HashMap<>();
    /** image id -> bytes of uploaded images (avatars, photos). */
    public final Map<String, byte[]> images = new HashMap<>();
    /** upload id -> bytes received so far of a file sent in pieces. */
    public final Map<String, byte[]> pieces = new HashMap<>();
    public final Map<String, Photo> photos = new LinkedHashMap<>();
    public final Map<String, Place> places = new LinkedHashMap<>();
    public final Map<String, Label> labels = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    /** uid -> uids that user follows. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final Map<String, Draft> drafts = new LinkedHashMap<>();
    public final Map<String, Badge> badges = new LinkedHashMap<>();
    private long nextId = 100000;

    static String phoneKey(String countryCode, String mobile) {
        return countryCode.replace("+", "") + " " + mobile;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** The code last sent to a phone, as the user would read it from the SMS; null when none. */
    public synchronized String lastCode(String countryCode, String mobile) {
        List<Code> sent = codes.get(phoneKey(countryCode, mobile));
        return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1).code;
    }

    public synchronized User userByPhone(String countryCode, String mobile) {
        String uid = phones.get(phoneKey(countryCode, mobile));
        return uid == null ? null : users.get(uid);
    }

    synchronized String sessionOf(List<String> candidates) {
        for (String value : candidates) {
            if (sessions.containsKey(value)) {
                return value;
            }
        }
        return null;
    }

    synchronized String openSession(User user) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder("s");
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), user.uid);
        return token.toString();
    }

    synchronized String saveImage(byte[] bytes) {
        String id = "i" + newId();
        images.put(id, bytes);
        return id;
    }

    /**
     * The camera's filter catalog (/v1/camera/source/config): the manifest's filters (category,
     * index, displayName, icon, lookUp, isOriginal) and its categories by key.
     */
    public final List<Map<String, Object>> filters = new ArrayList<>();
    public final Map<String, Map<String, Object>> filterCategories = new LinkedHashMap<>();

    /** Interests a user may pick after registering (id -> name), and uid -> the ids picked. */
    public final Map<String, String> interests = new LinkedHashMap<>();
    public final Map<String, Set<String>> userInterests = new HashMap<>();

    /** An IM group chat: its members in joining order, the first one its creator (owner). */
    public static final class Group {
        public String gid;
        public String name = "";
        public String announcement = "";
        public String announcementBy;
        public Set<String> members = new LinkedHashSet<>();
        /** Members who muted the group's message alerts. */
        public Set<String> muted = new HashSet<>();
    }

    public final Map<String, Group> groups = new LinkedHashMap<>();

    /**
     * The map share styles (/v1/user/map/getMaps), as the app reads them: map (0 plain, else
     * dynamic), type, layout, color, background_image and bottom_image (image ids), shows_track, douyin,
     * unlock_desc; and locked (true: closed until the user shares it once) or uploads (closed until the
     * user posted that many photos).
     */
    public final List<Map<String, Object>> mapStyles = new ArrayList<>();
    /** uid -> style types the user unlocked by sharing. */
    public final Map<String, Set<Integer>> mapUnlocks = new HashMap<>();

    /** The place types a recommendation picks from (/v1/address/upload/typeList): type, typeId, typeIcon, tags. */
    public final List<Map<String, Object>> locationTypes = new ArrayList<>();
    /** "uid placeId" -> the fields of that user's recommendation of the place. */
    public final Map<String, Map<String, String>> recommendations = new LinkedHashMap<>();

    // ---- Share cards and usage logs ----

    /** The share codes at the foot of share cards (/v1/wechat/sharecode/get): the params asked for -> the code's image id. */
    public final Map<String, String> shareCodes = new LinkedHashMap<>();
    /** The places' map pictures (address_map on a place's page): "lat,lng" -> a plain picture's image id. */
    public final Map<String, String> placeMaps = new LinkedHashMap<>();
    /** The invite card's picture (an image id in images), a plain one made on first use. */
    public String inviteCardImage;
    /**
     * What the app reports of its use: feed exposures (/v1/feed/action/exposure), video plays
     * (/v1/feed/action/videoPlayInfo) and recommended users shown (/v1/user/recommendV2/exposure),
     * each as path, uid (empty when signed out), the ids sent and when.
     */
    public final List<Map<String, Object>> usageLogs = new ArrayList<>();

    /** An account as registration makes it, with an open session (for tests that start signed in). */
    public synchronized User addUser(String mobile, String nickName) {
        User user = new User();
        user.uid = newId();
        user.countryCode = "86";
        user.mobile = mobile;
        user.nickName = nickName;
        user.inviteCode = Long.toString(Long.parseLong(user.uid) * 7919 + 12345, 36).toUpperCase();
        user.registeredAt = System.currentTimeMillis();
        users.put(user.uid, user);
        phones.put(phoneKey("86", mobile), user.uid);
        return user;
    }

    public synchronized String signIn(User user) {
        return openSession(user);
    }

    /** A look at someone's profile. */
    public static final class Visit {
        public String uid;
        public long at;
    }

    /** uid -> the visits to that user's profile, newest first. */
    public final Map<String, List<Visit>> visits = new HashMap<>();

    /** A report a user sent about a photo, user, chat or comment. */
    public static final class Report {
        public String id;
        public String uid;
        public int fatherType;
        public String childType;
        public String feedid;
        public String cid;
        public String beReporter;
        public String desc;
        /** Image ids of the proof screenshots. */
        public List<String> images = new ArrayList<>();
    }

    public final List<Report> reports = new ArrayList<>();

    /** Client logs uploaded by the app (/v1/log/common/client): category, msg (JSON text), uploader's uid. */
    public final List<Map<String, Object>> clientLogs = new ArrayList<>();

    /** uid -> the address book that user uploaded: phone -> the name it has there. */
    public final Map<String, Map<String, String>> addressBooks = new HashMap<>();

    /**
     * A curated inventory (the daily recommend, PGC): existing photos, places and users in the
     * editors' order, each with the editors' words. Its comments are Comments in comments whose
     * feedid is the inventory's pid.
     */
    public static final class Inventory {
        public String pid;
        public String title = "";
        public String introduction = "";
        public String endText = "";
        public String contributorDesc = "";
        public long publishedAt;
        /** Entries in order: type (1 photo, 2 place, 3 user), id (feedid, sid or uid), desc. */
        public List<String[]> entries = new ArrayList<>();
        public Set<String> likers = new LinkedHashSet<>();
    }

    public final Map<String, Inventory> inventories = new LinkedHashMap<>();

    /** IM login tokens issued to users (/v1/im/index/token), by uid. */
    public final Map<String, String> imTokens = new HashMap<>();

    /** uid -> the days (yyyy-MM-dd) the user signed in on (/v1/user/task/sign). */
    public final Map<String, Set<String>> signDays = new HashMap<>();
    /** The new-user tasks (/v1/user/task/taskList): how many uploads, marks, follows and likes each asks. */
    public final int[] newUserTasks = {1, 1, 3, 3};
    /** uid -> the new-user tasks (upload, mark, follow, like) whose reward the user took (/v1/homepage/task/clickReceive). */
    public final Map<String, Set<String>> receivedTasks = new HashMap<>();

    /** A release offered to the app: accountInfo's betaConfig, the beta_config_* JSON it names and the APK. */
    public static final class Release {
        public int versionCode;
        public String versionName;
        /** The build's commit count, which the test phones' check compares. */
        public int commitCount;
        public String message = "";
        public boolean forcible;
        public boolean updateSwitch = true;
        /** Who is offered it: 1 every user, 2 the test phones, 0 nobody. */
        public int betaRange = 1;
        public String testApkUrl = "";
        public byte[] apk = new byte[0];
    }

    /** The release on offer; null when none. */
    public Release release;

    /** uid -> picture switches by type (1 no watermark, 2 others may not save), 1 = on. */
    public final Map<String, Map<Integer, Integer>> picSwitches = new HashMap<>();
    /** uid -> the uids that user blocked, in blocking order. */
    public final Map<String, Set<String>> blocked = new HashMap<>();
    /** Accounts deleted while still signed in: their record goes when that session signs out. */
    public final Set<String> deletedAccounts = new HashSet<>();

    /** uid -> the home map's task cards the user closed (/v1/homepage/task/removeOne). */
    public final Map<String, Set<String>> closedTasks = new HashMap<>();

    /** The map share video's resource bundle (/v1/video/source/douYin): file name -> content; empty when none is offered. */
    public final Map<String, byte[]> videoSource = new LinkedHashMap<>();

    /**
     * A channel tab of the discover page (/v1/discovery/banner/list), in the editors' order: goto 1 the
     * recommend feed, 4 the photos of labelId, 5 the daily recommend, 3 the city places (typeId: the place type it
     * opens on, as Locations numbers them).
     */
    public static final class Channel {
        public String name;
        public int typeId;
        public int gotoX;
        public String labelId;
        public boolean defaultFrame;

        public Channel(String name, int typeId, int gotoX, String labelId) {
            this.name = name;
            this.typeId = typeId;
            this.gotoX = gotoX;
            this.labelId = labelId;
        }
    }

    public final List<Channel> channels = new ArrayList<>(List.of(new Channel("推荐", 0, 1, null),
            new Channel("每日", 0, 5, null), new Channel("地点", Locations.ALL_TYPES, 3, null)));

    /** feedid -> the source (page) of each tap on that feed in a list (/v1/feed/action/clickFeed), in order. */
    public final Map<String, List<String>> feedClicks = new HashMap<>();

    // ---- The detail flow ----
    /** feedid -> the uids that shared the photo (/v1/feed/action/shareFeed), one entry a share. */
    public final Map<String, List<String>> shares = new HashMap<>();
    /** "labelId uid" -> the feedids that user hid from the label's page (/v1/label/list/hiddenFeed). */
    public final Map<String, Set<String>> hiddenFeeds = new HashMap<>();
    /** The picture users who set no avatar show: a plain grey 1x1 PNG. */
    static final String DEFAULT_AVATAR = "default-avatar";
    /** The picture a user card shows for a user who posted no photo: a plain blue 40x30 PNG. */
    static final String DEFAULT_CARD = "default-card";

    {
        images.put(DEFAULT_AVATAR, java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYsGEDAAQkAhG7+/aHAAAAAElFTkSuQmCC"));
        images.put(DEFAULT_CARD, java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAACgAAAAeAQMAAABkE86eAAAAA1BMVEV/p8n7KUKNAAAADElEQVQI12NgGHoAAAC0AAFecZC/AAAAAElFTkSuQmCC"));
    }

    // ---- Home dialogs and notices (activity popup, strong-exposure dialog, collection tip, new-user follow notice) ----

    /** A campaign the home offers in its popup (/v1/activity/annual/card) until the user closes it. */
    public static final class Campaign {
        public String id;
        /** Image id of the popup's picture. */
        public String image;
        public String title = "";
        public String desc = "";
        public String btnTitle = "";
        public String color = "#FFFFFF";
        public long endsAt;
        /** Users who closed it (/v1/activity/common/uploadClose). */
        public Set<String> closedBy = new HashSet<>();
    }

    /** The campaign running now; null when none. */
    public Campaign campaign;

    /** A strong-exposure notice (/v1/notify/recurs/get): each user gets it once, and none after removing it. */
    public static final class Exposure {
        public String id;
        public String title = "";
        public String content = "";
        public String buttonText = "";
        public String buttonTextColor = "#FFFFFF";
        public String buttonBgColor = "#000000";
        public long endsAt;
        /** A place the button opens (a feed id); empty when none. */
        public String feedid = "";
        public Set<String> shownTo = new HashSet<>();
        public Set<String> removedBy = new HashSet<>();
    }

    /** The notices on offer, in order. */
    public final List<Exposure> exposures = new ArrayList<>();

    /** A tip that asks users to collect a photo (/v1/activity/notify/collection); null when none. */
    public static final class CollectionTip {
        public String feedid;
        public String title = "";
        public String desc = "";
        public String buttonText = "";
    }

    public CollectionTip collectionTip;

    /** uid -> whether the app may post notifications ("1" on, "0" off), as it last uploaded it (/v1/account/rights/upload). */
    public final Map<String, String> notificationRights = new HashMap<>();

    /** New-user follow notices the app asked for (v1/feed/follow/userRegister3Minute): uid, lat, lng, size, at. */
    public final List<Map<String, Object>> newUserFollowNotices = new ArrayList<>();
}
