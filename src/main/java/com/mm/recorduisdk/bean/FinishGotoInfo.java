/*
 * Describes where to go once a screen finishes: a target string, an extras Bundle, whether
 * finishing is enabled and whether the move is animated. Both flags start true. It is passed
 * between components as a Parcelable, written and read back field by field in one fixed order.
 */
package com.mm.recorduisdk.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明 ：结束后的Activity信息
 */
public class FinishGotoInfo implements Parcelable {
    public boolean finishEnabled = true;
    public String target;
    public Bundle extras;
    public boolean animated = true;

    public Bundle getExtras() {
        return extras;
    }

    public String getTarget() {
        return target;
    }


    public boolean isFinishEnabled() {
        return finishEnabled;
    }

    public boolean isAnimated() {
        return animated;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads in exactly this sequence: flag, target, extras, flag.
        // Each boolean takes one byte, 1 for true and 0 for false. Reordering either side would
        // shift every later field.
        dest.writeByte((byte) (this.finishEnabled ? 1 : 0));
        dest.writeString(this.target);
        dest.writeBundle(this.extras);
        dest.writeByte((byte) (this.animated ? 1 : 0));
    }

    public FinishGotoInfo() {
        animated = true;
    }

    public FinishGotoInfo(Parcel in) {
        // Any nonzero byte reads as true, so only a 0 written above gives false.
        this.finishEnabled = in.readByte() != 0;
        this.target = in.readString();
        this.extras = in.readBundle();
        this.animated = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FinishGotoInfo> CREATOR = new Parcelable.Creator<FinishGotoInfo>() {
        @Override
        public FinishGotoInfo createFromParcel(Parcel source) {
            return new FinishGotoInfo(source);
        }

        @Override
        public FinishGotoInfo[] newArray(int size) {
            return new FinishGotoInfo[size];
        }
    };
}
