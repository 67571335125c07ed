/*
 * Turns a photo's width and height strings into a display size. The constructor fixes the aspect
 * ratio once. Each call to get, getHeight or shouldShowOriginBtnWhenSinglePic then recomputes the
 * width as the screen width less twice widthPadding, so setWidthPadding must be called first for
 * padding to count.
 */
package com.pelrotia.pott.core.details.feed.entity;

import app.util.ParseUtils;
import app.util.ScreenUtils;

/**
 * 用于计算照片宽度
 */
public class ImageSize {
    public float scale;
    public int widthPadding;

    public ImageSize(String width,String height){
        int widthInt = (int) ParseUtils.parseFloat(width, 800.0f);
        int heightInt = (int) ParseUtils.parseFloat(height, 800.0f);
        scale = widthInt * 1.0f / heightInt;
    }

    private int getWidth(){
        return ScreenUtils.getScreenWidth() - (widthPadding * 2);
    }

    public int[] get(){
        return new int[]{getWidth() , getHeight() };
    }


    public int getHeight() {
        int calWidth = getWidth();

        float maxHeight;
        //宽图的宽度为可显示宽度的最大值，
        if (scale > 1) {
            //最长边
            int maxSize = calWidth;
            // For example, with width 1020 and ratio 3 this gives max(510, 340) = 510, so a wide
            // image is never shorter than half the width.
            maxHeight = Math.max(maxSize / 2.0f, maxSize / scale);
        } else {
            //在可显示的高度以及按照等比缩放到最大宽度时候，所能显示出来的高度的最小值
            maxHeight = Math.min(ScreenUtils.dpToPx(469f), Math.max(calWidth / 2.0f, calWidth / scale));
        }
        return (int) maxHeight;
    }

    public boolean shouldShowOriginBtnWhenSinglePic() {
        // True when the fitted height would be clamped: for wide images when the ratio is above 2,
        // and for tall images when the height would exceed 469dp.
        if (scale > 1) {
            // 图长边为最大宽度的一半
            return getWidth() / scale < getWidth() / 2.0f;
        } else {
            //长边最大为469dp
            return getWidth() / scale > ScreenUtils.dpToPx(469f);
        }
    }

    public void setWidthPadding(int widthPadding){
        this.widthPadding = widthPadding;
    }

}
