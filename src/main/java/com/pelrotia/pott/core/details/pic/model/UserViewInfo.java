/*
 * Describes one previewable image by its url and on-screen bounds, and carries them across as a
 * Parcelable. writeToParcel writes the url and then the bounds, and the Parcel constructor reads
 * them back in that order. getVideoUrl always returns an empty string.
 */
package com.pelrotia.pott.core.details.pic.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {
    /**
     * Lets the platform rebuild instances from a Parcel and create typed arrays of them.
     */
    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public UserViewInfo createFromParcel(Parcel parcel) {
            return new UserViewInfo(parcel);
        }

        @Override
        public UserViewInfo[] newArray(int i) {
            return new UserViewInfo[i];
        }
    };
    public Rect bounds;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Rect getBounds() {
        return this.bounds;
    }

    @Override
    @Nullable
    public String getVideoUrl() {
        // Returns an empty string rather than null for every instance.
        return "";
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * Bounds stay null until this is called, and a null Rect is written and read back as null.
     */
    public void setBounds(Rect rect) {
        this.bounds = rect;
    }

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor, which reads the url first and the bounds
        // second.
        parcel.writeString(this.url);
        parcel.writeParcelable(this.bounds, i);
    }


    public UserViewInfo(Parcel parcel) {
        this.url = parcel.readString();
        // The Rect class loader lets readParcelable rebuild the Rect.
        this.bounds = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
    }
}
