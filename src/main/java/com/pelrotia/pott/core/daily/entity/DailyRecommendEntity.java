/*
 * Holds one daily recommendation as a tree of plain data objects. The root carries a pid and a
 * PcgDetail, which holds a list of Content entries and a Contributor with a list of UserBean. Each
 * Content points to a SidInfo and a UserInfo. Every class exposes public fields plus getters and
 * setters that read and write them directly, with no checks, so any reference field may be null.
 * In each class, equals, hashCode and toString walk the same fields and hand nested objects to
 * their own methods, so comparing, hashing or printing the root descends through the whole tree.
 */
package com.pelrotia.pott.core.daily.entity;

import com.pelrotia.pott.common.entity.ItemSimpleFeedData;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;


import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Equality and hashing cover only pid and pgcDetail, and pgcDetail is compared
 * deeply through PcgDetail.equals. Every class here implements Serializable, but serializing the
 * whole tree also needs the list element types from other packages to be serializable.
 */
public class DailyRecommendEntity implements Serializable {
    /**
     * May be null; equals, hashCode and toString all handle a null here without throwing.
     */
    public PcgDetail pgcDetail;
    public String pid;

    /**
     * One entry of PcgDetail.content. Equality covers all six fields, so two entries with the same
     * feedid but a different type or elementDesc are not equal.
     */
    public static class Content implements Serializable {
        public List<PGCEntity.PGCItem.BgImageBean> bgImage;
        public String elementDesc;
        public String feedid;
        public SidInfo sidInfo;
        public int type;
        public UserInfo userInfo;

        /**
         * equals calls this on the other object, not on this one. A subclass that overrides
         * canEqual to refuse plain Content makes equals false in both directions, which keeps
         * equals symmetric.
         */
        public boolean canEqual(Object obj) {
            return obj instanceof Content;
        }

        @Override
        public boolean equals(Object obj) {
            // The same reference returns true at once, without reading any field.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Content)) {
                return false;
            }
            Content content = (Content) obj;
            // type is a primitive, so it is checked first with != before any reference field is
            // read.
            if (!content.canEqual(this) || getType() != content.getType()) {
                return false;
            }
            String feedid = getFeedid();
            String feedid2 = content.getFeedid();
            // Null-safe comparison: two nulls match, and a null against a non-null does not. Every
            // reference field below repeats this pattern.
            if (feedid != null ? !feedid.equals(feedid2) : feedid2 != null) {
                return false;
            }
            List<PGCEntity.PGCItem.BgImageBean> bgImage = getBgImage();
            List<PGCEntity.PGCItem.BgImageBean> bgImage2 = content.getBgImage();
            // List.equals compares size, then elements pairwise in order, so the same images in a
            // different order make the entries unequal. Element equality depends on
            // BgImageBean.equals.
            if (bgImage != null ? !bgImage.equals(bgImage2) : bgImage2 != null) {
                return false;
            }
            SidInfo sidInfo = getSidInfo();
            SidInfo sidInfo2 = content.getSidInfo();
            // Delegates to SidInfo.equals, which compares all five of its strings.
            if (sidInfo != null ? !sidInfo.equals(sidInfo2) : sidInfo2 != null) {
                return false;
            }
            String elementDesc = getElementDesc();
            String elementDesc2 = content.getElementDesc();
            if (elementDesc != null ? !elementDesc.equals(elementDesc2) : elementDesc2 != null) {
                return false;
            }
            UserInfo userInfo = getUserInfo();
            UserInfo userInfo2 = content.getUserInfo();
            // The last field returns its own comparison result instead of checking it and then
            // returning true.
            return userInfo != null ? userInfo.equals(userInfo2) : userInfo2 == null;
        }

        public List<PGCEntity.PGCItem.BgImageBean> getBgImage() {
            return this.bgImage;
        }

        public String getElementDesc() {
            return this.elementDesc;
        }

        public String getFeedid() {
            return this.feedid;
        }

        public SidInfo getSidInfo() {
            return this.sidInfo;
        }

