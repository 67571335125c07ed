/*
 * Runs after the current user's avatar has loaded into the share card view built by
 * ShareCardSuccessCallback. It sets the avatar, waits one second, then shares the card as a mini
 * program through AppGlobals.wxOperator. The path carries the user id and the first feed item's
 * image URL and author, and the thumbnail is a bitmap drawn from the view.
 */
package app.search.user.card;

import app.ui.util.ViewBitmapUtils;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.pelrotia.pott.common.entity.UserCardEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.common.album.ImageLoadListener;
import app.common.album.Constants;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

public class ShareCardImageCallback implements ImageLoadListener {
    public final UserCardEntity.ShareInfoBean shareInfo;
    public final CircleImageView avatarView;
    public final UserCardEntity card;
    public final View view;

    public ShareCardImageCallback(ShareCardSuccessCallback shareCardSuccessCallback,
                                  CircleImageView avatarView,
                                  UserCardEntity card, UserCardEntity.ShareInfoBean shareInfo,
                                  View view) {
        this.avatarView = avatarView;
        this.card = card;
        this.shareInfo = shareInfo;
        this.view = view;
    }

    /**
     * A failed avatar load shares nothing, so the card is not sent.
     */
    @Override
    public void onLoadFailed(Drawable placeholder) {

    }

    @Override
    public void onLoadSuccess(Drawable bitmap) {
        avatarView.setImageDrawable(bitmap);
        // The sleep blocks whichever thread delivers this callback for one second before the card
        // is drawn. An interrupt is only logged and the share still goes ahead.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Any exception, such as get(0) on an empty feed list, is printed and the share is
        // skipped.
        try {
            String clearUrl = AppGlobals.getImageUrlWithParam(false, card.getFeedList().get(0).getGuid(), Constants.B);
            // Path example: "p" with uid 42 becomes "p?userID=42&url=<encoded clearUrl>&author=<encoded author>".
            // The card is captured at 200 by 160 dp.
            AppGlobals.wxOperator.share2MiniProgram(shareInfo.getUserName(),
                    shareInfo.getPath() + "?userID=" + AppGlobals.daoManager.getUser().getUid() + "&url=" + Uri.encode(clearUrl) + "&author=" + Uri.encode(card.getFeedList().get(0).getAuthor()),
                    shareInfo.getDescription(),
                    shareInfo.getTitle(),
                    shareInfo.getWebpageUrl(),
                    ViewBitmapUtils.viewToBitmap(view, ScreenUtils.dpToPx(200.0F), ScreenUtils.dpToPx(160.0F))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
