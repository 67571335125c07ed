/*
 * Fills the share card's author header (avatar, nickname, location, description) from one feed
 * entry, twice: into the on-screen holder and into a second inflated copy that bindData adds to
 * container. Both go through bindHeader, which starts one avatar load per copy. Only the copy's
 * avatar, recognised through exportAvatar, sets loaded and fires callback. saveVideo reads loaded
 * and either reports ready or stores the callback for that later load, so bindData must run before
 * the card can ever become ready.
 */
package com.pelrotia.pott.core.share.feed.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.ui.util.image.CallbackBitmapListener;
import app.jalnovan.main.feature.AppGlobals;
import app.share.card.BaseDialogCard;
import app.recycler.ItemHolder;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

/**
 * @description 动态分享图的用户信息与描述区域
 */
public class FeedShareDescModel extends BaseDialogCard {

    /**
     * Read by bindHeader for the server address, description and user info; the user info is
     * dereferenced without a null check.
     */
    public CommonDataEntity.ListBean listBean;

    /**
     * Stored by saveVideo and called with null once the copy's avatar bitmap arrives.
     */
    public Utils.Callback<Void> callback;
    /**
     * Set by the exported copy's avatar load. saveVideo reads it to decide whether the card is ready to export.
     */
    public boolean loaded;   //是否下载图片完成了

    /**
     * Avatar view of the latest copy built by bindData; listeners compare against it by identity.
     */
    private ImageView exportAvatar;

    public FeedShareDescModel(CommonDataEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_share_feed_desc;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // On-screen holder first; its avatar never matches exportAvatar, so its load only draws
        // the image.
        bindHeader(viewHolder.imageOwnerAvatar, viewHolder.textOwnerName, viewHolder.textFeedDesc, viewHolder.textFeedLocation);

        View layoutView = ScreenUtils.getLayoutView(R.layout.layout_share_feed_desc);
        ImageView imageOwnerAvatar = layoutView.findViewById(R.id.imageOwnerAvatar);
        // Assigned before the second bindHeader, so that copy's listener finds a match when its
        // bitmap arrives. Another bindData call replaces it, and a late load from an earlier copy
        // then no longer sets loaded.
        exportAvatar = imageOwnerAvatar;
        LargerSizeTextView textOwnerName = layoutView.findViewById(R.id.textOwnerName);
        TextView textFeedDesc = layoutView.findViewById(R.id.textFeedDesc);
        LargerSizeTextView textFeedLocation = layoutView.findViewById(R.id.textFeedLocation);
        bindHeader(imageOwnerAvatar, textOwnerName, textFeedDesc, textFeedLocation);

        // Every bindData call inflates and adds one more copy to container.
        container.addView(layoutView, containerParams);
    }

    public final void bindHeader(ImageView imageOwnerAvatar, LargerSizeTextView textOwnerName, TextView textFeedDesc, LargerSizeTextView textFeedLocation) {
        textFeedLocation.setText(CommonUtils.nullToEmptyString(listBean.getServer_address()));
        // The spannable built from desc is set as is, so the spans it carries
        // are kept.
        CharSequence sequence = ImageLoader.buildSpannable(listBean.getDesc());
        textFeedDesc.setText(sequence);
        // TextUtils.isEmpty is true for both null and "", so a missing or empty description hides
        // the view instead of leaving a blank line.
        int visibility = TextUtils.isEmpty(listBean.getDesc()) ? View.GONE : View.VISIBLE;
        textFeedDesc.setVisibility(visibility);
        // Reports the same visibility change to VdsAgent.
        VdsAgent.onSetViewVisibility(textFeedDesc, visibility);

        // A null user info throws a NullPointerException on the next line.
        CommonSimpleUser simpleUser = listBean.getUser_info();
        textOwnerName.setText(CommonUtils.nullToEmptyString(simpleUser.getNickName()));
        String imageUrl = AppGlobals.getImageUrl(true, simpleUser.getAvatar());
        // Each bindHeader call registers its own listener. Only the exported copy's avatar
        // sets loaded and calls callback.
        CallbackBitmapListener listener = new CallbackBitmapListener((bitmap) -> {
            // The bitmap is cropped to a circle before display, for both copies.
            imageOwnerAvatar.setImageBitmap(ImageLoader.toCircleBitmap(bitmap));
            if (imageOwnerAvatar == exportAvatar) {
                loaded = true;
                if (callback != null) {
                    callback.call(null);
                }
            }
        });
        ImageLoader.loadImageWithOptions(imageOwnerAvatar, imageUrl, ImageLoader.buildOptions(1), listener);
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Ready only after the copy's avatar loaded. Otherwise the callback is kept and false is
        // returned, so the caller waits to be called. A null argument keeps any earlier callback.
        if (loaded) {
            return true;
        }
        if (callback != null) {
            this.callback = callback;
        }
        return false;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageOwnerAvatar)
        public ImageView imageOwnerAvatar;
        @BindView(R.id.textOwnerName)
        public LargerSizeTextView textOwnerName;
        @BindView(R.id.textFeedLocation)
        public LargerSizeTextView textFeedLocation;
        @BindView(R.id.textFeedDesc)
        public TextView textFeedDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
