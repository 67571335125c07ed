/*
 * A named photo group with an id, a list of photo ids and a list of LatLonPhoto, carried through a
 * Parcel field by field in a fixed order.
 */
package com.mm.recorduisdk.recorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LatLonPhotoList implements Parcelable {
    public String id;
    public String name;
    public List<String> photoIds;
    public List<LatLonPhoto> photos;

    public LatLonPhotoList() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeStringList(this.photoIds);
        // Each photo is written through its own writeToParcel, with no class name stored, so
        // reading must use LatLonPhoto.CREATOR.
        dest.writeTypedList(this.photos);
    }

    public LatLonPhotoList(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // A null list written above comes back as null here, not as an empty list.
        this.photoIds = in.createStringArrayList();
        this.photos = in.createTypedArrayList(LatLonPhoto.CREATOR);
    }

    public static final Parcelable.Creator<LatLonPhotoList> CREATOR = new Parcelable.Creator<LatLonPhotoList>() {
        @Override
        public LatLonPhotoList createFromParcel(Parcel source) {
            return new LatLonPhotoList(source);
        }

        @Override
        public LatLonPhotoList[] newArray(int size) {
            return new LatLonPhotoList[size];
        }
    };
}
