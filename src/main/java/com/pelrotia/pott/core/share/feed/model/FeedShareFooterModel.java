/*
 * Builds the share card's footer: a banner image sized to a fixed width-to-height proportion, plus
 * a QR image. The QR image comes either from bitmap bytes decoded from shareIcon.buffer or from a
 * load of shareIcon.officialWebsite. bindData hides the on-screen item but still binds it.
 * showShareIcon stores the entity, rebinds the remembered holder and adds a 375dp copy to
 * container. bindImages sets loaded from whichever copy finishes, and saveVideo reports that flag
 * or keeps a callback for later.
 */
package com.pelrotia.pott.core.share.feed.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import app.filter.ui.ImageLoader;

/**
 * @description 二维码底部模块
 */
public class FeedShareFooterModel extends BaseDialogCard {

    public ShareIconEntity shareIcon;
    /**
     * Remembered by bindData so showShareIcon can rebind the on-screen item with the new entity.
     */
    public ViewHolder viewHolder;

    public boolean loaded;   //是否下载图片完成了
    public Utils.Callback<Void> callback;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_share_feed_footer;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(ItemHolder holder) {
        bindData((ViewHolder) holder);
    }

    public void bindData(ViewHolder holder) {
        viewHolder = holder;
        // The on-screen footer is always hidden; only the copy added to container is visible.
        holder.itemView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.itemView, View.GONE);

        // Screen width less 33dp, converted to pixels.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(13.0F) - ScreenUtils.dpToPx(20.0F);
        bindImages(holder.imageBottomDesc, holder.imageBottomQrCode, width);
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        if (loaded) {
            return true;
        }
        if (callback != null) {
            this.callback = callback;
        }
        return false;
    }

    public void showShareIcon(ShareIconEntity shareIcon) {
        this.shareIcon = shareIcon;
        if (viewHolder != null) {
            // Binding with the new shareIcon may fire callback from this hidden copy before the
            // container copy is bound.
            bindData(viewHolder);
        }

        View layoutFooter = ScreenUtils.getLayoutView(R.layout.layout_share_feed_footer);
        ImageView imageBottomDesc = layoutFooter.findViewById(R.id.imageBottomDesc);
        ImageView imageBottomQrCode = layoutFooter.findViewById(R.id.imageBottomQrCode);
        int width = ScreenUtils.dpToPx(375.0F);
        bindImages(imageBottomDesc, imageBottomQrCode, width);
        // Each call adds another footer copy to container.
        container.addView(layoutFooter, containerParams);
    }

    public final void bindImages(ImageView imageBottomDesc, ImageView imageBottomQrCode, int width) {
        // Without a shareIcon nothing is drawn and the footer counts as ready at once, without
        // calling callback. A bindData before showShareIcon therefore already makes saveVideo
        // return true.
        if (shareIcon == null) {
            loaded = true;
            return;
        }

        ViewGroup.LayoutParams layoutParams = imageBottomDesc.getLayoutParams();
        float heightScale = 5.4347825f;
        // Height is the width divided by the constant, truncated: a width of 1080 px gives 1080 /
        // 5.4347825 ≈ 198.72, so 198 px.
        int height = (int) (width / heightScale);
        layoutParams.width = width;
        layoutParams.height = height;

        imageBottomDesc.setLayoutParams(layoutParams);

        // TextUtils.isEmpty treats null and "" alike, so either one takes the URL path. This
        // listener only sets loaded and fires callback; it does not set a bitmap itself.
        if (TextUtils.isEmpty(shareIcon.buffer)) {
            String qrcodeUrl = shareIcon.officialWebsite;
            ImageLoader.load(imageBottomQrCode, qrcodeUrl, new CallbackBitmapListener((Bitmap qrcodeBitmap) -> {
                    loaded = true;
                    if (callback != null) {
                        callback.call(null);
                    }
            }));
        } else {
            byte[] decode = StringBuilderUtil.decode(shareIcon.buffer);
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode. That null is
            // set on the view, and the footer is still marked loaded.
            Bitmap b = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            imageBottomQrCode.setImageBitmap(b);

            // The inline path is synchronous, so readiness and callback happen before bindImages
            // returns.
            loaded = true;
            if (callback != null) {
                callback.call(null);
            }
        }

    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageBottomDesc)
        public ImageView imageBottomDesc;
        @BindView(R.id.imageBottomQrCode)
        public ImageView imageBottomQrCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
