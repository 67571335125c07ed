/*
 * ShareAction that carries the feed post to share; ShareFeedCard.handleAction accepts only this
 * type.
 */
package app.share.feed;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.share.card.ShareAction;

public class ShareFeedData extends ShareAction {

    public CommonDataEntity.ListBean feed;
    public ShareFeedData(CommonDataEntity.ListBean feed){
        this.feed = feed;
    }
}
