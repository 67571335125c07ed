package com.pelrotia.pott.core.groupchat.setting.fragment.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A group chat as its settings pages show it: the group's info and the viewer's rights in it,
 * and one page of members (remain tells whether more follow).
 */
@Data
public class GroupInfoEntity implements Serializable {

    public InfoBean info;
    public List<ListBean> list;
    public boolean remain;

    @Data
    public static class InfoBean implements Serializable {
        public String gid;
        public String groupName;
        public List<String> avatars;
        public int userNum;
        /** 1: official group. */
        public int type;
        public boolean creator;
        public boolean manager;
        /** The viewer may invite members. */
        public boolean addUser;
        /** The viewer may remove members. */
        public boolean kickOut;
        public boolean ignoreMessageAlert;
        /** The viewer has left the group. */
        public boolean quit;
        public String announcement;
        /** Who edited the announcement and when, as text. */
        public String announcementEditDesc;
        public AnnouncementInfo announcementInfo;

        @Data
        public static class AnnouncementInfo implements Serializable {
            public String announcement;
            public ListBean announcementEditUser;
        }
    }

    /**
     * One member.
     */
    @Data
    public static class ListBean implements Serializable {
        public String uid;
        public String nickName;
        public String avatar;
        public String desc;
        public String introduction;
        public long time;
        /** This member is the viewer. */
        public boolean self;
    }
}
