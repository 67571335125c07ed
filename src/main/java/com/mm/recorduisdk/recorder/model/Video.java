/*
 * Describes one video clip: its source id, size, rate, duration, path, audio settings, transform,
 * location, text, and album and result flags. It also carries the clip through a Parcel. Equality
 * and hash depend only on path. writeToParcel and the Parcel constructor must list the fields in
 * the same order. selected is never written, so it comes back false after unparceling.
 */
package com.mm.recorduisdk.recorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.album.StringUtils;

public class Video implements Parcelable {

    /**
     * 视频在设备中的唯一Id
     */
    public int sourceId;

    /**
     * 视频名称
     */
    public String name;

    /**
     * 视频类型
     */
    public int type;

    /**
     * 视频宽
     */
    public int width;

    /**
     * 视频高
     */
    public int height;

    /**
     * 视频码率
     */
    public int bitrate;

    /**
     * 视频帧率
     */
    public int fps;

    /**
     * 视频时长
     */
    public long duration;

    /**
     * 视频路径
     */
    public String path;

    /**
     * 视频是否已被选中
     */
    public boolean selected;

    /**
     * 视频是否含有効音轨
     */
    public boolean hasAudio;

    /**
     * 视频音频是否被静音
     */
    public boolean muted = false;

    /**
     * 视频原音音量
     */
    public int leftVolume = 50;

    /**
     * 使用效果音的音量
     */
    public int rightVolume = 50;

    /**
     * 视频当前截取的音频
     */
    public MusicContent music;

    /**
     * 缩放比例
     */
    public float scale;

    /**
     * 视频是否水平翻转
     */
    public boolean flipped = false;

    /**
     * 旋转角度
     */
    public int rotation = 0;

    /**
     * 开始时间
     */
    public long startTime = 0;

    /**
     * 录制保存时间地点
     */
    public double latitude;

    public double longitude;

    public int orientation;

    /**
     * 视频标题
     */
    public String title;

    /**
     * 视频描述
     */
    public String description;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Video() {
    }

    /**
     * Sets sourceId to -1 instead of the default 0. Every other field keeps its declared default,
     * including both volumes at 50.
     */
    public Video(String path) {
        sourceId = -1;
        this.path = path;
    }

    public Video(int sourceId, String path) {
        this.sourceId = sourceId;
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when this path is not rejected by StringUtils.isEmpty and matches the other
        // video's path. The other fields are ignored, so two clips with the same path but
        // different volumes are equal.
        return obj instanceof Video && !StringUtils.isEmpty(this.path) && this.path.equals(((Video) obj).path);
    }

    @Override
    public int hashCode() {
        // Follows equals, so videos with the same path share a hash. A null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sourceId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.bitrate);
        dest.writeInt(this.fps);
        dest.writeLong(this.duration);
        dest.writeString(this.path);
        // Booleans go out as single bytes, 1 or 0, and are read back as "nonzero means true".
        dest.writeByte((byte) (hasAudio ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        // A nested parcelable that may be null. It is read back with MusicContent's class loader.
        dest.writeParcelable(this.music, flags);
        dest.writeInt(this.leftVolume);
        dest.writeInt(this.rightVolume);
        dest.writeFloat(this.scale);
        dest.writeByte((byte) (this.flipped ? 1 : 0));
        dest.writeInt(this.rotation);
        dest.writeLong(this.startTime);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.orientation);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // fromAlbum and pendingResult are declared at the end of the class, but they are written
        // last here and read last in the constructor, and these two places must stay in step.
        dest.writeByte((byte) (this.fromAlbum ? 1 : 0));
        dest.writeByte((byte) (this.pendingResult ? 1 : 0));
    }

    public Video(Parcel in) {
        this.sourceId = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.bitrate = in.readInt();
        this.fps = in.readInt();
        this.duration = in.readLong();
        this.path = in.readString();
        this.hasAudio = in.readByte() != 0;
        this.muted = in.readByte() != 0;
        // Must sit in the same place as the music write, between muted and leftVolume, or every
        // later read is shifted.
        this.music = in.readParcelable(MusicContent.class.getClassLoader());
        this.leftVolume = in.readInt();
        this.rightVolume = in.readInt();
        this.scale = in.readFloat();
        this.flipped = in.readByte() != 0;
        this.rotation = in.readInt();
        this.startTime = in.readLong();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.orientation = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.fromAlbum = in.readByte() != 0;
        this.pendingResult = in.readByte() != 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /** Picked from the album (the file is the user's; edit screens must not delete it). */
    public boolean fromAlbum;
    /** The edit screen has handed this video back as its result. */
    public boolean pendingResult;
}
