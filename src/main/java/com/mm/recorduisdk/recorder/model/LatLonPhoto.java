/*
 * Holds one photo's path, place-name fields, a bitmap, a timestamp and a has-location flag, and
 * carries them through a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order and with the same types, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.mm.recorduisdk.recorder.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class LatLonPhoto implements Parcelable {

    /**
     * 图片路径
     */
    public String path;

    /**
     * 图片地址
     */
    public String address;

    /**
     * 图片所在城市
     */
    public String city;

    /**
     * 图片所在的街区
     */
    public String district;


    /**
     * 图片地点
     */
    public String street;

    /**
     * 定位照片左下角文字
     */
    public Bitmap bitmap;

    /**
     * 时间线
     */
    public long timestamp;

    /**
     * 是否已获取地址
     */
    public boolean hasLocation;

    public LatLonPhoto() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.street);
        // Written as a nested Parcelable. A null bitmap is written as a null marker and read back
        // as null.
        dest.writeParcelable(this.bitmap, flags);
        dest.writeLong(this.timestamp);
        // The boolean is written as one byte, 1 or 0. On reading, any nonzero byte counts as true.
        dest.writeByte(this.hasLocation ? (byte) 1 : (byte) 0);
    }

    public LatLonPhoto(Parcel in) {
        this.path = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        // Bitmap's class loader is passed so that the nested parcelable can be rebuilt.
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.timestamp = in.readLong();
        this.hasLocation = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LatLonPhoto> CREATOR = new Parcelable.Creator<LatLonPhoto>() {
        @Override
        public LatLonPhoto createFromParcel(Parcel source) {
            return new LatLonPhoto(source);
        }

        @Override
        public LatLonPhoto[] newArray(int size) {
            return new LatLonPhoto[size];
        }
    };
}
