/*
 * An immutable set of recorder options that travels between components as a Parcelable. The full
 * constructor sets every field, the Parcel constructor reads the fields back in a fixed order, and
 * writeToParcel writes them in that same order. CREATOR connects the two for the framework. Some
 * fields have getters, and the rest are read as public fields.
 */
package com.mm.recorduisdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of the camera recorder: output paths, camera, frame rate, durations, frame ratio,
 * resolution and bitrate.
 */
public class MMRecorderParams implements Parcelable {
    public final String imageOutputPath;
    public final String videoOutputPath;
    public final int defaultCamera;
    public final int supportedCamera;
    /** 0: 1280x720, 1: 960x540, 3: 1920x1080, otherwise 640x480. */
    public final int resolutionLevel;
    public final int frameRate;
    public final long minDurationMs;
    public final long maxDurationMs;
    /** 0: square, 1: 3:4, 2: full screen. */
    public final int videoRatio;
    public final boolean showAlbum;
    public final boolean showSpeed;
    public final String initialFaceId;
    public final String initialFilterId;
    /** 0: the encode size may follow the screen width. */
    public final int sizeMode;
    /**
     * A nested Parcelable that is written with writeParcelable and read back through
     * FinishGotoInfo's class loader; a null value passes through both calls as null.
     */
    public final FinishGotoInfo finishGotoInfo;
    public final int maxCount;
    public final String musicPath;
    public final int musicStart;
    public final int musicEnd;
    /** Bitrate in bits per second; 0 or less picks one from the camera size. */
    public final int videoBitrate;
    /** The encode size follows the screen when the screen is wider than it. */
    public final boolean fitScreen;
    public final boolean mute;
    public final String extra;

    /**
     * Arguments follow the field order, which is also the parcel order. Every field is final, so
     * changing any option needs a new instance.
     */
    public MMRecorderParams(String imageOutputPath, String videoOutputPath, int defaultCamera,
                            int supportedCamera, int resolutionLevel, int frameRate,
                            long minDurationMs, long maxDurationMs, int videoRatio,
                            boolean showAlbum, boolean showSpeed, String initialFaceId,
                            String initialFilterId, int sizeMode, FinishGotoInfo finishGotoInfo,
                            int maxCount, String musicPath, int musicStart, int musicEnd,
                            int videoBitrate, boolean fitScreen, boolean mute, String extra) {
        this.imageOutputPath = imageOutputPath;
        this.videoOutputPath = videoOutputPath;
        this.defaultCamera = defaultCamera;
        this.supportedCamera = supportedCamera;
        this.resolutionLevel = resolutionLevel;
        this.frameRate = frameRate;
        this.minDurationMs = minDurationMs;
        this.maxDurationMs = maxDurationMs;
        this.videoRatio = videoRatio;
        this.showAlbum = showAlbum;
        this.showSpeed = showSpeed;
        this.initialFaceId = initialFaceId;
        this.initialFilterId = initialFilterId;
        this.sizeMode = sizeMode;
        this.finishGotoInfo = finishGotoInfo;
        this.maxCount = maxCount;
        this.musicPath = musicPath;
        this.musicStart = musicStart;
        this.musicEnd = musicEnd;
        this.videoBitrate = videoBitrate;
        this.fitScreen = fitScreen;
        this.mute = mute;
        this.extra = extra;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getDefaultCamera() {
        return defaultCamera;
    }

    public int getSizeMode() {
        return sizeMode;
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoRatio() {
        return videoRatio;
    }

    public boolean isFitScreen() {
        return fitScreen;
    }

    protected MMRecorderParams(Parcel in) {
        // Each read must match writeToParcel item for item. A boolean comes back from one byte,
        // where nonzero means true. Swapping two reads of the same type would put values into the
        // wrong fields without raising any error.
        this(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readLong(), in.readLong(), in.readInt(), in.readByte() != 0, in.readByte() != 0,
                in.readString(), in.readString(), in.readInt(),
                in.readParcelable(FinishGotoInfo.class.getClassLoader()), in.readInt(),
                in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readByte() != 0,
                in.readByte() != 0, in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(imageOutputPath);
        dest.writeString(videoOutputPath);
        dest.writeInt(defaultCamera);
        dest.writeInt(supportedCamera);
        dest.writeInt(resolutionLevel);
        dest.writeInt(frameRate);
        dest.writeLong(minDurationMs);
        dest.writeLong(maxDurationMs);
        dest.writeInt(videoRatio);
        dest.writeByte((byte) (showAlbum ? 1 : 0));
        dest.writeByte((byte) (showSpeed ? 1 : 0));
        dest.writeString(initialFaceId);
        dest.writeString(initialFilterId);
        dest.writeInt(sizeMode);
        // flags are passed on so the nested object sees how it is being written.
        dest.writeParcelable(finishGotoInfo, flags);
        dest.writeInt(maxCount);
        dest.writeString(musicPath);
        dest.writeInt(musicStart);
        dest.writeInt(musicEnd);
        dest.writeInt(videoBitrate);
        dest.writeByte((byte) (fitScreen ? 1 : 0));
        dest.writeByte((byte) (mute ? 1 : 0));
        // extra is written last; any added field must be written and read at the same place in
        // both lists.
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        // 0 marks that the marshalled form holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * The framework looks for a public static field named CREATOR to rebuild the object from a
     * Parcel; createFromParcel goes through the Parcel constructor.
     */
    public static final Creator<MMRecorderParams> CREATOR = new Creator<MMRecorderParams>() {
        @Override
        public MMRecorderParams createFromParcel(Parcel in) {
            return new MMRecorderParams(in);
        }

        @Override
        public MMRecorderParams[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new MMRecorderParams[size];
        }
    };
}
