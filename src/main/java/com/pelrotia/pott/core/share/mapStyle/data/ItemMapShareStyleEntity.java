/*
 * Describes one map share style returned by the server: its images, unlock state and progress,
 * layout, type, colour and whether to draw the track.
 */
package com.pelrotia.pott.core.share.mapStyle.data;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

@Data
public class ItemMapShareStyleEntity implements Serializable {

    public int map;
    @SerializedName("background_image")
    public String backgroundImage;
    @SerializedName("bottom_image")
    public String bottomImage;
    @SerializedName("share_unlock")
    public boolean shareUnlock;
    @SerializedName("unlock_progress")
    public double unlockProgress;
    @SerializedName("unlock_desc")
    public String unlockDesc;
    @SerializedName("douyin")
    public boolean canShareDouyin;
    public int layout;
    public int type;
    public String color;
    @SerializedName("shows_track")
    public int showsTrack;

    // The server sends 1 when the track should be shown.
    public boolean isShowsTrack() {
        // Any other value, including 0 when the key is absent and the int keeps its default, gives
        // false.
        return showsTrack == 1;
    }
}
