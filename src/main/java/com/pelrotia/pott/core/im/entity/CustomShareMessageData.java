package com.pelrotia.pott.core.im.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.GotoBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * JSON body of a custom share message (user/group/feed card): what the card shows and where a
 * tap goes.
 */
@Getter
@Setter
public class CustomShareMessageData {
    public String avatar;
    public String title;
    public String subTitle;
    public String content;
    public String targetID;
    public List<String> pictures;
    public List<String> welcomes;
    @SerializedName("goto")
    public GotoBean gotoX;
}
