/*
 * Serializable holder for two account settings read through plain getters and setters: an int
 * switch value and a list of emoji strings.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity;

import java.io.Serializable;
import java.util.List;

public class AccountInfoEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape stays
     * compatible.
     */
    public static final long serialVersionUID = -8479606251786248168L;
    public int feedRelatedRecommendSwitch;
    // emoji表情
    public List<String> userUseEmojiList;

    public int getFeedRelatedRecommendSwitch() {
        return feedRelatedRecommendSwitch;
    }

    public void setFeedRelatedRecommendSwitch(int feedRelatedRecommendSwitch) {
        this.feedRelatedRecommendSwitch = feedRelatedRecommendSwitch;
    }

    public List<String> getUserUseEmojiList() {
        return userUseEmojiList;
    }

    public void setUserUseEmojiList(List<String> userUseEmojiList) {
        this.userUseEmojiList = userUseEmojiList;
    }
}
