/*
 * Holds the resources for the header of a route share card in two styles, spring and holiday. Each
 * style has a title bar drawable, an avatar background, an item background color, a tip bubble
 * background and avatar sizing. Both styles pass the same avatar numbers, each in its own
 * AvatarParams instance.
 */
package com.pelrotia.pott.core.share.route.entity;

import com.pelrotia.pott.R;

/**
 * 头部的内容,
 */
public enum StyleRouteShareHeader {
    SPRING(
            R.drawable.title_route_share_spring,
            R.drawable.bg_route_share_icon_avatar_spring,
            R.color.color_f2f9f4,
            R.drawable.shape_main_card_header_spring,
            new AvatarParams(75, 16, -30)),
    /**
     * Uses the same AvatarParams values as SPRING: size 75, top margin 16 and container top margin
     * -30.
     */
    HOLIDAY(
            R.drawable.pic_route_share_titlebar_holiday,
            R.drawable.bg_route_share_icon_avatar_sticker,
            R.color.color_fef7ef,
            R.drawable.shape_main_card_header_holiday,
            new AvatarParams(75, 16, -30));

    public static class AvatarParams {
        public int avatarSize, marginTop, containerMarginTop;

        /**
         * Arguments are size, margin top, then container margin top. The container margin may be
         * negative; both styles pass -30.
         */
        public AvatarParams(int avatarSize, int marginTop, int containerMarginTop) {
            this.avatarSize = avatarSize;
            this.marginTop = marginTop;
            this.containerMarginTop = containerMarginTop;
        }

        public int getAvatarSize() {
            return avatarSize;
        }

        public int getContainerMarginTop() {
            return containerMarginTop;
        }

        public int getMarginTop() {
            return marginTop;
        }
    }

    /**
     * The third argument is a color resource; the other three ids are drawables.
     */
    StyleRouteShareHeader(int headerBarRes, int avatarBgRes, int itemViewBgColorRes, int tipBubbleBgRes, AvatarParams avatarParams) {
        this.headerBarRes = headerBarRes;
        this.avatarBgRes = avatarBgRes;
        this.itemViewBgColorRes = itemViewBgColorRes;
        this.tipBubbleBgRes = tipBubbleBgRes;
        this.avatarParams = avatarParams;
    }

    public int headerBarRes, avatarBgRes, itemViewBgColorRes, tipBubbleBgRes;
    public AvatarParams avatarParams;

    public int getAvatarBgRes() {
        return avatarBgRes;
    }

    public AvatarParams getAvatarParams() {
        return avatarParams;
    }

    public int getHeaderBarRes() {
        return headerBarRes;
    }

    public int getItemViewBgColorRes() {
        return itemViewBgColorRes;
    }

    public int getTipBubbleBgRes() {
        return tipBubbleBgRes;
    }
}
