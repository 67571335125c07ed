/*
 * Maps each of three holiday share styles to an Icon that holds drawable ids for up to five icon
 * positions and a bottom-feed image. Each Icon constructor fills a different subset of positions.
 * Any position a constructor leaves out keeps the int default 0, so an unset slot reads as 0.
 */
package com.pelrotia.pott.core.share.route.entity;

import com.pelrotia.pott.R;

/**
 * 征程图标类型
 */
public enum HolidayRouteShareRes {

    /**
     * Uses the four-argument constructor: positions 1, 2 and 3 plus the bottom feed, while
     * positions 4 and 5 stay 0.
     */
    STYLE_1(new Icon(
            R.drawable.pic_route_share_holiday_1,
            R.drawable.pic_route_share_holiday_4,
            R.drawable.pic_route_share_holiday_6,
            R.drawable.pic_route_share_holiday_2
    )),
    /**
     * Uses the three-argument constructor: positions 4 and 5 plus the bottom feed, while positions
     * 1 to 3 stay 0.
     */
    STYLE_2(new Icon(
            R.drawable.pic_route_share_holiday_3,
            R.drawable.pic_route_share_holiday_7,
            R.drawable.pic_route_share_holiday_5
    )),
    /**
     * Uses the two-argument constructor, which sets only position 2 and the bottom feed.
     */
    STYLE_3(new Icon(
            R.drawable.pic_route_share_holiday_8,
            R.drawable.pic_route_share_holiday_9
    ));

    public static class Icon {
        //图标
        public int iconPosition1Res;
        public int iconPosition2Res;
        public int iconPosition3Res;
        public int iconPosition4Res;
        public int iconPosition5Res;
        public int iconBottomFeedRes;

        public int getIconBottomFeedRes() {
            return iconBottomFeedRes;
        }

        public int getIconPosition1Res() {
            return iconPosition1Res;
        }

        public int getIconPosition2Res() {
            return iconPosition2Res;
        }

        public int getIconPosition3Res() {
            return iconPosition3Res;
        }

        public int getIconPosition4Res() {
            return iconPosition4Res;
        }

        public int getIconPosition5Res() {
            return iconPosition5Res;
        }

        /**
         * The overloads are told apart only by argument count, so what each int means depends on
         * how many are passed; here the order is position 1, 2, 3, then the bottom feed.
         */
        public Icon(int iconPosition1Res, int iconPosition2Res, int iconPosition3Res, int iconBottomFeedRes) {
            this.iconPosition1Res = iconPosition1Res;
            this.iconPosition2Res = iconPosition2Res;
            this.iconPosition3Res = iconPosition3Res;
            this.iconBottomFeedRes = iconBottomFeedRes;
        }

        public Icon(int iconPosition4Res, int iconPosition5Res, int iconBottomFeedRes) {
            this.iconPosition4Res = iconPosition4Res;
            this.iconPosition5Res = iconPosition5Res;
            this.iconBottomFeedRes = iconBottomFeedRes;
        }

        public Icon(int iconPosition2Res, int iconBottomFeedRes) {
            this.iconPosition2Res = iconPosition2Res;
            this.iconBottomFeedRes = iconBottomFeedRes;
        }
    }

    /**
     * Public and mutable on a singleton constant, so any change made through one reference is seen
     * by every user of that style.
     */
    public Icon icon;

    public Icon getIcon() {
        return icon;
    }

    HolidayRouteShareRes(Icon icon) {
        this.icon = icon;
    }

}
