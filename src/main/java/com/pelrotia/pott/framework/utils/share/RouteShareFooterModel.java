/*
 * Share-page footer item. bindData sizes the holder's image to nearly the screen width at a fixed
 * aspect ratio. It also adds a second inflated copy of the same layout to the inherited root,
 * which ShareScrollView.moveModelsTo moves into another ShareScrollView. Nothing is awaited, so
 * checkReady reports ready at once and never keeps its callback.
 */
package com.pelrotia.pott.framework.utils.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.Utils;

import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class RouteShareFooterModel extends ShareModel {

    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_footer;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.filter_name_tv)
        public ImageView imageBottomQrCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.bindData(viewHolder);
        View viewRoot = View.inflate(AppGlobals.context, R.layout.item_route_share_footer, null);
        root.addView(viewRoot, rootParams);

        // Example: on a 1080 px screen where 30 dp is 90 px, width is 990 and height is (int)(990
        // / 5.597015) = 176. The cast requires the image's parent in the layout to be a
        // RelativeLayout.
        final int realWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30.0F);
        final float ratio = 5.597015F;
        final RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) viewHolder.imageBottomQrCode.getLayoutParams();
        p.width = realWidth;
        p.height = (int) (realWidth / ratio);
        viewHolder.imageBottomQrCode.setLayoutParams(p);
    }

    @Override
    public boolean checkReady(Utils.Callback callback) {
        return true;
    }
}
