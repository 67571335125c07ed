// Stand-in for the backend's share card endpoints: the share code at the foot of every card, the picture of the invite card, a period's route share; and a place's map picture.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import server.StubServer.ApiError;

import static server.Account.map;

/** Share codes are plain pictures made once for each params; a route share gathers the user's photos of a year, month or day. */
final class ShareCards {
    private ShareCards() {
    }

    static void register(StubServer server) {
        // the code for what the params name (a user, a feed, ...), the same picture for the same params
        server.route("/v1/wechat/sharecode/get", call -> {
            String url = code(server, call.need("params"));
            return map("buffer", "", "officialWebsite", url, "officialWebsiteWhite", url);
        });
        server.route("/v1/feed/share/ymdFeedShare", call -> routeShare(server, call.needUser(), call.need("time")));
    }

    /** The address of the code for params; a user's card shows the one of {"type":"user","id":uid}, as the app asks it. */
    static String code(StubServer server, String params) {
        return server.imageUrl(server.state.shareCodes.computeIfAbsent(params, k -> plainImage(server.state, new Color(0x33, 0x33, 0x33))));
    }

    /** The invite card's picture, made on first use. */
    static String inviteCard(State state) {
        if (state.inviteCardImage == null) {
            state.inviteCardImage = plainImage(state, new Color(0xFF, 0xB7, 0x4D));
        }
        return state.inviteCardImage;
    }

    /** A place's map picture (its page's address_map): plain, its hue from the longitude, made once for each position. */
    static String placeMap(State state, State.Place place) {
        return state.placeMaps.computeIfAbsent(place.lat + "," + place.lng,
                k -> plainImage(state, Color.getHSBColor((float) ((place.lng + 180) / 360), 0.35f, 0.9f)));
    }

    /** A plain one-colour PNG saved among the images; its image id. */
    private static String plainImage(State state, Color color) {
        BufferedImage picture = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                picture.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return state.saveImage(png.toByteArray());
    }

    /**
     * The user's photos of the period time names (yyyy a year "y", yyyyMM a month "m", yyyyMMdd a
     * day "d"), oldest first: the places in the order they were visited, the pictures, the days.
     */
    private static Object routeShare(StubServer server, State.User user, String time) throws ApiError {
        State state = server.state;
        String digits = time.replaceAll("\\D", "");
        if (digits.length() != 4 && digits.length() != 6 && digits.length() != 8) {
            throw new ApiError(40001, "time 不正确");
        }
        List<State.Photo> photos = Feeds.photosOf(state, user.uid, user);
        photos.removeIf(p -> !day(p).startsWith(digits));
        photos.sort(Feeds.NEWEST.reversed());
        List<Object> sids = new ArrayList<>();
        Set<String> placeIds = new LinkedHashSet<>();
        Set<String> cities = new LinkedHashSet<>();
        List<String> images = new ArrayList<>();
        Map<String, List<State.Photo>> days = new LinkedHashMap<>();
        for (State.Photo p : photos) {
            images.add(Feeds.guid(p));
            days.computeIfAbsent(day(p), k -> new ArrayList<>()).add(p);
            State.Place place = state.places.get(String.valueOf(p.placeId));
            if (place != null && placeIds.add(place.id)) {
                sids.add(map("desc", place.name, "lat", place.lat, "lng", place.lng, "level", 1));
                if (!place.city.isEmpty()) {
                    cities.add(place.city);
                }
            }
        }
        List<Object> dayImages = new ArrayList<>();
        for (Map.Entry<String, List<State.Photo>> d : days.entrySet()) {
            List<Object> pictures = new ArrayList<>();
            Set<String> names = new LinkedHashSet<>();
            for (State.Photo p : d.getValue()) {
                Map<String, Object> first = p.images.get(0);
                pictures.add(map("guid", first.get("guid"), "ht", number(first.get("ht")), "wt", number(first.get("wt"))));
                State.Place place = state.places.get(String.valueOf(p.placeId));
                if (place != null) {
                    names.add(place.name);
                }
            }
            dayImages.add(map("desc", d.getKey().substring(4, 6) + "." + d.getKey().substring(6), "addressDesc", String.join("、", names),
                    "icon", "", "images", pictures));
        }
        Map<String, Object> info = map("desc", photos.size() + "张照片", "sidTitle", String.join("、", cities), "titleImage", "",
                "sidList", sids, "imageList", images, "dayImageList", dayImages);
        info.put("countInfo", List.of(photos.size() + "张照片", placeIds.size() + "个地点", cities.size() + "座城市"));
        String type = digits.length() == 4 ? "y" : digits.length() == 6 ? "m" : "d";
        return map("type", type, "info", info, "shareBgType", List.of(map("type", 2, "name", "简约", "selected", true, "icon", "")));
    }

    /** The day a photo was taken (yyyyMMdd): its shooting time (a date, or the seconds the album sends), else when it was posted. */
    private static String day(State.Photo p) {
        String shot = p.shootTime.replaceAll("\\D", "");
        if (shot.length() == 10 && shot.equals(p.shootTime)) {
            return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(Long.parseLong(shot) * 1000));
        }
        return shot.length() >= 8 ? shot.substring(0, 8) : new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(p.createdAt));
    }

    private static int number(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
