/*
 * Page transformer that stacks the current page and the pages to its right by shifting each back
 * by its width times its offset, lowering it a little and tilting it. Pages to the left (negative
 * position) are not touched.
 */
package app.share.mapstyle.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.util.ScreenUtils;

public class MapCardPageTransformer implements ViewPager.PageTransformer {

    public int translationY;

    public int centerPosition;

    public MapCardPageTransformer(int centerPosition) {
        this.centerPosition = centerPosition;
        this.translationY = ScreenUtils.dpToPx(1.5f);
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position >= 0) {
            // Cancels the pager's own horizontal offset, so following pages sit over the current
            // one instead of beside it.
            view.setTranslationX(-view.getWidth() * position);
            view.setTranslationY(translationY * position);
            // The rotation is -17 degrees plus 2 for each page of distance from centerPosition -
            // 1. For example, with centerPosition 3 a page at position 0 gets -17 + 2*2 = -13.
            view.setRotation(-17 + 2 * Math.abs(position - (centerPosition - 1)));
        }
    }
}
