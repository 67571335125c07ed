/*
 * Moves a chain of work nodes forward after each feed image load, on success and on failure alike,
 * so a failed image does not stop the chain.
 */
package app.user.card;

import android.graphics.drawable.Drawable;

import com.pelrotia.pott.core.user.UserCardActivity;

import app.common.album.ImageLoadListener;
import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;

public class FeedImageCallback implements ImageLoadListener {
    public final UserCardActivity cardActivity;
    public final Node feedItem;

    public FeedImageCallback(UserCardActivity cardActivity, Node feedItem) {
        this.cardActivity = cardActivity;
        this.feedItem = feedItem;
    }

    @Override
    public void onLoadSuccess(Drawable drawable) {
        // The node whose id equals the feed list size counts as the last one. With 3 feeds, node 3
        // sets ready[0] before it runs.
        if (((WorkNode) feedItem).nodeId == cardActivity.userCard.getFeedList().size()) {
            cardActivity.ready[0] = true;
        }
        ((WorkNode) feedItem).run();
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        if (((WorkNode) feedItem).nodeId == cardActivity.userCard.getFeedList().size()) {
            cardActivity.ready[0] = true;
        }
        ((WorkNode) feedItem).run();
    }
}
