/*
 * Binds the top tip card that opens the find-new-friend screen: title, subtitle, a count badge
 * capped at "99+", a right button showing an arrow or a close icon, and an avatar animation
 * decoded from an asset. showClose decides both the icon and whether the badge is hidden, and
 * closeCallback runs when a shown close icon is tapped. loadAvatarBitmaps downloads image URLs one
 * at a time, makes each one a circular bitmap and returns all of them through a callback. It uses
 * loadIndex and avatarBitmaps as its shared progress.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.extra.view.click.util.ClickUtils;

import com.opensource.svgaplayer.SVGAParser;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.PottApplication;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.resource.cache.download.Downloader;
import app.filter.ui.ImageLoader;
import app.common.SpUtils;
import app.common.album.PathResultCallback;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.RecUserAvatarCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemFollowTopRecUserTipModel extends PresenterAdapter {

    public UserProfileInfoEntity.RecommendUserListDirectCard directCard;

    /**
     * Circular bitmaps collected by loadAvatarBitmaps, appended in URL order and handed to its
     * callback when all URLs are done.
     */
    public List<Bitmap> avatarBitmaps = new ArrayList<>();

    public Utils.Callback<Void> closeCallback;

    /**
     * True shows the close icon and hides the badge. False shows the arrow and makes the button's
     * tap do nothing.
     */
    public boolean showClose;

    /**
     * Position of the next URL in the running load. It goes back to 0 when a load finishes, so the
     * next call starts from the first URL.
     */
    public int loadIndex;

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_rec_user_avatar)
        public CustomSVGAImageView imageRecUserAvatar;
        @BindView(R.id.image_right_button)
        public ImageView imageRightButton;
        @BindView(R.id.text_main_title)
        public LargerSizeTextView textMainTitle;
        @BindView(R.id.text_red_point_num)
        public TextView textRedPointNum;
        @BindView(R.id.text_sub_title)
        public TextView textSubTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ItemFollowTopRecUserTipModel(UserProfileInfoEntity.RecommendUserListDirectCard recommendUserListDirectCard) {
        this.directCard = recommendUserListDirectCard;
    }

    // Downloads and decodes the images one after another, then hands all bitmaps to the callback
    public final void loadAvatarBitmaps(final List<String> urls, final Utils.Callback<List<Bitmap>> callback) {
        // End of the chain. With urls of size 3, this is reached after indexes 0, 1 and 2 are
        // done. An empty list reaches it at once and calls back with whatever avatarBitmaps holds.
        if (this.loadIndex >= urls.size()) {
            this.loadIndex = 0;
            if (callback != null) {
                callback.call(this.avatarBitmaps);
                return;
            }
            return;
        }
        String url = urls.get(this.loadIndex);
        Utils.Callback<String> pathCallback = new Utils.Callback<String>() {
            @Override
            public final void onResult(String path) {
                ItemFollowTopRecUserTipModel itemFollowTopRecUserTipModel = ItemFollowTopRecUserTipModel.this;
                Bitmap decodeFile = BitmapFactory.decodeFile(path);
                // If the circle transform returns null, the bitmap is dropped but the index still
                // advances, so the result can hold fewer bitmaps than there are URLs. The source
                // is recycled only once the circle copy exists.
                Bitmap transformed = ImageLoader.toCircleBitmap(decodeFile);
                if (transformed != null) {
                    if (!decodeFile.isRecycled()) {
                        decodeFile.recycle();
                    }
                    itemFollowTopRecUserTipModel.avatarBitmaps.add(transformed);
                }
                itemFollowTopRecUserTipModel.loadIndex++;
                // The next download starts only after this one reports a path, so the loads run
                // strictly in order. Overlapping calls would share loadIndex.
                itemFollowTopRecUserTipModel.loadAvatarBitmaps(urls, callback);
            }
        };
        String cacheFilePath = CommonUtils.getCacheFilePath(url);
        Downloader downloader = PottApplication.imManager.createDownloader(url, cacheFilePath);
        // The chain moves on only when PathResultCallback passes a path to pathCallback. If it
        // never does, callback is not reached.
        downloader.setCallback(new PathResultCallback(downloader, pathCallback, cacheFilePath));
        downloader.start();
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        final List<String> images;
        int visibility;
        final ViewHolder viewHolder = (ViewHolder) itemHolder;
        viewHolder.textMainTitle.setText(CommonUtils.nullToEmptyString(this.directCard.getTitle()));
        viewHolder.textSubTitle.setText(CommonUtils.nullToEmptyString(this.directCard.getDesc()));
        int redNum = this.directCard.getRedNum();
        String countText = String.valueOf(redNum);
        // Counts of 100 and above show as "99+". A count of 99 shows as "99", and a negative value
        // is printed as it is.
        if (redNum >= 100) {
            countText = "99+";
        }
        viewHolder.textRedPointNum.setText(countText);
        TextView textView = viewHolder.textRedPointNum;
        if (this.showClose) {
            // The count keeps its space while the close icon is shown.
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        textView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(textView, visibility);
        viewHolder.imageRightButton.setImageResource(this.showClose ? R.mipmap.icon_close_activity : R.mipmap.icon_right);
        ClickUtils.setOnClick(viewHolder.imageRightButton, new Utils.Callback<Void>() {
            @Override
            public final void onResult(Void obj) {
                if (!ItemFollowTopRecUserTipModel.this.showClose) {
                    return;
                }
                Utils.Callback<Void> callback = ItemFollowTopRecUserTipModel.this.closeCallback;
                if (callback != null) {
                    callback.call(null);
                }
                // Remember when the card was closed
                SpUtils spUtils = SpUtils.getDefault();
                long currentTimeMillis = System.currentTimeMillis();
                // Saved to the default preferences after the callback has run.
                spUtils.preferences.edit().putLong("key_close_follow_rec_user_48h", currentTimeMillis).apply();
            }
        });
        ClickUtils.setOnClick(viewHolder.itemView, new Utils.Callback<Void>() {
            @Override
            public final void onResult(Void obj) {
                Activity topActivity = AppGlobals.getTopActivity();
                // With no top activity, or one that is finishing, the tap does nothing.
                if (topActivity != null && !topActivity.isFinishing()) {
                    Router.openFindNewFriend(topActivity, false);
                }
            }
        });
        UserProfileInfoEntity.RecommendUserListDirectCard recommendUserListDirectCard = this.directCard;
        if (recommendUserListDirectCard == null) {
            images = Collections.emptyList();
        } else {
            // A null image list is swapped for an empty list before it is handed on.
            images = CommonUtils.nullToEmptyList(recommendUserListDirectCard.getImages());
        }
        // The asset animation is decoded through the shared SVGAParser. This model, the image URLs
        // and the holder go to RecUserAvatarCallback, which receives the decode result.
        SVGAParser.Companion.shareParser().decodeFromAssets("profile_rec_user_avatar.svga", new RecUserAvatarCallback(this, images, viewHolder));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_follow_top_rec_user_tip;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @Override
            public final ItemHolder create(View view) {
                return new ItemFollowTopRecUserTipModel.ViewHolder(view);
            }
        };
    }
}
