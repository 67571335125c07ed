/*
 * Fits a photo within 300dp of height and the screen width. The height is the original height
 * capped at 300dp. The width then follows the aspect ratio fixed in the constructor and is capped
 * at the screen width.
 */
package com.pelrotia.pott.core.details.feed.entity;

import app.util.ParseUtils;
import app.util.ScreenUtils;

/**
 * 用于计算照片宽度
 */
public class ImageSizeLimit {
    public float scale;
    public int originHeight;

    public ImageSizeLimit(String width,String height){
        int widthInt = (int) ParseUtils.parseFloat(width);
        int heightInt =originHeight = (int) ParseUtils.parseFloat(height);

        scale = widthInt * 1.0f / heightInt;
    }

    public int getHeight(){
        return  Math.min(originHeight, ScreenUtils.dpToPx(300f));
    }

    public int getWidth(){
        //使用计算后的高度
        float width = scale * getHeight();
        //若超出最大宽度，直接用最大宽度
        if( width > ScreenUtils.getScreenWidth()){
            width = ScreenUtils.getScreenWidth();
        }
        return (int) width;
    }
}
