package com.pelrotia.pott.core.user.profile.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A user's profile as the profile page and the chat screens show it. A chat partner may be a group
 * instead: then groupChatBaseInfo is set and the chat goes to the group's gid.
 */
@Data
public class UserProfileInfoEntity implements Serializable {

    public static final long serialVersionUID = 2912478655043913557L;

    public String uid;
    public String nickName;
    public String avatar;
    public String gender;
    public String introduction;
    public String birthday;
    public String reg_city;
    /** Follow state between the viewer and this user. */
    public int relation;
    public int fans;
    public int follow;
    public int photo_num;
    public int gone_city;
    public int mark_num;
    @SerializedName("be_like_mark_num")
    public int beLikeMarkNum;
    public boolean is_black;
    public boolean be_black;
    /** Account banned. */
    public boolean band;
    public GroupBaseInfoEntity groupChatBaseInfo;

    /** Whether the viewer has blocked this user. */
    public boolean is_black() {
        return is_black;
    }

    public void set_black(boolean black) {
        this.is_black = black;
    }

    public boolean isGroupChat() {
        return groupChatBaseInfo != null;
    }

    /** The IM peer id: the group's gid for a group, else the uid. */
    public String getChatWith() {
        return isGroupChat() ? groupChatBaseInfo.getGid() : uid;
    }

    /** The IM chat type: 2 for a group chat, 1 for a single chat. */
    public int getChatType() {
        return isGroupChat() ? 2 : 1;
    }

    /**
     * The card on top of the follow feed that leads to the recommended-user list.
     */
    @Data
    public static class RecommendUserListDirectCard implements Serializable {
        public String title;
        public String desc;
        public int redNum;
        public List<String> images;
    }
}
