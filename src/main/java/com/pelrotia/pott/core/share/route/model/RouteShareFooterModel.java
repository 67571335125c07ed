/*
 * Builds the footer card of a route share. The card carries a QR image given either as raw bytes
 * or as a URL, plus a background colour resource and an optional badge. Each constructor sets one
 * image source and leaves the other null. bindData hides the recycled item view and instead
 * inflates a visible copy, fills it and adds it to the inherited container. It still sizes the
 * hidden view's bottom image and loads the URL into its QR view.
 */
package com.pelrotia.pott.core.share.route.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.framework.Utils;

import app.common.album.StringUtils;
import app.share.card.BaseDialogCard;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

/** RouteShareFooterModel @Description: 可分享的底部 */
public class RouteShareFooterModel extends BaseDialogCard {
    public String imageUrl;
    public int bgColorRes;
    public byte[] imageBytes;
    public boolean showBadge;

    public RouteShareFooterModel(String imageUrl,int bgColorRes, boolean showBadge) {
        this.imageUrl = imageUrl;
        this.bgColorRes = bgColorRes;
        this.showBadge = showBadge;
    }

    public RouteShareFooterModel(byte[] imageBytes, int bgColorRes, boolean showBadge) {
        this.imageBytes = imageBytes;
        this.bgColorRes = bgColorRes;
        this.showBadge = showBadge;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_footer_2;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder model = (ViewHolder) holder;
        // The recycled view is hidden; the copy added to container below is the one that shows.
        model.itemView.setVisibility(View.GONE);
        // Reports the visibility change to the VdsAgent hook.
        VdsAgent.onSetViewVisibility(model.itemView, View.GONE);

        // 再填充一份布局并添加到容器中
        View view = View.inflate(AppGlobals.context, R.layout.item_route_share_footer_2, null);
        ImageView imageQrCode = view.findViewById(R.id.image_qr_code);
        ImageView imageBottomIcon = view.findViewById(R.id.image_bottom_icon);
        // Bytes win over the URL; an empty array falls back to the URL, and with neither source
        // the QR view keeps whatever the layout sets.
        if (imageBytes  != null && imageBytes.length > 0) {
            // BitmapFactory returns null for data it cannot decode, which leaves the QR view with
            // no bitmap.
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            imageQrCode.setImageBitmap(decodeByteArray);
        } else if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoader.load(AppGlobals.context, imageUrl, imageQrCode);
        }
        // bgColorRes is used as a resource id, so it must name a drawable or colour resource.
        view.setBackgroundResource(bgColorRes);
        // GONE hides the badge without reserving its space.
        imageBottomIcon.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        container.addView(view, containerParams);


        // 原底部view
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) model.imageBottomQrCode.getLayoutParams();
        params.width = width;
        params.height = (int) (width / 5.597015f);
        model.imageBottomQrCode.setLayoutParams(params);
        // The hidden view loads only the URL; byte data is shown only in the copy.
        if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoader.load(model.imageQrCode, imageUrl);
        }
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        return true;
    }

    public static
    class ViewHolder extends ItemHolder {
        @BindView(R.id.image_qr_code)
        public ImageView imageQrCode;
        @BindView(R.id.image_bottom_qr_code)
        public ImageView imageBottomQrCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
