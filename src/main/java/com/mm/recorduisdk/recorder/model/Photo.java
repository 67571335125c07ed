/*
 * Photo carries the paths and flags of one picker item between screens. Equality and hashing use
 * only id and path, so an edited or reselected copy still matches its original, and copyStateFrom
 * carries the edits across. The parcel methods write and read the same fields in one fixed order.
 */
package com.mm.recorduisdk.recorder.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One picture or video of the album picker. type is 1 for a picture and 2 for a video; selected tells
 * whether it is selected.
 */
public class Photo implements Parcelable {
    public long id;
    public String path;
    public String displayPath;
    public String thumbPath;
    public String imagePath;
    /**
     * Defaults to 1, so an item made with Photo(id, path) counts as a picture unless type is set.
     */
    public int type = 1;
    public long duration;
    public boolean selected;

    public Photo() {
    }

    public Photo(long id, String path) {
        this.id = id;
        this.path = path;
    }

    /** Takes the selection state and edited paths of another copy of this photo. */
    public void copyStateFrom(Photo other) {
        if (other == null) {
            return;
        }
        this.selected = other.selected;
        if (!TextUtils.isEmpty(other.displayPath)) {
            this.displayPath = other.displayPath;
        }
        if (!TextUtils.isEmpty(other.imagePath)) {
            this.imagePath = other.imagePath;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) obj;
        // Only id and path are compared, so two copies with different display paths or selection
        // are equal. For example, (3, "a.jpg", selected) equals (3, "a.jpg", unselected).
        return id == other.id && TextUtils.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only id and path. The 64-bit id is folded to 32 bits
        // before mixing; id 5 with a null path gives 5 * 31 = 155.
        return (int) (id ^ (id >>> 32)) * 31 + (path == null ? 0 : path.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them, so a change to one
        // side must be made on the other too.
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(displayPath);
        dest.writeString(thumbPath);
        dest.writeString(imagePath);
        dest.writeInt(type);
        dest.writeLong(duration);
        // Parcel has no boolean write here, so the flag goes as byte 1 or 0 and is read back as
        // non-zero.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    protected Photo(Parcel in) {
        id = in.readLong();
        path = in.readString();
        displayPath = in.readString();
        thumbPath = in.readString();
        imagePath = in.readString();
        type = in.readInt();
        duration = in.readLong();
        selected = in.readByte() != 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
