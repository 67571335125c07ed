// Stand-in for the vendor camera SDK's map-video effect parameters (a data holder).
package com.dorviria.mcamera.ThirdPartEffect.Pott.config;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PottParameter {
    public int worldCityCnt;
    public int chinaProvinceCnt;
    public int countryCnt;
    public int chinaCityCnt;
    public String configResourcePath;
    public String mapType;
    public List<String> imageList = new ArrayList<>();
    public List<String> userLocationList = new ArrayList<>();
    /** Visited places as fractions (0..1) of the map canvas. */
    public List<PointF> traveledLocations = new ArrayList<>();
    /** Pictures for the renderer only: they stay out of the parameters' JSON (its log line). */
    public transient Bitmap userIdBitmap;
    public transient Bitmap userNickNameBitmap;
    public transient Bitmap userHeadIconBitmap;
}
