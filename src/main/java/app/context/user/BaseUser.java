/*
 * Wraps another UserInfo and forwards every profile getter to it, falling back to 0, null or
 * visitor status when no wrapped user is set. setUser records the wrapped object's runtime class
 * alongside it. The class and the user are written to a Parcel as serializables and read back in
 * the same order.
 */
package app.context.user;

import android.os.Parcel;

abstract public class BaseUser implements UserInfo {
    public Class<? extends UserInfo> baseUserClass;
    public UserInfo mBase;

    public UserInfo getBase() {
        return mBase;
    }

    public void setUser(UserInfo userInfo) {
        mBase = userInfo;
        // A null argument clears mBase but keeps the class recorded earlier.
        if (userInfo != null) {
            baseUserClass = userInfo.getClass();
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(baseUserClass);
        // If serializing the wrapped user fails, the error is only printed, and the class has
        // already been written.
        try {
            dest.writeSerializable(mBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel source) {
        // Reads in the order writeToParcel wrote, class first and then the wrapped user; if that
        // read fails, mBase keeps its previous value.
        baseUserClass = (Class<? extends UserInfo>) source.readSerializable();
        try {
            mBase = (UserInfo) source.readSerializable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract <T extends UserInfo> T getAdaptiveUser();

    @Override
    public int getFollowerCount() {
        if (mBase != null)
            return mBase.getFollowerCount();
        return 0;
    }

    @Override
    public int getFollowingCount() {
        if (mBase != null)
            return mBase.getFollowingCount();
        return 0;
    }

    @Override
    public String getNickName() {
        if (mBase != null)
            return mBase.getNickName();
        return null;
    }

    @Override
    public String getAvatarId() {
        if (mBase != null)
            return mBase.getAvatarId();
        return null;
    }

    @Override
    public String getBirthday() {
        if (mBase != null)
            return mBase.getBirthday();
        return null;
    }

    @Override
    public int getGender() {
        if (mBase != null)
            return mBase.getGender();
        return 0;
    }

    @Override
    public String getConstellation() {
        if (mBase != null)
            return mBase.getConstellation();
        return null;
    }

    @Override
    public String getMobile() {
        if (mBase != null)
            return mBase.getMobile();
        return null;
    }

    @Override
    public String getUserId() {
        if (mBase != null)
            return mBase.getUserId();
        return null;
    }

    @Override
    public boolean isVisitor() {
        if (mBase != null) {
            return mBase.isVisitor();
        }
        // Without a wrapped user the account is treated as a visitor.
        return true;
    }

}
