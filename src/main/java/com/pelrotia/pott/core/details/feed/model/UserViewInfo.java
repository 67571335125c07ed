/*
 * Describes one image for the preview library's zoom transition. It carries the image url and the
 * on-screen bounds the animation starts from, and supplies no video url. It can be passed between
 * components as a Parcelable.
 */
package com.pelrotia.pott.core.details.feed.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 预览拉伸动画，必须自己构造一些图片信息数据结构
 */

public class UserViewInfo implements IThumbViewInfo {

    public String url;
    public Rect bounds; // 用来实现过渡动画

    public UserViewInfo(String url) {
        this.url = url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public String getUrl() {
        return url;
    }

    // 下面是Parcelable所需的方法
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written url first, then bounds, and the Parcel constructor reads them in that
        // same order; changing one side without the other corrupts the restored object.
        dest.writeString(this.url);
        dest.writeParcelable(this.bounds, flags);
    }

    public UserViewInfo(Parcel in) {
        this.url = in.readString();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            return new UserViewInfo(source);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
