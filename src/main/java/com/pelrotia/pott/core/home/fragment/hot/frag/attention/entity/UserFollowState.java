package com.pelrotia.pott.core.home.fragment.hot.frag.attention.entity;

import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import java.io.Serializable;

/**
 * Whether the user follows anyone, how many, and the recommend-user card offered to users who
 * follow few (/v1/relation/follow/checkUserFollowOther).
 */
public class UserFollowState implements Serializable {
    public boolean followOther;
    public int followCount;
    public UserProfileInfoEntity.RecommendUserListDirectCard recommendUserListDirectCard;

    public boolean isFollowOther() {
        return followOther;
    }

    public int getFollowCount() {
        return followCount;
    }

    public UserProfileInfoEntity.RecommendUserListDirectCard getRecommendUserListDirectCard() {
        return recommendUserListDirectCard;
    }
}
