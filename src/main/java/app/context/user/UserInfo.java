/*
 * Read-only profile contract; extending Serializable lets BaseUser write implementations into a
 * Parcel through writeSerializable.
 */
package app.context.user;

import java.io.Serializable;

public interface UserInfo  extends Serializable {
    int getFollowerCount();

    int getFollowingCount();

    String getNickName();

    String getAvatarId();

    String getBirthday();

    int getGender();

    String getConstellation();

    String getMobile();

    String getUserId();

    boolean isVisitor();
}
