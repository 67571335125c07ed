package com.mm.recorduisdk.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A face (magic mask) of the recorder's face panel, read from the face config: its id, title,
 * icon, resource zip and version, and the category it is shown under.
 */
public class MomentFace implements Cloneable {
    public String id;
    public String name;
    public String imageUrl;
    public String zipUrl;
    public String version;
    public boolean exclusive;
    public String categoryId;

    /** Reads one item of the config; null when it has no id. */
    public static MomentFace fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        MomentFace face = new MomentFace();
        face.id = id;
        face.name = json.optString("title", json.optString("name"));
        face.imageUrl = json.optString("image_url");
        face.zipUrl = json.optString("zip_url");
        face.version = json.optString("version", "0");
        face.exclusive = json.optInt("exclusive", 0) == 1;
        return face;
    }

    /** Sets the category the face is shown under. */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /** The version, second part of the face's folder name. */
    public String getVersion() {
        return version;
    }

    /** The resource zip's url. */
    public String getZipUrl() {
        return zipUrl;
    }

    /** The id, first part of the face's folder name. */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    /** The downloaded resource this face stands for: its id and version. */
    public String getResourceId() {
        return id + "_" + version;
    }

    @Override
    public MomentFace clone() {
        try {
            return (MomentFace) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
