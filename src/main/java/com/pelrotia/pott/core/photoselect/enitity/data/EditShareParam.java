/*
 * Holds the editing state for one image, keyed by its local path: progress for each edit type, the
 * type being edited and the filter index. Lombok's @Data bases equality on all four fields.
 */
package com.pelrotia.pott.core.photoselect.enitity.data;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class EditShareParam {
    /**
     * 本地地址，参与相等判断
     */
    public String localFilePath;
    /**
     * 当前图片编辑的进度，一种编辑类型对应一个值
     */
    public Map<PhotoEditType.EditType, Integer> progressMap;
    /**
     * 当前图片正在编辑的类型
     */
    public PhotoEditType.EditType curEditType;
    /**
     * 当前的滤镜编号
     */
    public int currentFilterPosition;

    public EditShareParam(String localFilePath) {
        this.localFilePath = localFilePath;
        progressMap = new HashMap<>();
    }
}
