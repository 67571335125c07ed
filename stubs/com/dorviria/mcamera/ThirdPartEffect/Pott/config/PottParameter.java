// Stand-in for the map-video effect SDK's parameter set (vendor SDK, not on Maven Central): what the share video shows.
package com.dorviria.mcamera.ThirdPartEffect.Pott.config;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PottParameter {
    /** Counts shown on the map: countries, Chinese provinces, Chinese cities, world cities. */
    public int countryCnt;
    public int chinaProvinceCnt;
    public int chinaCityCnt;
    public int worldCityCnt;
    /** Folder of the effect resources (the downloaded bundle). */
    public String configResourcePath;
    /** Which map: "china" or "world". */
    public String mapType;
    /** The photos, one per scene, and one rendered place name per photo. */
    public List<String> imageList = new ArrayList<>();
    public List<String> userLocationList = new ArrayList<>();
    public Bitmap userIdBitmap;
    public Bitmap userNickNameBitmap;
    public Bitmap userHeadIconBitmap;
    /** The places travelled, as fractions of the map's width and height. */
    public List<PointF> traveledLocations = new ArrayList<>();
}
