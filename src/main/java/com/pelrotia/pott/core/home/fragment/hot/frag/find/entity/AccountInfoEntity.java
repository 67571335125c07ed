/*
 * Serializable holder for two account settings: the emoji the user has used and the
 * related-recommendation switch. Each is exposed through a plain getter and setter.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.entity;

import java.io.Serializable;
import java.util.List;

/**
 * AccountInfoEntity
 *  @desc  用户基础信息实体类
 */
public class AccountInfoEntity implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable while the fields stay compatible.
     */
    public static final long serialVersionUID = -8479606251786248168L;


    public List<String> userUseEmojiList; // 使用表情列表


    /**
     * Stored as a plain int with no range check, so the setter keeps whatever value it is given.
     */
    public int  feedRelatedRecommendSwitch ; // 相关推荐开关


    public int getFeedRelatedRecommendSwitch() {
        return feedRelatedRecommendSwitch;
    }

    public List<String> getUserUseEmojiList() {
        return userUseEmojiList;
    }

    public void setFeedRelatedRecommendSwitch(int feedRelatedRecommendSwitch) {
        this.feedRelatedRecommendSwitch = feedRelatedRecommendSwitch;
    }

    public void setUserUseEmojiList(List<String> userUseEmojiList) {
        this.userUseEmojiList = userUseEmojiList;
    }


}
