/*
 * Builds the bottom strip of a share image: a description picture plus a square QR code, drawn
 * either from the encoded buffer in ShareIconEntity or loaded from its officialWebsite URL.
 * bindImages sizes and fills both views, then sets loaded and fires the stored callback once the
 * QR code is drawn. saveVideo reports readiness from loaded, or keeps a callback to be told later.
 * setShareIcon resets loaded, rebinds any list holder and inflates a second copy at 375dp into the
 * inherited container. Both copies write the same loaded flag and callback.
 */
package com.pelrotia.pott.core.share.common.model;

import app.filter.ui.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.location.label.entity.ShareIconEntity;
import com.pelrotia.pott.framework.Utils;

import app.share.card.BaseDialogCard;
import app.ui.util.image.CallbackBitmapListener;
import app.recycler.ItemHolder;
import app.util.StringBuilderUtil;
import app.util.ScreenUtils;

/**
 *
 * @Description:    图片底部
 */
public class CommonShareFooterModel extends BaseDialogCard {
    public int imageResId;
    public ShareIconEntity shareIcon;
    /**
     * True once a QR code has been drawn, or when there is no shareIcon at all; setShareIcon sets
     * it back to false before rebinding.
     */
    public boolean loaded;
    public Utils.Callback<Void> callback;
    /**
     * Side of the square QR view in pixels; the one-argument constructor sets it to 174dp.
     */
    public int qrCodeSize;
    public ViewHolder viewHolder;

    public CommonShareFooterModel(int imageResId) {
        this.imageResId = imageResId;
        qrCodeSize = ScreenUtils.dpToPx(174);

    }

    /**
     * @param imageResId 底部文字
     * @param qrCodeSize 二维码大小
     */
    public CommonShareFooterModel(int imageResId, int qrCodeSize) {
        this.imageResId = imageResId;
        this.qrCodeSize = qrCodeSize;
    }

    public void bindData(@NonNull ViewHolder holder) {
        viewHolder = holder;
        // The list row is hidden on every bind, and the same visibility change is reported to
        // VdsAgent.
        holder.itemView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.itemView, View.GONE);
        bindImages(holder.imageBottomDesc, holder.imageBottomQrCode, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50));
    }

    public final void bindImages(ImageView imageBottomDesc, ImageView imageBottomQrCode, int imageWidth) {

        //没赋值过分享icon
        if(shareIcon == null){
            // With no icon there is nothing to wait for, so the card counts as loaded and
            // saveVideo returns true at once; no callback fires on this path.
            loaded = true;
            return;
        }
        imageBottomDesc.setImageResource(imageResId);
        setImageSize(imageBottomDesc,imageWidth);
        ViewGroup.LayoutParams params = imageBottomQrCode.getLayoutParams();
        params.height = params.width = qrCodeSize;
        imageBottomQrCode.setLayoutParams(params);
        // A null or empty buffer falls back to loading the QR image from the officialWebsite URL,
        // and loaded only turns true when the loader hands back a bitmap.
        if (TextUtils.isEmpty(shareIcon.buffer)) {
            ImageLoader.load(imageBottomQrCode, shareIcon.officialWebsite,new CallbackBitmapListener(bitmap -> {
                loaded = true;
                if (callback != null) {
                    callback.call(null);
                }
            }));
        } else {

            // The buffer path is synchronous: the bytes are decoded and drawn here, and loaded is
            // set and the callback fires before bindImages returns.
            byte[] bytes = StringBuilderUtil.decode(shareIcon.buffer);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            imageBottomQrCode.setImageBitmap(bitmap);
            loaded = true;
            if (callback != null) {
                callback.call(null);
            }
        }
    }

    public final void setImageSize(ImageView imageView, int imageWidth) {
        //requirement 375 x 113 dp
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        // Height keeps the 375:113 ratio (375 / 113 ≈ 3.318584); for example, imageWidth 1000
        // gives 1000 / 3.318584 ≈ 301.3, truncated to 301.
        layoutParams.height = (int) (imageWidth / 3.318584f);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        if (loaded) {
            return true;
        }

        // A null argument leaves any callback stored earlier in place rather than clearing it.
        if(callback!=null){
            this.callback = callback;
        }

        return false;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        bindData((ViewHolder) holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_share_footer;
    }

    public void setShareIcon(ShareIconEntity shareIcon) {
        this.shareIcon = shareIcon;
        loaded = false;
        if (viewHolder != null) {
            bindData(viewHolder);
        }
        final View container = ScreenUtils.getLayoutView(getLayoutRes());
        bindImages(container.findViewById(R.id.image_bottom_desc), container.findViewById(R.id.image_bottom_qr_code), ScreenUtils.dpToPx(375));
        this.container.addView(container,containerParams);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_bottom_qr_code)
        public ImageView imageBottomQrCode;
        @BindView(R.id.image_bottom_desc)
        public ImageView imageBottomDesc;
        @BindView(R.id.view_driver_line)
        public View viewDriverLine;
        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

}
