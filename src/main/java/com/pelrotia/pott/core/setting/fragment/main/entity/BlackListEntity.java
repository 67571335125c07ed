/*
 * Holds one page of blocked users as mapped by Gson: a list of user records and the is_remain
 * flag. The outer class and the nested user record both use value equality over all their fields.
 * canEqual lets equals stay symmetric when a subclass narrows equality. hashCode combines the same
 * fields with the multiplier 59, so objects that are equal get the same hash. toString prints
 * every field for logging.
 */
package com.pelrotia.pott.core.setting.fragment.main.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlackListEntity implements Serializable {
    public List<ItemBlackListUser> list;
    /**
     * Gson matches the other fields by their Java names, so only this key needs an explicit
     * mapping.
     */
    @SerializedName("is_remain")
    public boolean isRemain;

    public static class ItemBlackListUser {
        public String avatar;
        public String introduction;
        public String nickName;
        @SerializedName("photo_num")
        public int photoNum;
        public String uid;

        /**
         * equals calls this on the other object, so a subclass that overrides it to reject this
         * type keeps a.equals(b) and b.equals(a) in agreement.
         */
        public boolean canEqual(Object other) {
            return other instanceof ItemBlackListUser;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof ItemBlackListUser)) {
                return false;
            }
            ItemBlackListUser itemBlackListUser = (ItemBlackListUser) other;
            if (!itemBlackListUser.canEqual(this)) {
                return false;
            }
            // Each string field compares null-safely: two nulls count as equal, and null against a
            // non-null value is unequal.
            String uid = getUid();
            String uid2 = itemBlackListUser.getUid();
            if (uid == null) {
                if (uid2 != null) {
                    return false;
                }
            } else if (!uid.equals(uid2)) {
                return false;
            }
            String avatar = getAvatar();
            String avatar2 = itemBlackListUser.getAvatar();
            if (avatar == null) {
                if (avatar2 != null) {
                    return false;
                }
            } else if (!avatar.equals(avatar2)) {
                return false;
            }
            String nickName = getNickName();
            String nickName2 = itemBlackListUser.getNickName();
            if (nickName == null) {
                if (nickName2 != null) {
                    return false;
                }
            } else if (!nickName.equals(nickName2)) {
                return false;
            }
            String introduction = getIntroduction();
            String introduction2 = itemBlackListUser.getIntroduction();
            if (introduction == null) {
                if (introduction2 != null) {
                    return false;
                }
            } else if (!introduction.equals(introduction2)) {
                return false;
            }
            // photoNum is compared last, as a plain int, after all four strings have matched.
            return getPhotoNum() == itemBlackListUser.getPhotoNum();
        }

        public int getPhotoNum() {
            return this.photoNum;
        }

        public String getUid() {
            return this.uid;
        }

        @Override // java.lang.Object
        public int hashCode() {
            String uid = getUid();
            // 43 takes the place of the hash of a null field, here and for the other strings.
            int introductionHash = 43;
            int hashCode = uid == null ? 43 : uid.hashCode();
            String avatar = getAvatar();
            int hashCode2 = ((hashCode + 59) * 59) + (avatar == null ? 43 : avatar.hashCode());
            String nickName = getNickName();
            int hashCode3 = (hashCode2 * 59) + (nickName == null ? 43 : nickName.hashCode());
            String introduction = getIntroduction();
            if (introduction != null) {
                introductionHash = introduction.hashCode();
            }
            // Example: with every string null and photoNum 0, the chain gives 43, then 6061,
            // 357642 and 21100921, and the result is 1244954339; longer real strings overflow int
            // and wrap, which is harmless for hashing.
            return (((hashCode3 * 59) + introductionHash) * 59) + getPhotoNum();
        }

        public void setPhotoNum(int photoNum) {
            this.photoNum = photoNum;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getNickName() {
            return this.nickName;
        }

        @Override // java.lang.Object
        public String toString() {
            return "BlackListEntity.ItemBlackListUser(uid=" + getUid() + ", avatar=" + getAvatar() + ", nickName=" + getNickName() + ", introduction=" + getIntroduction() + ", photoNum=" + getPhotoNum() + ")";
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIntroduction() {
            return this.introduction;
        }
    }

    public boolean canEqual(Object other) {
        return other instanceof BlackListEntity;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BlackListEntity)) {
            return false;
        }
        BlackListEntity blackListEntity = (BlackListEntity) other;
        if (!blackListEntity.canEqual(this)) {
            return false;
        }
        List<ItemBlackListUser> list = getList();
        List<ItemBlackListUser> otherList = blackListEntity.getList();
        if (list == null) {
            if (otherList != null) {
                return false;
            }
        } else if (!list.equals(otherList)) {
            return false;
        }
        return isRemain() == blackListEntity.isRemain();
    }

    public List<ItemBlackListUser> getList() {
        return this.list;
    }

    @Override // java.lang.Object
    public int hashCode() {
        List<ItemBlackListUser> list = getList();
        // Example: a null list gives (43+59)*59 = 6018, plus 97 when isRemain is false (6115) or
        // plus 79 when it is true (6097).
        return (((list == null ? 43 : list.hashCode()) + 59) * 59) + (isRemain() ? 79 : 97);
    }

    public boolean isRemain() {
        return this.isRemain;
    }

    public void setList(List<ItemBlackListUser> list) {
        this.list = list;
    }

    public void setRemain(boolean isRemain) {
        this.isRemain = isRemain;
    }

    @Override // java.lang.Object
    public String toString() {
        return "BlackListEntity(list=" + getList() + ", isRemain=" + isRemain() + ")";
    }
}
