// Stand-in for the recorder UI SDK's background-music record (vendor SDK, not on Maven Central).
package com.mm.recorduisdk.recorder.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicContent implements Parcelable {
    public String path;
    public int startMillTime;
    public int endMillTime;

    public MusicContent() {
    }

    protected MusicContent(Parcel in) {
        path = in.readString();
        startMillTime = in.readInt();
        endMillTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(startMillTime);
        dest.writeInt(endMillTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicContent> CREATOR = new Creator<MusicContent>() {
        @Override
        public MusicContent createFromParcel(Parcel in) {
            return new MusicContent(in);
        }

        @Override
        public MusicContent[] newArray(int size) {
            return new MusicContent[size];
        }
    };
}
