/*
 * Holds fixed inputs for editing an image: a Photo, a finish destination, start and end times in
 * milliseconds, and a path. It is passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the fields in the same order. The two times have no getters and are
 * reached through their public final fields.
 */
package com.mm.recorduisdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.recorduisdk.recorder.model.Photo;

public class MMImageEditParams implements Parcelable {
    public final Photo photo;
    public final FinishGotoInfo finishInfo;
    public final long startTimeMs;
    public final long endTimeMs;
    public final String path;

    public MMImageEditParams(Photo photo, FinishGotoInfo finishInfo, long startTimeMs, long endTimeMs, String path) {

        this.photo = photo;
        this.finishInfo = finishInfo;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.path = path;
    }

    public FinishGotoInfo getFinishInfo() {
        return finishInfo;
    }

    public String getPath() {
        return path;
    }

    public Photo getPhoto() {
        return photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is photo, finishInfo, start, end, path, and it must stay in step with the
        // Parcel constructor.
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.finishInfo, flags);
        dest.writeLong(this.startTimeMs);
        dest.writeLong(this.endTimeMs);
        dest.writeString(this.path);
    }

    public MMImageEditParams(Parcel in) {
        // Each nested object is rebuilt with its own class's loader so its CREATOR can be found.
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.finishInfo = in.readParcelable(FinishGotoInfo.class.getClassLoader());
        this.startTimeMs = in.readLong();
        this.endTimeMs = in.readLong();
        this.path = in.readString();
    }

    public static final Parcelable.Creator<MMImageEditParams> CREATOR = new Parcelable.Creator<MMImageEditParams>() {
        @Override
        public MMImageEditParams createFromParcel(Parcel source) {
            return new MMImageEditParams(source);
        }

        @Override
        public MMImageEditParams[] newArray(int size) {
            return new MMImageEditParams[size];
        }
    };
}
