// Stand-in for the vendor media SDK's photo-edit log record.
package com.mm.mediasdk.log.cache;

public class EditPhotoLogData {
    public int photoOriginWidth;
    public int photoOriginHeight;
    public boolean photoDetectBodyJoint;
    public boolean photoDetectFace;
    public float photoBeautyBigeye;
    public float photoBeautyThinface;
    public float photoBeautySkinsmooth;
    public float photoBeautySkinwhiten;
    public float photoBeautyBodythin;
    public float photoBeautyLegLenght;
    public long photoFileSize;
    public int photoFileWidth;
    public int photoFileHeight;
    public String photoFileFormat;

    public void setPhotoOriginWidth(int v) { photoOriginWidth = v; }
    public void setPhotoOriginHeight(int v) { photoOriginHeight = v; }
    public void setPhotoDetectBodyJoint(boolean v) { photoDetectBodyJoint = v; }
    public void setPhotoDetectFace(boolean v) { photoDetectFace = v; }
    public void setPhotoBeautyBigeye(float v) { photoBeautyBigeye = v; }
    public void setPhotoBeautyThinface(float v) { photoBeautyThinface = v; }
    public void setPhotoBeautySkinsmooth(float v) { photoBeautySkinsmooth = v; }
    public void setPhotoBeautySkinwhiten(float v) { photoBeautySkinwhiten = v; }
    public void setPhotoBeautyBodythin(float v) { photoBeautyBodythin = v; }
    public void setPhotoBeautyLegLenght(float v) { photoBeautyLegLenght = v; }
    public void setPhotoFileSize(long v) { photoFileSize = v; }
    public void setPhotoFileWidth(int v) { photoFileWidth = v; }
    public void setPhotoFileHeight(int v) { photoFileHeight = v; }
    public void setPhotoFileFormat(String v) { photoFileFormat = v; }
}
