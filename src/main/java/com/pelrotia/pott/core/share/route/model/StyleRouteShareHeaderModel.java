/*
 * Builds the header of a route-share card: a styled header bar, a background image, an avatar and
 * a nickname. bindData fills the card's own views at the screen width minus 50dp. It then inflates
 * a second copy of the same layout at a fixed 375dp width for the inherited container.
 * bindHeaderViews fills both, scaling the avatar size and top margin through calcScale. All
 * resources come from headerStyle, which must be non-null. saveVideo reports the card ready at
 * once.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.core.share.route.entity.StyleRouteShareHeader;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ShareCustomTextView;

import app.share.card.BaseDialogCard;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

/**
 * 路线分享 header
 */
public class StyleRouteShareHeaderModel extends BaseDialogCard {
    public String nickName;
    public String avatarUrl;
    public String bgUrl;
    public StyleRouteShareHeader headerStyle;

    public StyleRouteShareHeaderModel(String nickName, String avatarUrl, String bgUrl, StyleRouteShareHeader headerStyle) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.bgUrl = bgUrl;
        this.headerStyle = headerStyle;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_style_route_share_header;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindHeaderViews(viewHolder.imageAvatar, viewHolder.imageBg, viewHolder.imageHeader, viewHolder.textNickName, viewHolder.imageAvatarBg, viewHolder.layoutAvatarContainer, (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50.0F)));
        viewHolder.itemView.setBackgroundResource(headerStyle.getItemViewBgColorRes());

        // The copy is inflated without a parent, given the same background, and added to the
        // container with containerParams at the fixed 375dp width.
        View view = View.inflate(AppGlobals.context, R.layout.item_style_route_share_header, null);
        view.setBackgroundResource(headerStyle.getItemViewBgColorRes());
        ImageView imageAvatar = view.findViewById(R.id.image_avatar);
        ImageView imageBg = view.findViewById(R.id.image_bg);
        ImageView imageHeader = view.findViewById(R.id.image_header_2);
        ShareCustomTextView textNickName = view.findViewById(R.id.text_nick_name);
        ImageView imageAvatarBg = view.findViewById(R.id.image_avatar_bg);
        FrameLayout layoutAvatarContainer = view.findViewById(R.id.layout_avatar_container);
        bindHeaderViews(imageAvatar, imageBg, imageHeader, textNickName, imageAvatarBg, layoutAvatarContainer, ScreenUtils.dpToPx(375.0F));
        container.addView(view, containerParams);
    }

    public final void bindHeaderViews(ImageView imageAvatar, ImageView imageBg, ImageView imageHeader,
                                 ShareCustomTextView textNickName, ImageView imageAvatarBg, FrameLayout layoutAvatarContainer,
                                 int screenWidth) {
        // At exactly the 375dp reference width, the header bar keeps its size from the layout. At
        // any other width it takes that width and a height of 14% of it; for example, 1000px gives
        // 140px.
        if (screenWidth != ScreenUtils.dpToPx(375.0F)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.14f));
            imageHeader.setLayoutParams(layoutParams);
        }
        imageHeader.setImageResource(headerStyle.getHeaderBarRes());
        imageAvatarBg.setBackgroundResource(headerStyle.getAvatarBgRes());
        ImageLoader.load(imageAvatar, AppGlobals.getImageUrl(true, avatarUrl));
        // Dividing by calcScale multiplies by width / 375dp. At density 2, 375dp is 750px, so a
        // 1000px width gives a scale of 0.75, and a 40dp (80px) avatar becomes 106px.
        int avatarSize = (int) (ScreenUtils.dpToPx((float) headerStyle.getAvatarParams().getAvatarSize()) / calcScale(screenWidth));
        // This cast needs imageAvatar's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams avatarLayoutParams = (FrameLayout.LayoutParams) imageAvatar.getLayoutParams();
        avatarLayoutParams.width = avatarSize;
        avatarLayoutParams.height = avatarSize;
        avatarLayoutParams.topMargin = (int) (ScreenUtils.dpToPx((float) headerStyle.getAvatarParams().getMarginTop()) / calcScale(screenWidth));
        imageAvatar.setLayoutParams(avatarLayoutParams);
        ImageLoader.load(AppGlobals.context, bgUrl, imageBg);
        textNickName.setText(nickName);
        LinearLayout.LayoutParams avatarRelativeLayoutParams = (LinearLayout.LayoutParams) layoutAvatarContainer.getLayoutParams();
        // Unlike the avatar values, this top margin is not scaled with the width.
        avatarRelativeLayoutParams.topMargin = ScreenUtils.dpToPx((float) headerStyle.getAvatarParams().getContainerMarginTop());
        avatarRelativeLayoutParams.width = screenWidth;
        // The container spans the full width at a fixed ratio; for example, 750px wide gives 283px
        // tall.
        avatarRelativeLayoutParams.height = (int) (screenWidth / 2.6470587F);
        layoutAvatarContainer.setLayoutParams(avatarRelativeLayoutParams);
    }

    // ratio of the 375dp reference width to the given width
    public final float calcScale(int screenWidth) {
        // This equals 1 for the 375dp copy, so that copy uses the avatar values unscaled.
        return ScreenUtils.dpToPx(375.0F) * 1f / screenWidth;
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Always ready, because the header does not wait for its avatar or background images to
        // load.
        return true;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_header_2)
        public ImageView imageHeader;
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.image_avatar_bg)
        public ImageView imageAvatarBg;
        @BindView(R.id.text_nick_name)
        public ShareCustomTextView textNickName;
        @BindView(R.id.layout_avatar_container)
        public FrameLayout layoutAvatarContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
