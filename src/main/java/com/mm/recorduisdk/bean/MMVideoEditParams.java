package com.mm.recorduisdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.recorduisdk.recorder.model.Video;

/**
 * What the video editor is opened with: the video, and the fps and duration up to which it is
 * kept without re-encoding (0 means no limit given).
 */
public class MMVideoEditParams implements Parcelable {
    public final Video video;
    public final int maxFps;
    public final long maxDuration;

    public MMVideoEditParams(Video video, int maxFps, long maxDuration) {
        this.video = video;
        this.maxFps = maxFps;
        this.maxDuration = maxDuration;
    }

    public Video getVideo() {
        return video;
    }

    public int getMaxFps() {
        return maxFps;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeParcelable(this.video, flags);
        dest.writeInt(this.maxFps);
        dest.writeLong(this.maxDuration);
    }

    public MMVideoEditParams(Parcel in) {
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.maxFps = in.readInt();
        this.maxDuration = in.readLong();
    }

    public static final Parcelable.Creator<MMVideoEditParams> CREATOR = new Parcelable.Creator<MMVideoEditParams>() {
        @Override
        public MMVideoEditParams createFromParcel(Parcel source) {
            return new MMVideoEditParams(source);
        }

        @Override
        public MMVideoEditParams[] newArray(int size) {
            return new MMVideoEditParams[size];
        }
    };
}
