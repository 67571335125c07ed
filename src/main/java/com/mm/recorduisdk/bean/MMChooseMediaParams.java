/*
 * Holds fixed settings for a media-choosing screen: mode, finish destination, minimum and maximum
 * selection counts, duration and size caps, an edit flag, thumbnail and column counts, and nested
 * recorder settings. The Builder copies every value from an existing instance except the recorder
 * settings. Those it rebuilds with defaults and new output paths named from the current time, and
 * build() then creates a new instance. Writing to and reading from a Parcel use one shared field
 * order, and the two nested objects travel as parcelables.
 */
package com.mm.recorduisdk.bean;

import android.hardware.Camera;
import android.os.Parcel;
import android.os.Parcelable;

import common.text.StringBuilderUtils;
import app.moment.sticker.StickerPaths;

import java.io.File;

public class MMChooseMediaParams implements Parcelable {
    public final int mode;
    public final FinishGotoInfo finishInfo;
    public final int minSelectCount;
    public final int maxSelectCount;
    public final long maxDurationMs;
    public final long maxSizeBytes;
    public final boolean allowEdit;
    public final int thumbnailCount;
    public final int columnCount;
    public final MMRecorderParams recorderParams;

    public MMChooseMediaParams(int mode, FinishGotoInfo finishInfo, int minSelectCount,
                               int maxSelectCount, long maxDurationMs, long maxSizeBytes,
                               boolean allowEdit, int thumbnailCount,
                               int columnCount, MMRecorderParams recorderParams) {
        this.mode = mode;
        this.finishInfo = finishInfo;
        this.minSelectCount = minSelectCount;
        this.maxSelectCount = maxSelectCount;
        this.maxDurationMs = maxDurationMs;
        this.maxSizeBytes = maxSizeBytes;
        this.allowEdit = allowEdit;
        this.thumbnailCount = thumbnailCount;
        this.columnCount = columnCount;
        this.recorderParams = recorderParams;
    }

    public static class Builder {
        /**
         * The only constructor shown assigns every one of these fields, so these starting values
         * last only until it runs.
         */
        public int mode = 2;
        public FinishGotoInfo finishInfo = new FinishGotoInfo();
        public int minSelectCount = 3;
        public int maxSelectCount = 10;
        /**
         * 60 * 1000 = 60000 ms, which is one minute.
         */
        public long maxDurationMs = 60 * 1000;
        /**
         * 5 * 1024 * 1024 = 5242880 bytes, which is 5 MiB.
         */
        public long maxSizeBytes = 5 * 1024 * 1024;
        public boolean allowEdit = true;
        public int thumbnailCount = 6;
        public int columnCount = 2;
        public MMRecorderParams recorderParams;

        /**
         * settings must be non-null, since its getters are called directly.
         */
        public Builder(MMChooseMediaParams settings) {
            // The video output file sits in the "ProcessVideo" directory and is named from the
            // current milliseconds plus ".mp4", e.g. 123456789 gives "123456789.mp4".
            String videoRecordPath = new File(StickerPaths.getDirectory("ProcessVideo"),
                    StringBuilderUtils.appendAndBuild(new StringBuilder().append(System.currentTimeMillis()), ".mp4")).toString();
            // This path uses a second clock read, so its number can differ from the video name's
            // by a millisecond or more; the suffix makes it "<millis>_process.jpg".
            String imageRecordPath = new File(StickerPaths.getDirectory("ProcessImage"),
                    StringBuilderUtils.appendAndBuild(new StringBuilder().append(System.currentTimeMillis()), "_process.jpg")).toString();
            // This FinishGotoInfo is a fresh one with default flags and no target. It belongs only
            // to the recorder settings, apart from the finishInfo copied below.
            FinishGotoInfo finishGotoInfo = new FinishGotoInfo();

            // recorder settings are always rebuilt with defaults, not copied from settings
            recorderParams = new MMRecorderParams(imageRecordPath, videoRecordPath,
                    Camera.CameraInfo.CAMERA_FACING_FRONT,
                    Camera.CameraInfo.CAMERA_FACING_FRONT, 0, 20, 2 * 1000L, 60 * 1000L, 2,
                    true, false, null, null, 0, finishGotoInfo, 2, null, 0, 0, 0,true,false,null);
            mode = settings.getMode();
            // The reference is shared with settings rather than duplicated, so changes to its
            // public fields show through both.
            finishInfo = settings.getFinishInfo();
            minSelectCount = settings.getMinSelectCount();
            maxSelectCount = settings.getMaxSelectCount();
            maxDurationMs = settings.getMaxDurationMs();
            maxSizeBytes = settings.getMaxSizeBytes();
            allowEdit = settings.isAllowEdit();
            thumbnailCount = settings.getThumbnailCount();
            columnCount = settings.getColumnCount();
        }


        /**
         * Values pass through unchecked, so for example a minSelectCount above maxSelectCount
         * reaches the new instance as-is.
         */
        public MMChooseMediaParams build() {
            return new MMChooseMediaParams(mode, finishInfo, minSelectCount, maxSelectCount,
                    maxDurationMs, maxSizeBytes, allowEdit, thumbnailCount, columnCount, recorderParams);
        }
    }

    public int getMode() {
        return mode;
    }

    public FinishGotoInfo getFinishInfo() {
        return finishInfo;
    }


    public int getColumnCount() {
        return columnCount;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public int getMinSelectCount() {
        return minSelectCount;
    }

    public MMRecorderParams getRecorderParams() {
        return recorderParams;
    }

    public int getThumbnailCount() {
        return thumbnailCount;
    }

    public long getMaxSizeBytes() {
        return maxSizeBytes;
    }

    public long getMaxDurationMs() {
        return maxDurationMs;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here must match the Parcel constructor below field for field. The longs and
        // ints take different widths, so a mismatch corrupts everything after it.
        dest.writeInt(this.mode);
        dest.writeParcelable(this.finishInfo, flags);
        dest.writeInt(this.minSelectCount);
        dest.writeInt(this.maxSelectCount);
        dest.writeLong(this.maxDurationMs);
        dest.writeLong(this.maxSizeBytes);
        dest.writeByte((byte) (this.allowEdit ? 1 : 0));
        dest.writeInt(this.thumbnailCount);
        dest.writeInt(this.columnCount);
        dest.writeParcelable(this.recorderParams, flags);
    }

    public MMChooseMediaParams(Parcel in) {
        this.mode = in.readInt();
        // The class loader lets the nested FinishGotoInfo be rebuilt through its CREATOR.
        this.finishInfo = in.readParcelable(FinishGotoInfo.class.getClassLoader());
        this.minSelectCount = in.readInt();
        this.maxSelectCount = in.readInt();
        this.maxDurationMs = in.readLong();
        this.maxSizeBytes = in.readLong();
        // allowEdit was written as one byte; any nonzero value reads back as true.
        this.allowEdit = in.readByte() != 0;
        this.thumbnailCount = in.readInt();
        this.columnCount = in.readInt();
        // recorderParams is read last, matching its last place in writeToParcel.
        this.recorderParams = in.readParcelable(MMRecorderParams.class.getClassLoader());
    }

    public static final Parcelable.Creator<MMChooseMediaParams> CREATOR = new Parcelable.Creator<MMChooseMediaParams>() {
        @Override
        public MMChooseMediaParams createFromParcel(Parcel source) {
            return new MMChooseMediaParams(source);
        }

        @Override
        public MMChooseMediaParams[] newArray(int size) {
            return new MMChooseMediaParams[size];
        }
    };
}