        public int getType() {
            return this.type;
        }

        public UserInfo getUserInfo() {
            return this.userInfo;
        }

        /**
         * Mixes the same fields as equals, in the same order, multiplying by 59 at each step and
         * adding 43 for a null field. Equal objects therefore get equal hashes, as long as the
         * list element types keep that rule too. With every field null and type 0: 59*59 = 3481,
         * plus 43 is 3524, then 3524*59+43 = 207959, and so on for each remaining field. int
         * overflow simply wraps.
         */
        @Override
        public int hashCode() {
            // getType()+59 is the starting value 1 times 59 plus type, folded into one expression.
            int type = getType() + 59;
            String feedid = getFeedid();
            // lastHash starts as the null marker 43 and is replaced only when userInfo is
            // non-null.
            int lastHash = 43;
            int hashCode = (type * 59) + (feedid == null ? 43 : feedid.hashCode());
            List<PGCEntity.PGCItem.BgImageBean> bgImage = getBgImage();
            int hashCode2 = (hashCode * 59) + (bgImage == null ? 43 : bgImage.hashCode());
            SidInfo sidInfo = getSidInfo();
            int hashCode3 = (hashCode2 * 59) + (sidInfo == null ? 43 : sidInfo.hashCode());
            String elementDesc = getElementDesc();
            int hashCode4 = (hashCode3 * 59) + (elementDesc == null ? 43 : elementDesc.hashCode());
            UserInfo userInfo = getUserInfo();
            int prefix = hashCode4 * 59;
            if (userInfo != null) {
                lastHash = userInfo.hashCode();
            }
            // The result changes whenever a field is reassigned through the public fields or
            // setters. An instance must stay unchanged while it is a key in a HashMap or an
            // element of a HashSet, or lookups will miss it.
            return prefix + lastHash;
        }

        public void setBgImage(List<PGCEntity.PGCItem.BgImageBean> bgImage) {
            // Stores the given list reference itself, so later changes to that list also change
            // this entry's equality and hash.
            this.bgImage = bgImage;
        }

        public void setElementDesc(String elementDesc) {
            this.elementDesc = elementDesc;
        }

        public void setFeedid(String feedid) {
            this.feedid = feedid;
        }

