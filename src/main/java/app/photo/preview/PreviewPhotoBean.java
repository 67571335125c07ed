/*
 * Input parameters for the in-app photo preview page. Lombok's @Data generates the accessors,
 * while the hand-written getter for already-selected photos takes precedence and never returns
 * null.
 */
package app.photo.preview;

import android.graphics.Rect;

import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 客户端相册预览页面，所需的入参参数
 */
@Data
public class PreviewPhotoBean {

    public List<String> imageList;

    public List<Rect> rectList;

    public int style;

    // 否可以下载图片，默认为可以
    public boolean canDownLoad = true;

    // 是否不可以缩小，默认为可以
    public boolean forbidZoomOut;

    // 初始打开的位置
    public int index;

    // 允许最大选择数，默认 6
    public int maxCount = 6;

    public boolean whiteBg;

    // 是否展示当前位置和进度
    public boolean showPreviewIndex;

    // 是否允许长点击提示保存图片
    public boolean canLongClickSave;

    // 从即时聊天进入的相册
    public boolean fromIMAlbum;

    public boolean defaultShowSelect;

    // 选择 checkbox 显示状态
    public Map<String, Boolean> checkboxMap = new HashMap<>();

    // 已经选择过的图片
    public List<String> alreadySelectPhotoList;

    public List<String> getAlreadySelectPhotoList() {
        // A null list becomes an empty list, so callers can iterate without a null check.
        return CommonUtils.nullToEmptyList(alreadySelectPhotoList);
    }
}
