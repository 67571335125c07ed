// Stand-in for the vendor camera SDK's MaskModel: a face mask's stickers, distortions and beauty values.
package com.dorviria.mcamera.mask;

import java.util.ArrayList;
import java.util.List;

public class MaskModel {
    private List<Sticker> stickers = new ArrayList<>();
    private List<Mask> distortionList = new ArrayList<>();
    private BeautyFace beautyFace;
    private String xengineEsPath;
    private int modelType;
    private AdditionalInfo additionalInfo;

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public List<Mask> getDistortionList() {
        return distortionList;
    }

    public void setDistortionList(List<Mask> list) {
        distortionList = list;
    }

    public BeautyFace getBeautyFace() {
        return beautyFace;
    }

    public void setBeautyFace(BeautyFace beautyFace) {
        this.beautyFace = beautyFace;
    }

    public String getXengineEsPath() {
        return xengineEsPath;
    }

    public void setXengineEsPath(String path) {
        xengineEsPath = path;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(AdditionalInfo info) {
        additionalInfo = info;
    }
}