        public void setSidInfo(SidInfo sidInfo) {
            this.sidInfo = sidInfo;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public String toString() {
            // Each value goes through StringBuilder.append(Object), so null fields print as the
            // text null and nested objects print through their own toString.
            StringBuilder builder = new StringBuilder("DailyRecommendEntity.Content(type=");
            builder.append(getType());
            builder.append(", feedid=");
            builder.append(getFeedid());
            builder.append(", bgImage=");
            builder.append(getBgImage());
            builder.append(", sidInfo=");
            builder.append(getSidInfo());
            builder.append(", elementDesc=");
            builder.append(getElementDesc());
            builder.append(", userInfo=");
            builder.append(getUserInfo());
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * A description plus the list of contributing users. Both take part in equality, and the order
     * of users matters.
     */
    public static class Contributor implements Serializable {
        public String desc;
        public List<UserBean> userList;

        public boolean canEqual(Object obj) {
            return obj instanceof Contributor;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Contributor)) {
                return false;
            }
            Contributor contributor = (Contributor) obj;
            if (!contributor.canEqual(this)) {
                return false;
            }
            String desc = getDesc();
            String desc2 = contributor.getDesc();
            if (desc != null ? !desc.equals(desc2) : desc2 != null) {
                return false;
            }
            List<UserBean> userList = getUserList();
            List<UserBean> userList2 = contributor.getUserList();
            // Compares the user lists element by element through UserBean.equals, which looks at
            // uid and avatar.
            return userList != null ? userList.equals(userList2) : userList2 == null;
        }

        public String getDesc() {
            return this.desc;
        }

        public List<UserBean> getUserList() {
            return this.userList;
        }

        @Override
        public int hashCode() {
            String desc = getDesc();
            int lastHash = 43;
            // With both fields null: (43+59)*59 = 6018, and adding 43 for the null userList gives
            // 6061.
            int hashCode = (desc == null ? 43 : desc.hashCode()) + 59;
            List<UserBean> userList = getUserList();
            int prefix = hashCode * 59;
            if (userList != null) {
                lastHash = userList.hashCode();
            }
            return prefix + lastHash;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setUserList(List<UserBean> userList) {
            this.userList = userList;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("DailyRecommendEntity.Contributor(desc=");
            builder.append(getDesc());
            builder.append(", userList=");
            builder.append(getUserList());
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Detail block under the root, holding counters, flags, texts and the nested content list. Its
     * bgImage elements are ItemSimpleFeedData, while Content.bgImage holds BgImageBean, so the two
     * same-named fields are not interchangeable.
     */
    public static class PcgDetail implements Serializable {
        public List<ItemSimpleFeedData> bgImage;
        public int commentNum;
        /**
         * Each element is compared and hashed through Content.equals and Content.hashCode, so the
         * detail hash walks every entry on every call.
         */
        public List<Content> content;
        public Contributor contributor;
        public String desc;
        public String endText;
        public String introduction;
        /**
         * Read through isLike() and written through setLike().
         */
        public boolean isLike;
        public int likeNum;
        public boolean shareEnable;
        public String title;

        public boolean canEqual(Object obj) {
            return obj instanceof PcgDetail;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PcgDetail)) {
                return false;
            }
            PcgDetail pcgDetail = (PcgDetail) obj;
            if (!pcgDetail.canEqual(this)) {
                return false;
            }
            String title = getTitle();
            String title2 = pcgDetail.getTitle();
            if (title != null ? !title.equals(title2) : title2 != null) {
                return false;
            }
            // The three primitive fields are checked together right after title, in the same order
            // they enter the hash.
            if (isLike() != pcgDetail.isLike() || getLikeNum() != pcgDetail.getLikeNum() || getCommentNum() != pcgDetail.getCommentNum()) {
                return false;
            }
            String introduction = getIntroduction();
            String introduction2 = pcgDetail.getIntroduction();
            if (introduction != null ? !introduction.equals(introduction2) : introduction2 != null) {
                return false;
            }
            List<Content> content = getContent();
            List<Content> content2 = pcgDetail.getContent();
            // One differing Content anywhere in the list, or the same entries in another order,
            // makes the details unequal.
            if (content != null ? !content.equals(content2) : content2 != null) {
                return false;
            }
            String endText = getEndText();
            String endText2 = pcgDetail.getEndText();
            if (endText != null ? !endText.equals(endText2) : endText2 != null) {
                return false;
            }
            Contributor contributor = getContributor();
            Contributor contributor2 = pcgDetail.getContributor();
            if (contributor != null ? !contributor.equals(contributor2) : contributor2 != null) {
                return false;
            }
            String desc = getDesc();
            String desc2 = pcgDetail.getDesc();
            if (desc != null ? !desc.equals(desc2) : desc2 != null) {
                return false;
            }
            List<ItemSimpleFeedData> bgImage = getBgImage();
            List<ItemSimpleFeedData> bgImage2 = pcgDetail.getBgImage();
            if (bgImage != null ? !bgImage.equals(bgImage2) : bgImage2 != null) {
                return false;
            }
            // shareEnable is the last field checked here and the last mixed into hashCode.
            return isShareEnable() == pcgDetail.isShareEnable();
        }

        public List<ItemSimpleFeedData> getBgImage() {
            return this.bgImage;
        }

        public int getCommentNum() {
            return this.commentNum;
        }

        public List<Content> getContent() {
            return this.content;
        }

        public Contributor getContributor() {
            return this.contributor;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getEndText() {
            return this.endText;
        }

        public String getIntroduction() {
            return this.introduction;
        }

        public int getLikeNum() {
            return this.likeNum;
        }

        public String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            String title = getTitle();
            int lastHash = 43;
            // Booleans add 79 for true and 97 for false; ints are added as they are. With title
            // null, isLike true, likeNum 2 and commentNum 3: (43+59)*59+79 = 6097, then 6097*59+2
            // = 359725, then 359725*59+3 = 21223778.
            int hashCode = ((((((title == null ? 43 : title.hashCode()) + 59) * 59 + (isLike() ? 79 : 97)) * 59) + getLikeNum()) * 59) + getCommentNum();
            String introduction = getIntroduction();
            int hashCode2 = (hashCode * 59) + (introduction == null ? 43 : introduction.hashCode());
            List<Content> content = getContent();
            int hashCode3 = (hashCode2 * 59) + (content == null ? 43 : content.hashCode());
            String endText = getEndText();
            int hashCode4 = (hashCode3 * 59) + (endText == null ? 43 : endText.hashCode());
            Contributor contributor = getContributor();
            int hashCode5 = (hashCode4 * 59) + (contributor == null ? 43 : contributor.hashCode());
            String desc = getDesc();
            int hashCode6 = (hashCode5 * 59) + (desc == null ? 43 : desc.hashCode());
            List<ItemSimpleFeedData> bgImage = getBgImage();
            // bgImage is folded in through prefix and lastHash, like the final field of the other
            // classes. Here, though, shareEnable still follows it.
            int prefix = hashCode6 * 59;
            if (bgImage != null) {
                lastHash = bgImage.hashCode();
            }
            // With bgImage null and shareEnable false, this step takes the running value v to
            // (v*59+43)*59+97.
            return ((prefix + lastHash) * 59) + (isShareEnable() ? 79 : 97);
        }

        public boolean isLike() {
            return this.isLike;
        }

        public boolean isShareEnable() {
            return this.shareEnable;
        }

        public void setBgImage(List<ItemSimpleFeedData> bgImage) {
            this.bgImage = bgImage;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        /**
         * Replaces the whole list reference. Equality then depends on the new list's contents,
         * with no copy taken.
         */
        public void setContent(List<Content> content) {
            this.content = content;
        }

        public void setContributor(Contributor contributor) {
            this.contributor = contributor;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndText(String endText) {
            this.endText = endText;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setShareEnable(boolean shareEnable) {
            this.shareEnable = shareEnable;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints content and contributor through their own toString, so the text grows with
            // the number of content entries.
            StringBuilder builder = new StringBuilder("DailyRecommendEntity.PcgDetail(title=");
            builder.append(getTitle());
            builder.append(", isLike=");
            builder.append(isLike());
            builder.append(", likeNum=");
            builder.append(getLikeNum());
            builder.append(", commentNum=");
            builder.append(getCommentNum());
            builder.append(", introduction=");
            builder.append(getIntroduction());
            builder.append(", content=");
            builder.append(getContent());
            builder.append(", endText=");
            builder.append(getEndText());
            builder.append(", contributor=");
            builder.append(getContributor());
            builder.append(", desc=");
            builder.append(getDesc());
            builder.append(", bgImage=");
            builder.append(getBgImage());
            builder.append(", shareEnable=");
            builder.append(isShareEnable());
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Source details attached to a Content. All five strings decide equality, so a changed icon
     * alone makes two SidInfo unequal.
     */
    public static class SidInfo implements Serializable {
        public String desc;
        public String icon;
        public String name;
        public String recommendReason;
        public String sid;

        public boolean canEqual(Object obj) {
            return obj instanceof SidInfo;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SidInfo)) {
                return false;
            }
            SidInfo sidInfo = (SidInfo) obj;
            if (!sidInfo.canEqual(this)) {
                return false;
            }
            // Compares sid, icon, name, recommendReason and desc in that order, the same order
            // hashCode uses.
            String sid = getSid();
            String sid2 = sidInfo.getSid();
            if (sid != null ? !sid.equals(sid2) : sid2 != null) {
                return false;
            }
            String icon = getIcon();
            String icon2 = sidInfo.getIcon();
            if (icon != null ? !icon.equals(icon2) : icon2 != null) {
                return false;
            }
            String name = getName();
            String name2 = sidInfo.getName();
            if (name != null ? !name.equals(name2) : name2 != null) {
                return false;
            }
            String recommendReason = getRecommendReason();
            String recommendReason2 = sidInfo.getRecommendReason();
            if (recommendReason != null ? !recommendReason.equals(recommendReason2) : recommendReason2 != null) {
                return false;
            }
            String desc = getDesc();
            String desc2 = sidInfo.getDesc();
            return desc != null ? desc.equals(desc2) : desc2 == null;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getName() {
            return this.name;
        }

        public String getRecommendReason() {
            return this.recommendReason;
        }

        public String getSid() {
            return this.sid;
        }

        @Override
        public int hashCode() {
            String sid = getSid();
            int lastHash = 43;
            // With all fields null: 102*59+43 = 6061 after icon, then 6061*59+43 = 357642 after
            // name.
            int hashCode = (sid == null ? 43 : sid.hashCode()) + 59;
            String icon = getIcon();
            int hashCode2 = (hashCode * 59) + (icon == null ? 43 : icon.hashCode());
            String name = getName();
            int hashCode3 = (hashCode2 * 59) + (name == null ? 43 : name.hashCode());
            String recommendReason = getRecommendReason();
            int hashCode4 = (hashCode3 * 59) + (recommendReason == null ? 43 : recommendReason.hashCode());
            String desc = getDesc();
            int prefix = hashCode4 * 59;
            if (desc != null) {
                lastHash = desc.hashCode();
            }
            return prefix + lastHash;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecommendReason(String recommendReason) {
            this.recommendReason = recommendReason;
        }

        /**
         * A null sid is allowed; equals treats two null sids as matching.
         */
        public void setSid(String sid) {
            this.sid = sid;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("DailyRecommendEntity.SidInfo(sid=");
            builder.append(getSid());
            builder.append(", icon=");
            builder.append(getIcon());
            builder.append(", name=");
            builder.append(getName());
            builder.append(", recommendReason=");
            builder.append(getRecommendReason());
            builder.append(", desc=");
            builder.append(getDesc());
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Element of Contributor.userList. Its identity is the pair uid and avatar, so the same uid
     * with a different avatar counts as a different user.
     */
    public static class UserBean implements Serializable {
        public String avatar;
        public String uid;

        public boolean canEqual(Object obj) {
            return obj instanceof UserBean;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserBean)) {
                return false;
            }
            UserBean userBean = (UserBean) obj;
            // Skips the field checks when the other side's canEqual refuses this object.
            if (!userBean.canEqual(this)) {
                return false;
            }
            String uid = getUid();
            String uid2 = userBean.getUid();
            if (uid != null ? !uid.equals(uid2) : uid2 != null) {
                return false;
            }
            String avatar = getAvatar();
            String avatar2 = userBean.getAvatar();
            return avatar != null ? avatar.equals(avatar2) : avatar2 == null;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getUid() {
            return this.uid;
        }

        @Override
        public int hashCode() {
            String uid = getUid();
            int lastHash = 43;
            // With uid and avatar both null, the result is (43+59)*59+43 = 6061, the same as an
            // all-null Contributor.
            int hashCode = (uid == null ? 43 : uid.hashCode()) + 59;
            String avatar = getAvatar();
            int prefix = hashCode * 59;
            if (avatar != null) {
                lastHash = avatar.hashCode();
            }
            return prefix + lastHash;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("DailyRecommendEntity.UserBean(uid=");
            builder.append(getUid());
            builder.append(", avatar=");
            builder.append(getAvatar());
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Author data attached to a Content. Unlike UserBean it also carries nickName and desc, and
     * all four fields decide equality.
     */
    public static class UserInfo implements Serializable {
        public String avatar;
        public String desc;
        public String nickName;
        public String uid;

        public boolean canEqual(Object obj) {
            return obj instanceof UserInfo;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserInfo)) {
                return false;
            }
            UserInfo userInfo = (UserInfo) obj;
            if (!userInfo.canEqual(this)) {
                return false;
            }
            // Compares avatar, nickName, uid and desc in that order, matching hashCode.
            String avatar = getAvatar();
            String avatar2 = userInfo.getAvatar();
            if (avatar != null ? !avatar.equals(avatar2) : avatar2 != null) {
                return false;
            }
            String nickName = getNickName();
            String nickName2 = userInfo.getNickName();
            if (nickName != null ? !nickName.equals(nickName2) : nickName2 != null) {
                return false;
            }
            String uid = getUid();
            String uid2 = userInfo.getUid();
            if (uid != null ? !uid.equals(uid2) : uid2 != null) {
                return false;
            }
            String desc = getDesc();
            String desc2 = userInfo.getDesc();
            return desc != null ? desc.equals(desc2) : desc2 == null;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getNickName() {
            return this.nickName;
        }

        public String getUid() {
            return this.uid;
        }

        @Override
        public int hashCode() {
            String avatar = getAvatar();
            int lastHash = 43;
            // Starts from avatar rather than uid, because this class orders its fields that way in
            // equals.
            int hashCode = (avatar == null ? 43 : avatar.hashCode()) + 59;
            String nickName = getNickName();
            int hashCode2 = (hashCode * 59) + (nickName == null ? 43 : nickName.hashCode());
            String uid = getUid();
            int hashCode3 = (hashCode2 * 59) + (uid == null ? 43 : uid.hashCode());
            String desc = getDesc();
            int prefix = hashCode3 * 59;
            if (desc != null) {
                lastHash = desc.hashCode();
            }
            return prefix + lastHash;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("DailyRecommendEntity.UserInfo(avatar=");
            builder.append(getAvatar());
            builder.append(", nickName=");
            builder.append(getNickName());
            builder.append(", uid=");
            builder.append(getUid());
            builder.append(", desc=");
            builder.append(getDesc());
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Same symmetric canEqual pattern as the nested classes, applied to the root.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof DailyRecommendEntity;
    }

    /**
     * Checks pid first, so roots with different pids are rejected before the detail tree is
     * walked.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DailyRecommendEntity)) {
            return false;
        }
        DailyRecommendEntity dailyRecommendEntity = (DailyRecommendEntity) obj;
        if (!dailyRecommendEntity.canEqual(this)) {
            return false;
        }
        String pid = getPid();
        String pid2 = dailyRecommendEntity.getPid();
        if (pid != null ? !pid.equals(pid2) : pid2 != null) {
            return false;
        }
        PcgDetail pgcDetail = getPgcDetail();
        PcgDetail pgcDetail2 = dailyRecommendEntity.getPgcDetail();
        // A non-null pgcDetail is compared through PcgDetail.equals, which in turn walks every
        // Content, the Contributor and both image lists.
        return pgcDetail != null ? pgcDetail.equals(pgcDetail2) : pgcDetail2 == null;
    }

    public PcgDetail getPgcDetail() {
        return this.pgcDetail;
    }

    public String getPid() {
        return this.pid;
    }

    @Override
    public int hashCode() {
        String pid = getPid();
        int lastHash = 43;
        // With pid null and pgcDetail null the result is 6061. A non-null pgcDetail recomputes its
        // full nested hash on each call, since nothing is cached.
        int hashCode = (pid == null ? 43 : pid.hashCode()) + 59;
        PcgDetail pgcDetail = getPgcDetail();
        int prefix = hashCode * 59;
        if (pgcDetail != null) {
            lastHash = pgcDetail.hashCode();
        }
        return prefix + lastHash;
    }

    /**
     * Stores the given reference itself, so later changes to that PcgDetail are seen through this
     * root as well.
     */
    public void setPgcDetail(PcgDetail pgcDetail) {
        this.pgcDetail = pgcDetail;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        // Nests the full PcgDetail text, which in turn nests every Content, SidInfo, UserInfo and
        // contributor entry.
        StringBuilder builder = new StringBuilder("DailyRecommendEntity(pid=");
        builder.append(getPid());
        builder.append(", pgcDetail=");
        builder.append(getPgcDetail());
        builder.append(")");
        return builder.toString();
    }
}
