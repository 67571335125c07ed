/*
 * Defines three variants of the last spring share picture. Each pairs a background drawable with
 * four small parameter holders: one for the whole item, one for its picture grid, one for the
 * description text and one for a label. The numbers are stored as given, with no unit conversion
 * here, so whoever applies them decides the unit. The public fields are not final, and each
 * constant is a single shared instance.
 */
package com.pelrotia.pott.core.share.route.entity;

import android.view.Gravity;

import com.pelrotia.pott.R;

/**
 * 春日征程分享最后一张
 *
 */
public enum SpringRouteShareRes {

    /**
     * Only this variant aligns the description to the end edge; the other two use START | BOTTOM.
     */
    TYPE_MOMENT(
            R.drawable.lastpic_springway_1,
            new ItemWholeParams(299, 45),
            new GridLayoutParams(39, 51, 35),
            new DescParams(Gravity.END | Gravity.BOTTOM, 90, 50, 18),
            new LabelLocationParams(11)),
    TYPE_OK(
            R.drawable.lastpic_springway_2,
            new ItemWholeParams(295, 53),
            new GridLayoutParams(45, 45, 25),
            new DescParams(Gravity.START | Gravity.BOTTOM, 50, 75, 25),
            new LabelLocationParams(1)),
    /**
     * The label sits lowest here with a top margin of 30, against 11 and 1 in the other variants.
     */
    TYPE_WOW(
            R.drawable.lastpic_springway_3,
            new ItemWholeParams(330, 23),
            new GridLayoutParams(33, 57, 58),
            new DescParams(Gravity.START | Gravity.BOTTOM, 60, 70, 30),
            new LabelLocationParams(30));

    //整体页面的一些参数 高度
    public ItemWholeParams itemWholeParams;
    //整体最后一张的图标
    public int resId;
    //gridlayout参数
    public GridLayoutParams gridLayoutParams;
    //图片描述
    public DescParams descParams;
    //标签位置
    public LabelLocationParams labelLocationParams;

    public DescParams getDescParams() {
        return descParams;
    }

    public GridLayoutParams getGridLayoutParams() {
        return gridLayoutParams;
    }

    public ItemWholeParams getItemWholeParams() {
        return itemWholeParams;
    }

    public LabelLocationParams getLabelLocationParams() {
        return labelLocationParams;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Parameter order differs from field declaration order: the drawable comes first, then the
     * whole-item, grid, description and label params.
     */
    SpringRouteShareRes(int resId, ItemWholeParams itemWholeParams, GridLayoutParams gridLayoutParams,
                        DescParams descParams, LabelLocationParams labelLocationParams) {
        this.resId = resId;
        this.itemWholeParams = itemWholeParams;
        this.gridLayoutParams = gridLayoutParams;
        this.descParams = descParams;
        this.labelLocationParams = labelLocationParams;
    }

    /**
     * 描述
     */
    public static class DescParams {
        //对齐方向
        public int gravity;
        /**
         * Set only through the constructor, in the order gravity, left, right, bottom, so TYPE_OK
         * gets left 50, right 75 and bottom 25.
         */
        public int marginLeft, marginRight, marginBottom;

        public DescParams(int gravity, int marginLeft, int marginRight, int marginBottom) {
            this.gravity = gravity;
            this.marginLeft = marginLeft;
            this.marginRight = marginRight;
            this.marginBottom = marginBottom;
        }

        public int getGravity() {
            return gravity;
        }

        public int getMarginBottom() {
            return marginBottom;
        }

        public int getMarginLeft() {
            return marginLeft;
        }

        public int getMarginRight() {
            return marginRight;
        }
    }

    /**
     * Holds a single top margin for the label.
     */
    public static class LabelLocationParams {
        public int marginTop;

        public LabelLocationParams(int marginTop) {
            this.marginTop = marginTop;
        }

        public int getMarginTop() {
            return marginTop;
        }
    }

    public static class ItemWholeParams {
        /**
         * Height is a float, while every other value in these holders is an int.
         */
        public float height;
        public int marginTop;

        public ItemWholeParams(float height, int marginTop) {
            this.height = height;
            this.marginTop = marginTop;
        }

        public float getHeight() {
            return height;
        }

        public int getMarginTop() {
            return marginTop;
        }
    }

    public static class GridLayoutParams {
        public int marginLeft, marginRight, marginTop;

        /**
         * Arguments are left, right, top, so TYPE_WOW gets left 33, right 57 and top 58.
         */
        public GridLayoutParams(int marginLeft, int marginRight, int marginTop) {
            this.marginLeft = marginLeft;
            this.marginRight = marginRight;
            this.marginTop = marginTop;
        }

        public int getMarginLeft() {
            return marginLeft;
        }

        public int getMarginRight() {
            return marginRight;
        }

        public int getMarginTop() {
            return marginTop;
        }
    }
}
