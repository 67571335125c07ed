/*
 * Holds recording settings as final fields: output folder, file name, frame rate and codec. These
 * settings can be passed between Android components as a Parcelable. writeToParcel writes path,
 * frameRate, codec and fileName in that order, and the Parcel constructor reads them back in the
 * same order. Any new field has to be added to both at the same position.
 */
package com.mm.mediasdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecorderInitConfig implements Parcelable {

    /**
     * 录制文件所在的文件夹路径
     */
    public final String path;
    /**
     * 录制文件的名称(包括后缀名)
     */
    public final String fileName;
    /**
     * 录制帧率
     */
    public final int frameRate;
    /**
     * 媒体编码标准
     */
    public final String codec;

    /**
     * The parameter order (path, frameRate, codec, fileName) differs from the field declaration
     * order, so callers must follow the signature.
     */
    private RecorderInitConfig(String path, int frameRate, String codec, String fileName) {
        this.path = path;
        this.frameRate = frameRate;
        this.codec = codec;
        this.fileName = fileName;
    }

    /**
     * The form the app's callers use. Both pass null as the last argument, which no field keeps.
     */
    public RecorderInitConfig(String path, int frameRate, String codec, String fileName, String extra) {
        this(path, frameRate, codec, fileName);
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public String getCodec() {
        return codec;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor below; reordering only one side
        // would put strings in the wrong fields or misread the int.
        dest.writeString(this.path);
        dest.writeInt(this.frameRate);
        dest.writeString(this.codec);
        dest.writeString(this.fileName);
    }

    /**
     * Reads in exactly the write order; a parcel from another writer is not validated.
     */
    public RecorderInitConfig(Parcel in) {
        this.path = in.readString();
        this.frameRate = in.readInt();
        this.codec = in.readString();
        this.fileName = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances on the receiving side.
     */
    public static final Creator<RecorderInitConfig> CREATOR = new Creator<RecorderInitConfig>() {
        @Override
        public RecorderInitConfig createFromParcel(Parcel source) {
            return new RecorderInitConfig(source);
        }

        @Override
        public RecorderInitConfig[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it.
            return new RecorderInitConfig[size];
        }
    };
}
